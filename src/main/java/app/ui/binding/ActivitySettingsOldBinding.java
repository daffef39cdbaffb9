/*
 * Binds the three preference rows of the activity_settings_old layout, whose root is a
 * RelativeLayout, to typed fields. The inflate overloads inflate that layout and pass it to bind,
 * and bind can also be called on an existing tree. bind checks the download media row, the earpods
 * preference and the language preference, in that order. It throws a NullPointerException naming
 * the first id it cannot find. It reuses the field names and row types of ActivitySettingsBinding
 * but has none of its headers, dividers or information rows.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.app.sync.widget.LanguageRecyclerItemView;
import com.zalrira.pharo.android.widget.CompoundButtonRecyclerItemLayout;
import com.zalrira.pharo.android.widget.RecyclerItemView;

public final class ActivitySettingsOldBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind passes its cast root for both.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerItemView settingsDownloadMedia;

    @NonNull
    public final CompoundButtonRecyclerItemLayout settingsEarpodsPreference;

    @NonNull
    public final LanguageRecyclerItemView settingsLanguagePreference;

    private ActivitySettingsOldBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout rootView,
            @NonNull RecyclerItemView settingsDownloadMedia,
            @NonNull CompoundButtonRecyclerItemLayout settingsEarpodsPreference,
            @NonNull LanguageRecyclerItemView settingsLanguagePreference) {
        this.root = root;
        this.rootView = rootView;
        this.settingsDownloadMedia = settingsDownloadMedia;
        this.settingsEarpodsPreference = settingsEarpodsPreference;
        this.settingsLanguagePreference = settingsLanguagePreference;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySettingsOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the inflated root and never the
        // parent. Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_settings_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsOldBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id holding the value that was not found, and the code after the block
        // names that id in the exception.
        missingId: {
            // The cast comes first, so a root of another type fails with ClassCastException before
            // any child lookup.
            RelativeLayout rootView2 = (RelativeLayout) rootView;
            id = R.id.settings_download_media;
            RecyclerItemView settingsDownloadMedia = ViewBindings.findChildViewById(rootView, id);
            if (settingsDownloadMedia == null) {
                break missingId;
            }
            id = R.id.settings_earpods_preference;
            CompoundButtonRecyclerItemLayout settingsEarpodsPreference = ViewBindings.findChildViewById(rootView, id);
            if (settingsEarpodsPreference == null) {
                break missingId;
            }
            id = R.id.settings_language_preference;
            LanguageRecyclerItemView settingsLanguagePreference = ViewBindings.findChildViewById(rootView, id);
            if (settingsLanguagePreference == null) {
                break missingId;
            }
            return new ActivitySettingsOldBinding(rootView2, rootView2, settingsDownloadMedia, settingsEarpodsPreference, settingsLanguagePreference);
        }
        // Example: with no language row in the tree, the first two lookups succeed, id is
        // R.id.settings_language_preference, and the message ends in
        // id/settings_language_preference.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

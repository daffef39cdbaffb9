/*
 * Binds the views of the activity_settings layout to typed fields, so callers reach each row,
 * header and divider without repeated id lookups. A caller either inflates the layout through one
 * of the inflate overloads, which pass the new tree to bind, or hands an existing tree straight to
 * bind. bind looks up fifteen child ids in a fixed order and builds the object only when all of
 * them are found. The first absent id is turned into its resource name and thrown inside a
 * NullPointerException. The object holds no state beyond the view references set once in the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.app.sync.widget.LanguageRecyclerItemView;
import com.zalrira.pharo.android.widget.CompoundButtonRecyclerItemLayout;
import com.zalrira.pharo.android.widget.DividerView;
import com.zalrira.pharo.android.widget.RecyclerItemView;
import com.zalrira.pharo.android.widget.localizable.LocalizableTextView;

/**
 * Implements ViewBinding, whose contract is getRoot. Instances come only from bind, because the
 * constructor is private.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same cast root view for this field and for rootView, so
     * the two always refer to one object.
     */
    @NonNull
    private final PercentRelativeLayout root;

    /**
     * Public alias of the root layout, typed as PercentRelativeLayout so callers can use it
     * without a cast.
     */
    @NonNull
    public final PercentRelativeLayout rootView;

    @NonNull
    public final RecyclerItemView settingsCredits;

    @NonNull
    public final RecyclerItemView settingsDownloadMedia;

    @NonNull
    public final CompoundButtonRecyclerItemLayout settingsEarpodsPreference;

    @NonNull
    public final LocalizableTextView settingsInformationHeader;

    @NonNull
    public final DividerView settingsInformationHeaderDivider;

    @NonNull
    public final RecyclerItemView settingsInformationPharoSuite;

    @NonNull
    public final RecyclerItemView settingsInformationSupport;

    @NonNull
    public final RecyclerItemView settingsInformationTutorial;

    @NonNull
    public final RecyclerItemView settingsInformationVersion;

    @NonNull
    public final LanguageRecyclerItemView settingsLanguagePreference;

    @NonNull
    public final RecyclerItemView settingsNewsletter;

    @NonNull
    public final LocalizableTextView settingsPermissionAlertWindowHeader;

    @NonNull
    public final DividerView settingsPermissionAlertWindowHeaderDivider;

    @NonNull
    public final CompoundButtonRecyclerItemLayout settingsPermissionAlertWindowPreference;

    @NonNull
    public final RelativeLayout settingsPermissionAlertWindowPreferenceContainer;

    /**
     * Only stores references. bind is the sole caller, and it has already rejected a null for
     * every child argument.
     */
    private ActivitySettingsBinding(@NonNull PercentRelativeLayout root,
            @NonNull PercentRelativeLayout rootView,
            @NonNull RecyclerItemView settingsCredits,
            @NonNull RecyclerItemView settingsDownloadMedia,
            @NonNull CompoundButtonRecyclerItemLayout settingsEarpodsPreference,
            @NonNull LocalizableTextView settingsInformationHeader,
            @NonNull DividerView settingsInformationHeaderDivider,
            @NonNull RecyclerItemView settingsInformationPharoSuite,
            @NonNull RecyclerItemView settingsInformationSupport,
            @NonNull RecyclerItemView settingsInformationTutorial,
            @NonNull RecyclerItemView settingsInformationVersion,
            @NonNull LanguageRecyclerItemView settingsLanguagePreference,
            @NonNull RecyclerItemView settingsNewsletter,
            @NonNull LocalizableTextView settingsPermissionAlertWindowHeader,
            @NonNull DividerView settingsPermissionAlertWindowHeaderDivider,
            @NonNull CompoundButtonRecyclerItemLayout settingsPermissionAlertWindowPreference,
            @NonNull RelativeLayout settingsPermissionAlertWindowPreferenceContainer) {
        this.root = root;
        this.rootView = rootView;
        this.settingsCredits = settingsCredits;
        this.settingsDownloadMedia = settingsDownloadMedia;
        this.settingsEarpodsPreference = settingsEarpodsPreference;
        this.settingsInformationHeader = settingsInformationHeader;
        this.settingsInformationHeaderDivider = settingsInformationHeaderDivider;
        this.settingsInformationPharoSuite = settingsInformationPharoSuite;
        this.settingsInformationSupport = settingsInformationSupport;
        this.settingsInformationTutorial = settingsInformationTutorial;
        this.settingsInformationVersion = settingsInformationVersion;
        this.settingsLanguagePreference = settingsLanguagePreference;
        this.settingsNewsletter = settingsNewsletter;
        this.settingsPermissionAlertWindowHeader = settingsPermissionAlertWindowHeader;
        this.settingsPermissionAlertWindowHeaderDivider = settingsPermissionAlertWindowHeaderDivider;
        this.settingsPermissionAlertWindowPreference = settingsPermissionAlertWindowPreference;
        this.settingsPermissionAlertWindowPreferenceContainer = settingsPermissionAlertWindowPreferenceContainer;
    }

    /**
     * Narrows the View return type declared by ViewBinding to the concrete root layout class.
     */
    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the inflater cannot build layout params from the root's layout attributes,
     * and the caller must attach the returned root itself.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed but attachToRoot is always false, so the inflater can build layout
        // params from the parent while leaving attaching to the step below. With attachToRoot
        // true, inflate would return the parent rather than the inflated root that bind needs. If
        // attachToParent is true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a failed lookup it still holds the id that was not
        // found, for the message built after the block.
        int id;
        // Labeled block: any break jumps past the return to the exception code, so the return is
        // reached only when all fifteen lookups are non-null.
        missingId: {
            // The cast comes before any lookup, so a root that is not a PercentRelativeLayout
            // fails with ClassCastException even when every child exists.
            PercentRelativeLayout rootView2 = (PercentRelativeLayout) rootView;
            id = R.id.settings_credits;
            // findChildViewById takes its return type from the assignment. A view found under this
            // id but of another class therefore fails here with ClassCastException, not with the
            // missing-view exception.
            RecyclerItemView settingsCredits = ViewBindings.findChildViewById(rootView, id);
            if (settingsCredits == null) {
                break missingId;
            }
            id = R.id.settings_download_media;
            RecyclerItemView settingsDownloadMedia = ViewBindings.findChildViewById(rootView, id);
            // Example: if the tree lacks settings_download_media, id now holds that value, and the
            // break skips the remaining thirteen lookups. The message then names
            // settings_download_media even if later ids are also absent.
            if (settingsDownloadMedia == null) {
                break missingId;
            }
            id = R.id.settings_earpods_preference;
            CompoundButtonRecyclerItemLayout settingsEarpodsPreference = ViewBindings.findChildViewById(rootView, id);
            if (settingsEarpodsPreference == null) {
                break missingId;
            }
            id = R.id.settings_information_header;
            LocalizableTextView settingsInformationHeader = ViewBindings.findChildViewById(rootView, id);
            if (settingsInformationHeader == null) {
                break missingId;
            }
            id = R.id.settings_information_header_divider;
            DividerView settingsInformationHeaderDivider = ViewBindings.findChildViewById(rootView, id);
            if (settingsInformationHeaderDivider == null) {
                break missingId;
            }
            id = R.id.settings_information_pharo_suite;
            RecyclerItemView settingsInformationPharoSuite = ViewBindings.findChildViewById(rootView, id);
            if (settingsInformationPharoSuite == null) {
                break missingId;
            }
            id = R.id.settings_information_support;
            RecyclerItemView settingsInformationSupport = ViewBindings.findChildViewById(rootView, id);
            if (settingsInformationSupport == null) {
                break missingId;
            }
            id = R.id.settings_information_tutorial;
            RecyclerItemView settingsInformationTutorial = ViewBindings.findChildViewById(rootView, id);
            if (settingsInformationTutorial == null) {
                break missingId;
            }
            id = R.id.settings_information_version;
            RecyclerItemView settingsInformationVersion = ViewBindings.findChildViewById(rootView, id);
            if (settingsInformationVersion == null) {
                break missingId;
            }
            id = R.id.settings_language_preference;
            LanguageRecyclerItemView settingsLanguagePreference = ViewBindings.findChildViewById(rootView, id);
            if (settingsLanguagePreference == null) {
                break missingId;
            }
            id = R.id.settings_newsletter;
            RecyclerItemView settingsNewsletter = ViewBindings.findChildViewById(rootView, id);
            if (settingsNewsletter == null) {
                break missingId;
            }
            id = R.id.settings_permission_alert_window_header;
            LocalizableTextView settingsPermissionAlertWindowHeader = ViewBindings.findChildViewById(rootView, id);
            if (settingsPermissionAlertWindowHeader == null) {
                break missingId;
            }
            id = R.id.settings_permission_alert_window_header_divider;
            DividerView settingsPermissionAlertWindowHeaderDivider = ViewBindings.findChildViewById(rootView, id);
            if (settingsPermissionAlertWindowHeaderDivider == null) {
                break missingId;
            }
            id = R.id.settings_permission_alert_window_preference;
            CompoundButtonRecyclerItemLayout settingsPermissionAlertWindowPreference = ViewBindings.findChildViewById(rootView, id);
            if (settingsPermissionAlertWindowPreference == null) {
                break missingId;
            }
            id = R.id.settings_permission_alert_window_preference_container;
            RelativeLayout settingsPermissionAlertWindowPreferenceContainer = ViewBindings.findChildViewById(rootView, id);
            if (settingsPermissionAlertWindowPreferenceContainer == null) {
                break missingId;
            }
            // The cast root is passed twice, filling both root and rootView.
            return new ActivitySettingsBinding(rootView2, rootView2, settingsCredits, settingsDownloadMedia, settingsEarpodsPreference, settingsInformationHeader, settingsInformationHeaderDivider, settingsInformationPharoSuite, settingsInformationSupport, settingsInformationTutorial, settingsInformationVersion, settingsLanguagePreference, settingsNewsletter, settingsPermissionAlertWindowHeader, settingsPermissionAlertWindowHeaderDivider, settingsPermissionAlertWindowPreference, settingsPermissionAlertWindowPreferenceContainer);
        }
        // getResourceName turns the numeric id into its full resource name, of the form
        // package:id/entry, so the message names the missing view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the notification_template_expanded_base_old layout. Its RelativeLayout root and eight
 * children become typed final fields: four image buttons, an image, two text views and a
 * LinearLayout. inflate creates the tree detached, optionally adds it to a parent, and always ends
 * in bind. bind resolves each id in the order written and throws on the first one absent. The
 * constructor is private, so a binding can only come from inflate or bind, and only with every
 * view present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;

public final class ExpandedNotificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each field is set once in the constructor and is never null, since bind refuses to build a
     * binding when any lookup returns null.
     */
    @NonNull
    public final ImageButton notificationExpandedBaseCollapse;

    @NonNull
    public final ImageView notificationExpandedBaseImage;

    @NonNull
    public final TextView notificationExpandedBaseLineOne;

    @NonNull
    public final TextView notificationExpandedBaseLineTwo;

    @NonNull
    public final ImageButton notificationExpandedBaseNext;

    @NonNull
    public final ImageButton notificationExpandedBasePlay;

    @NonNull
    public final ImageButton notificationExpandedBasePrevious;

    @NonNull
    public final LinearLayout notificationExpandedButtons;

    private ExpandedNotificationBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton notificationExpandedBaseCollapse,
            @NonNull ImageView notificationExpandedBaseImage,
            @NonNull TextView notificationExpandedBaseLineOne,
            @NonNull TextView notificationExpandedBaseLineTwo,
            @NonNull ImageButton notificationExpandedBaseNext,
            @NonNull ImageButton notificationExpandedBasePlay,
            @NonNull ImageButton notificationExpandedBasePrevious,
            @NonNull LinearLayout notificationExpandedButtons) {
        this.rootView = rootView;
        this.notificationExpandedBaseCollapse = notificationExpandedBaseCollapse;
        this.notificationExpandedBaseImage = notificationExpandedBaseImage;
        this.notificationExpandedBaseLineOne = notificationExpandedBaseLineOne;
        this.notificationExpandedBaseLineTwo = notificationExpandedBaseLineTwo;
        this.notificationExpandedBaseNext = notificationExpandedBaseNext;
        this.notificationExpandedBasePlay = notificationExpandedBasePlay;
        this.notificationExpandedBasePrevious = notificationExpandedBasePrevious;
        this.notificationExpandedButtons = notificationExpandedButtons;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandedNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandedNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the returned view the layout root that bind
        // expects, while parent still shapes its layout params. The manual addView then does the
        // attaching, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.notification_template_expanded_base_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandedNotificationBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below, with id holding its resource id.
        int id;
        missingId: {
            // The order of these checks only decides which id is reported when several views are
            // missing. For example, with both play and buttons absent, the message names play
            // because it is checked first.
            id = R.id.notification_expanded_base_collapse;
            // findChildViewById is generic, so the type is checked at this assignment; a view of
            // another class under this id throws ClassCastException rather than taking the
            // missing-id path.
            ImageButton notificationExpandedBaseCollapse = ViewBindings.findChildViewById(rootView, id);
            if (notificationExpandedBaseCollapse == null) {
                break missingId;
            }

            id = R.id.notification_expanded_base_image;
            ImageView notificationExpandedBaseImage = ViewBindings.findChildViewById(rootView, id);
            if (notificationExpandedBaseImage == null) {
                break missingId;
            }

            id = R.id.notification_expanded_base_line_one;
            TextView notificationExpandedBaseLineOne = ViewBindings.findChildViewById(rootView, id);
            if (notificationExpandedBaseLineOne == null) {
                break missingId;
            }

            id = R.id.notification_expanded_base_line_two;
            TextView notificationExpandedBaseLineTwo = ViewBindings.findChildViewById(rootView, id);
            if (notificationExpandedBaseLineTwo == null) {
                break missingId;
            }

            id = R.id.notification_expanded_base_next;
            ImageButton notificationExpandedBaseNext = ViewBindings.findChildViewById(rootView, id);
            if (notificationExpandedBaseNext == null) {
                break missingId;
            }

            id = R.id.notification_expanded_base_play;
            ImageButton notificationExpandedBasePlay = ViewBindings.findChildViewById(rootView, id);
            if (notificationExpandedBasePlay == null) {
                break missingId;
            }

            id = R.id.notification_expanded_base_previous;
            ImageButton notificationExpandedBasePrevious = ViewBindings.findChildViewById(rootView, id);
            if (notificationExpandedBasePrevious == null) {
                break missingId;
            }

            id = R.id.notification_expanded_buttons;
            LinearLayout notificationExpandedButtons = ViewBindings.findChildViewById(rootView, id);
            if (notificationExpandedButtons == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; this cast runs only after all eight children were
            // found.
            return new ExpandedNotificationBinding((RelativeLayout) rootView,
                    notificationExpandedBaseCollapse, notificationExpandedBaseImage,
                    notificationExpandedBaseLineOne, notificationExpandedBaseLineTwo,
                    notificationExpandedBaseNext, notificationExpandedBasePlay,
                    notificationExpandedBasePrevious, notificationExpandedButtons);
        }
        // id holds whichever lookup failed last. If the first seven succeed, it is
        // R.id.notification_expanded_buttons, and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

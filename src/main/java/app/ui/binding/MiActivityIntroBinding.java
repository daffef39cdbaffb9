/*
 * Binds the controls of the mi_activity_intro layout, whose root is a ConstraintLayout: back and
 * next buttons, a call-to-action TextSwitcher, a FadeableViewPager and an InkPageIndicator. The
 * inflate overloads build the layout and pass it to bind. bind checks the five ids in field order
 * and throws a NullPointerException naming the first one absent. The root is exposed twice,
 * through getRoot and the public rootView field, and both hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heinrichreimersoftware.materialintro.view.FadeableViewPager;
import com.heinrichreimersoftware.materialintro.view.InkPageIndicator;
import com.zalrira.pharo.android.R;

public final class MiActivityIntroBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextSwitcher ctaSwitcher;

    @NonNull
    public final ImageButton nextButton;

    /**
     * Public alias of the root, filled with the same instance that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FadeableViewPager pager;

    @NonNull
    public final InkPageIndicator pageIndicator;

    /**
     * The parameter order differs from the lookup order in bind, so a change to either must keep
     * the argument list in bind aligned.
     */
    private MiActivityIntroBinding(@NonNull ConstraintLayout root, @NonNull ImageButton backButton,
            @NonNull TextSwitcher ctaSwitcher, @NonNull ImageButton nextButton,
            @NonNull ConstraintLayout rootView, @NonNull FadeableViewPager pager,
            @NonNull InkPageIndicator pageIndicator) {
        this.root = root;
        this.backButton = backButton;
        this.ctaSwitcher = ctaSwitcher;
        this.nextButton = nextButton;
        this.rootView = rootView;
        this.pager = pager;
        this.pageIndicator = pageIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MiActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MiActivityIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.mi_activity_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MiActivityIntroBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mi_button_back;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            // A TextSwitcher, not a button, sits under this id, so the assignment casts it to
            // TextSwitcher and fails with ClassCastException if the layout holds another class
            // there.
            id = R.id.mi_button_cta;
            TextSwitcher ctaSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (ctaSwitcher == null) {
                break missingId;
            }
            id = R.id.mi_button_next;
            ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            // The cast sits between lookups, so a missing back, call-to-action or next view is
            // reported before a wrong root type. A missing pager or indicator is reported only
            // after a non-ConstraintLayout root has already failed here.
            ConstraintLayout rootView2 = (ConstraintLayout) rootView;
            id = R.id.mi_pager;
            FadeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.mi_pager_indicator;
            InkPageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }
            // rootView is cast a second time here, but it yields the same object as rootView2, so
            // root and rootView refer to one view.
            return new MiActivityIntroBinding((ConstraintLayout) rootView, backButton, ctaSwitcher, nextButton, rootView2, pager, pageIndicator);
        }
        // Example: with the pager absent, id is R.id.mi_pager after three successful lookups, and
        // the message ends in id/mi_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

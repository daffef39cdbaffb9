/*
 * Extends the support Toolbar with an optional TextView that fills the bar and centres its text in
 * place of the normal title. Enabling it clears the title and zeroes the start content insets,
 * while disabling restores the insets and title captured in the constructor. The navigation button
 * and options menu take space on one side, so the refresh methods post a pass that reads their
 * measured widths and gives the title view an equal margin on the opposite side. The centre title
 * must be enabled and the has-menu flags set before a refresh call, or the refresh does nothing.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.Toolbar;

/**
 *
 * A Toolbar that can show a title text centered over its whole width,
 * shifted by the width of the navigation button and of the options menu.
 */
public class AdvancedToolbar extends Toolbar {

    private boolean centerTitleEnabled = false;
    private boolean hasOptionsMenu = false;
    private boolean hasNavigationMenu = false;
    private CharSequence centerTitleText;
    private TextView centerTitleView;
    /**
     * Start insets and title read right after the superclass constructor ran; these are what
     * disabling the centre title restores, not a title set later.
     */
    private int defaultContentInsetStart;
    private int defaultContentInsetStartWithNavigation;
    private CharSequence defaultTitle;

    public AdvancedToolbar(Context context) {
        super(context);
        saveDefaults();
    }

    private void saveDefaults() {
        defaultContentInsetStart = getContentInsetStart();
        defaultContentInsetStartWithNavigation = getContentInsetStartWithNavigation();
        defaultTitle = getTitle();
    }

    /**
     * Gives the title an end margin equal to the navigation button width so its text box is
     * symmetric: a 400 px bar with a 56 px button places the box from 56 to 344, centred at 200.
     * The text is set again from centerTitleText after the layout change.
     */
    private void applyNavigationMarginToCenterTitle() {
        int width = getNavigationMenuViewWidth();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.centerTitleView.getLayoutParams();
        layoutParams.setMarginEnd(width);
        this.centerTitleView.setLayoutParams(layoutParams);
        this.centerTitleView.requestLayout();
        this.centerTitleView.setText(this.centerTitleText);
    }

    /**
     * Mirror of the navigation case: the menu sits at the end, so its width becomes a start
     * margin; skipped when no MenuView child is visible, which leaves any earlier margin in place.
     */
    private void applyMenuMarginToCenterTitle() {
        int viewCount = getMenuViewCount();
        if (viewCount > 0) {
            int width = getMenuViewWidth();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.centerTitleView.getLayoutParams();
            layoutParams.setMarginStart(width);
            this.centerTitleView.setLayoutParams(layoutParams);
            this.centerTitleView.requestLayout();
            this.centerTitleView.setText(this.centerTitleText);
        }
    }

    private int getMenuViewCount() {
        int childCount = getChildCount();
        int count = 0;
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            if (v instanceof MenuView  && v.getVisibility() == View.VISIBLE) {
                count ++;
            }
        }

        return count;
    }

    /**
     * Takes the width of the first MenuView child whether or not it is visible, and 0 if there is
     * none.
     */
    private int getMenuViewWidth() {
        int childCount = getChildCount();
        int width = 0;
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            if (v instanceof MenuView) {
                width = v.getWidth();
                break;
            }
        }

        return width;
    }

    /**
     * Treats the first ImageButton child as the navigation button; returns 0 if there is none or
     * it has not been laid out yet.
     */
    private int getNavigationMenuViewWidth() {
        int childCount = getChildCount();
        int width = 0;
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            if (v instanceof ImageButton) {
                width = v.getWidth();
                break;
            }
        }

        return width;
    }

    /**
     * Method that must be called to adapt center title to Toolbar navigation menu
     */
    public void refreshNavigationLayout() {
        // Posted so the margin is computed after the pending layout pass, when child widths are
        // known; reading them immediately could give 0.
        if (this.centerTitleView != null && hasNavigationMenu) {
            post(this::applyNavigationMarginToCenterTitle);
        }
    }

    public void refreshMenuLayout() {
        if (this.centerTitleView != null && hasOptionsMenu) {
            post(this::applyMenuMarginToCenterTitle);
        }
    }

    public void setCenterTitleText(CharSequence title) {
        this.centerTitleText = title;
        if (centerTitleView != null) {
            centerTitleView.setText(title);
        }
    }

    public void setCenterTitleTextColor(@ColorInt int color) {
        if (centerTitleView != null) {
            centerTitleView.setTextColor(color);
        }
    }

    /**
     * The size is in pixels, not scaled sp units.
     */
    public void setCenterTitleTextSize(float textSize) {
        if (centerTitleView != null) {
            centerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Set whether to enable center title text
     *
     * see {@link #setCenterTitleText(CharSequence)} and {@link #setCenterTitleTextColor(int)}
     */
    public void setDisplayShowCenterTitleEnabled(boolean enabled) {
        centerTitleEnabled = enabled;
        if (enabled) {
            if (centerTitleView != null) {
                // Re-enabling shows the existing view again and clears the title and start insets
                // that disabling restored.
                if (centerTitleView.getVisibility() != View.VISIBLE)
                    centerTitleView.setVisibility(View.VISIBLE);
                setTitle(null);
                setContentInsetsRelative(0, getContentInsetEnd());
                setContentInsetStartWithNavigation(0);
            } else {
                // First enable builds the view; filling the bar with centre gravity places the
                // text in the middle of whatever width the margins leave, and overflow is cut with
                // an ellipsis at the end.
                centerTitleView = new TextView(getContext());
                centerTitleView.setLayoutParams(new Toolbar.LayoutParams(
                        Toolbar.LayoutParams.MATCH_PARENT,
                        Toolbar.LayoutParams.MATCH_PARENT
                ));
                centerTitleView.setGravity(Gravity.CENTER);
                centerTitleView.setEllipsize(TextUtils.TruncateAt.END);
                centerTitleView.setVisibility(View.VISIBLE);
                setTitle(null);
                setContentInsetsRelative(0, getContentInsetEnd()); // cancel start space
                setContentInsetStartWithNavigation(0); // cancel space with navigation
                // Added only once; later toggles just change its visibility.
                addView(centerTitleView);
            }
        } else {
            if (centerTitleView != null) {
                // Hidden with GONE rather than removed, so re-enabling reuses the same view.
                if (centerTitleView.getVisibility() == View.VISIBLE)
                    centerTitleView.setVisibility(View.GONE);
            }

            // undo anything else
            setTitle(defaultTitle);
            // set insets as before centerTitleView
            setContentInsetsRelative(defaultContentInsetStart, getContentInsetEnd());
            setContentInsetStartWithNavigation(defaultContentInsetStartWithNavigation);
        }
    }

    public void setCenterTitleText(@StringRes int resId) {
        setCenterTitleText(getContext().getResources().getText(resId));
    }

    /**
     * Each constructor records defaults after the superclass has applied XML attributes, so inset
     * and title values from the layout are the ones restored.
     */
    public AdvancedToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        saveDefaults();
    }

    public AdvancedToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        saveDefaults();
    }

    /**
     * These flags gate refreshNavigationLayout and refreshMenuLayout and must be true before those
     * calls have any effect.
     */
    public void setHasNavigationMenu(boolean hasNavigationMenu) {
        this.hasNavigationMenu = hasNavigationMenu;
    }

    public void setHasOptionsMenu(boolean hasOptionsMenu) {
        this.hasOptionsMenu = hasOptionsMenu;
    }
}

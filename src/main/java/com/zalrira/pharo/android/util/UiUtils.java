/*
 * Resolves theme attributes and resources looked up by name into drawables, ids and strings, shows
 * and hides the soft keyboard, and shows a view's content description as a toast placed beside it.
 * The name lookups catch every exception and return null or 0, so callers must handle missing
 * resources. Screen height and width are measured on first request and kept in static fields that
 * no method here resets, so later calls return the first values even after rotation.
 */
package com.zalrira.pharo.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

public class UiUtils {

    private static final boolean DEBUG = false;

    /**
     * 0 means "not yet measured"; the values are shared by all callers for the life of the
     * process.
     */
    private static int screenHeight = 0;
    private static int screenWidth = 0;

    public static Drawable getThemeDrawable(Context context, @AttrRes int attrRes) {
        // Null when the theme does not set the attribute or resolution throws.
        Drawable backgroundDrawable = null;
        try {
            int[] attrs = new int[]{attrRes};
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs);
            backgroundDrawable = a.getDrawable(0);
            a.recycle();
        } catch (Exception e) {
        }
        return backgroundDrawable;
    }

    public static Drawable getDrawableByName(Context context, String name) {
        if (!TextUtils.isEmpty(name)) {
            try {
                Resources resources = context.getResources();
                // getIdentifier returns 0 for an unknown name, and getDrawable(0) throws
                // Resources.NotFoundException, which is caught so null is returned.
                return resources.getDrawable(resources.getIdentifier(name, "drawable", context.getPackageName()));
            } catch (Exception e) {
            }
        }
        return null;
    }

    @DrawableRes
    public static int getDrawableId(Context context, String name) {
        if (!TextUtils.isEmpty(name)) {
            try {
                return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            } catch (Exception e) {
            }
        }
        return 0;
    }

    public static int getScreenHeight(Context context) {
        // Measured only once; a rotation after the first call is not reflected.
        if (screenHeight == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        }
        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        // Same one-time caching as getScreenHeight, for the x dimension.
        if (screenWidth == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        }
        return screenWidth;
    }

    /**
     * Null for an empty name or an unknown string resource, caught the same way as
     * getDrawableByName.
     */
    public static String getStringByName(Context context, String name) {
        if (!TextUtils.isEmpty(name)) {
            try {
                Resources resources = context.getResources();
                return resources.getString(resources.getIdentifier(name, "string", context.getPackageName()));
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static void hideKeyboard(final Activity activity) {
        if (activity == null)
            return;

        // The window token comes from the focused view, so nothing happens when no view has focus.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Shows the view's content description as a toast next to the view
    public static void showTooltip(View view) {
        int[] screenPos = new int[2];
        Rect displayFrame = new Rect();
        view.getLocationOnScreen(screenPos);
        view.getWindowVisibleDisplayFrame(displayFrame);


        Context context = view.getContext();
        int width = view.getWidth();
        int height = view.getHeight();
        // With CENTER_HORIZONTAL gravity the x offset is measured from the screen centre: a view
        // at x=900, 100 wide, on a 1080 px screen centres at 950, giving offset 950 - 540 = 410.
        int centerViewX = screenPos[0] + width / 2;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int desiredMinHeightDp = 48;
        float density = context.getResources().getDisplayMetrics().density;
        // At density 3.0 the 48 dp threshold is 144 px.
        int desiredMinHeightPx = (int) (desiredMinHeightDp * density);
        // A view whose top is within that distance of the screen top gets the toast below it; any
        // other view gets it above.
        boolean tooltipUp = screenPos[1] < desiredMinHeightPx;

        CharSequence title = view.getContentDescription();
        Toast cheatSheet = Toast.makeText(context, title, Toast.LENGTH_SHORT);
        if (tooltipUp) {
            int gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // Distance from the visible frame's top to the view's bottom edge, so the toast starts
            // just under the view.
            cheatSheet.setGravity(gravity, centerViewX - screenWidth / 2,
                    screenPos[1] - displayFrame.top + height);
        } else {
            int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // Measured upward from the visible frame's bottom to the view's top, so the toast ends
            // just above the view.
            cheatSheet.setGravity(gravity,
                    centerViewX - screenWidth / 2,
                    displayFrame.bottom - screenPos[1]);
        }
        cheatSheet.show();
    }

    public static void showKeyboard(final Activity activity, final View view) {
        // The keyboard is requested only if the view actually takes focus; SHOW_IMPLICIT marks the
        // request as not directly made by the user.
        if (activity != null && view != null && view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void setFixedSize(RecyclerView recyclerView) {
        if (recyclerView == null)
            return;
        // Tells RecyclerView that adapter content changes never change its own size, so it can
        // skip a full relayout; a null view is ignored.
        recyclerView.setHasFixedSize(true);
    }
}

/*
 * Converts between dp, px and sp using the context's display metrics, measures the screen width
 * and the navigation bar height, and changes system bar colours and window brightness. The methods
 * keep no state and can be called in any order. The colour setters rewrite window flags, so they
 * affect the whole Activity window.
 */
package com.zalrira.pharo.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

public class DisplayUtils2 {

    private static final String TAG = Logger.tagOf(DisplayUtils2.class);

    /**
     * 160 dpi is the Android baseline density at which 1 dp equals 1 px.
     */
    private static final float BASE_DENSITY = 160.0f;


    /**
     * With densityDpi 480 the factor is 480 / 160 = 3, so 10 dp becomes 30 px.
     */
    public static float dpToPx(float dp, Context context) {
        return (dp * ((float) context.getResources().getDisplayMetrics().densityDpi / BASE_DENSITY));
    }

    /**
     * Inverse of dpToPx: 30 px at 480 dpi gives 30 / 3 = 10 dp.
     */
    public static float pxToDp(float px, Context context) {
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / BASE_DENSITY);
    }

    public static float spToPx(Context context, float sp) {
        // scaledDensity includes the user's font-size setting, so the same sp value yields more
        // pixels when system text is enlarged.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidthScaled(float density, Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Divides the default display's pixel width by the caller's density and rounds, e.g. 1080
        // px / 3.0 = 360.
        return Math.round(size.x / density);
    }

    public static int getNavigationBarHeight(Context context) {
        // Tablets read the landscape dimension instead of the portrait one.
        String resourceName = DeviceUtils.isTablet(context)?
                "navigation_bar_height_landscape" : "navigation_bar_height";

        Resources resources = context.getResources();
        int result = 0;

        int resourceId = resources.getIdentifier(resourceName, "dimen", "android");
        // Returns 0 when the framework dimension is missing (identifier 0) or when
        // hasNavigationBar reports none.
        if (resourceId > 0 && hasNavigationBar(context.getResources())) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean hasNavigationBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // Reads the framework bool config_showNavigationBar; an emulator counts as having a bar
        // regardless.
        return (id > 0 && resources.getBoolean(id)) || DeviceUtil.isEmulator();
    }

    public static void setNavigationBarColor(final Activity activity, @ColorInt int tintColor) {
        Window window = activity.getWindow();
        // Translucency must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or the window
        // does not paint the bar colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setSystemUiVisibility replaces all earlier visibility flags with LAYOUT_HIDE_NAVIGATION,
        // so content is laid out as if the navigation bar were hidden.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.setNavigationBarColor(tintColor);
    }

    public static void setStatusBarColor(final Activity activity, @ColorInt int tintColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(tintColor);
    }


    public static void setMaxBrightness(final Window window) {
        if (window == null)
            return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 1F is full brightness and applies only to this window, not the system setting.
        layoutParams.screenBrightness = 1F;
        window.setAttributes(layoutParams);
    }


    // -1 restores the system's preferred brightness
    public static void resetBrightness(final Window window) {
        if (window == null)
            return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = -1F;
        window.setAttributes(layoutParams);
    }


}

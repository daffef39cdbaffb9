/*
 * Static holder of one application-wide context.
 */
package appcontext;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. The Application sets it
 * in onCreate and releases it on termination.
 */
public final class AppContextHolder {

    private static Context context;

    public static void init(Context appContext) {
        // Stores the application context rather than the argument, so passing an Activity does not
        // keep it alive.
        context = appContext.getApplicationContext();
    }

    /**
     * Null before init and after release.
     */
    public static Context getContext() {
        return context;
    }

    public static void release() {
        context = null;
    }

    private AppContextHolder() {
    }
}

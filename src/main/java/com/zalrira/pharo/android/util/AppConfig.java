/*
 * Builds app-unique string identifiers by prefixing a base name with the application's package
 * name or an activity's simple class name, and reports which build flavor is running. The package
 * name comes from the application-wide context, so these helpers need the application object to
 * exist before they are called. The flavor and customer constants are grouped under source-only
 * annotations, which lets lint check String parameters against them.
 */
package com.zalrira.pharo.android.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.zalrira.pharo.android.BuildConfig;
import com.zalrira.pharo.android.ItCBaseApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Utilities related to application configuration.
 */

public class AppConfig {
	
	public static final String FLAVOR_DEV  = "dev";
    public static final String FLAVOR_PROD = "prod";

	public static final String CUSTOMER_LINDENHALL = "lindenhall";
    public static final String CUSTOMER_OAKMUSEUM  = "oakmuseum";

    private static final String TAG = Logger.tagOf(AppConfig.class);
	
	/**
	 * Source retention means lint can flag a String argument that is not one of the listed flavor
	 * constants; nothing of this survives to runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@StringDef({ FLAVOR_DEV, FLAVOR_PROD })
	public @interface FlavorDef {
		
	}
	
	@Retention(RetentionPolicy.SOURCE)
	@StringDef({ CUSTOMER_LINDENHALL, CUSTOMER_OAKMUSEUM })
	public @interface CustomerDef {
		
	}

	/**
	 * Joins the package name and the base name with a dot, so package "a.b" and "PLAY" give
	 * "a.b.PLAY". An empty or null base name is logged and yields null.
	 */
	@Nullable
    public static String buildActionName(@NonNull final String baseActionName) {
		if (TextUtils.isEmpty(baseActionName)) {
            Logger.warn(TAG,"invalid action parameter.");
			return null;
		}
		else {
			final String packageName = packageNameOf(ItCBaseApplication.getAppContext());
            CharSequence fullActionName = TextUtils.concat(packageName,".",baseActionName);
			return String.valueOf(fullActionName);
		}		
	}
    
    @Nullable
    public static String buildExtraKey(@Nullable final Class<?> activitClazz, @NonNull final String baseExtraName) {
        if (TextUtils.isEmpty(baseExtraName)) {
            Logger.warn(TAG, "invalid extra parameter.");
            return null;
        }
        else {
            // With a class, the prefix is its simple name, so class PlayerActivity and base
            // "track" give "PlayerActivity.track". Without a class, the package name is the
            // prefix, as in buildActionName.
            String prefix = activitClazz != null ? activitClazz.getSimpleName() : packageNameOf(ItCBaseApplication.getAppContext());
            CharSequence fullExtraName = TextUtils.concat(prefix,".",baseExtraName);

            return String.valueOf(fullExtraName);
        }
    }

    @Nullable
    public static String packageNameOf(@Nullable final Context context) {
        if (context == null) {
            Logger.warn(TAG,"Context cannot be null.");
            return null;
        }

        return context.getPackageName();
    }

    private AppConfig() {
	}

	// -------------------------------------------------------------------------------------------------

	public static boolean isProdFlavor() { return FLAVOR_PROD.equals(BuildConfig.ENVIRONMENT); }

}

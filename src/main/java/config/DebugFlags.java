/*
 * Reads the build-time BuildConfig.DEBUG flag, so the answer is fixed for the life of the process;
 * the private constructor prevents instances.
 */
package config;

import com.zalrira.pharo.android.BuildConfig;

/**
 * Whether debug-only behaviour (extra logging) is on: in debug builds only.
 */
public final class DebugFlags {

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    private DebugFlags() {
    }
}

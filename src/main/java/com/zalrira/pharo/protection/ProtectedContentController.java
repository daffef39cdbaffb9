/*
 * Decides whether protected content is locked, combining Firebase Remote Config values (block
 * version, unlock minutes, unlock chances, two codes) with SharedPreferences entries (lock start
 * time, unlock and passepartout counters). computePrivacyConfig fetches the config and turns
 * protection on only when the block version parses at or below the threshold, a start time is
 * stored and the unlock window since it has elapsed. computePrivacyUnlock checks an entered code
 * and, on a match, bumps a counter, restarts the window and turns protection off. Every change of
 * the shared AtomicBoolean posts a ContextContentProtectionStateChanged event.
 */
package com.zalrira.pharo.protection;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.events.data.DefaultDataEvent;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.presenter.PresenterRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

public class ProtectedContentController
{
    /**
     * Read when the class loads, so the application context must exist before this class is first
     * used.
     */
    private static final String PREFS_FILE = ItCBaseApplication.getAppContext().getPackageName() + "-privacy_prefs";
    private static final String PARAM_KEY_BLOCK_VERSION = "blockVersion";
    private static final String PARAM_KEY_UNLOCK_TIME = "unlockTime";
    private static final String PARAM_KEY_UNLOCK_CHANCES = "unlockChances";
    private static final String PARAM_KEY_UNLOCK_CODE = "unlockCode";
    private static final String PARAM_KEY_UNLOCK_CODE_FORCED = "unlockCodeForced";

    private static SharedPreferences sPrefs = ItCBaseApplication.getAppContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    /**
     * Starts true, so protection counts as on until a fetch or an unlock turns it off.
     */
    private static AtomicBoolean sContentProtectionEnabled = new AtomicBoolean(true);

    //******************** Public API *********************//

    public static void computePrivacyConfig()
    {
        computePrivacyConfig(null);
    }

    public static void computePrivacyConfig(final OnContentProtectionComputed listener)
    {
        fetchPrivacyConfig((success, error) -> {
            if(success)
            {
                String version = getBlockVersion();

                int appVersion = -1;

                //-- convert version
                try
                {
                    String[] versionArr = version != null ? version.split("\\.") : null;
                    // Packs "major.minor.patch" into one int, less one: "1.6.2" gives 999999, then
                    // 1005999, then 1006001, which is not above 1006002, so the checks go on.
                    appVersion = Integer.parseInt(versionArr[0]) * 1_000_000 - 1;
                    appVersion += Integer.parseInt(versionArr[1]) * 1_000;
                    appVersion += Integer.parseInt(versionArr[2]);
                }
                catch (Exception e)
                {
                    //-- missing or unparsable parts keep the value computed so far
                }

                //-- verify if version is not blocked
                if(appVersion == -1)
                {
                    //-- disable protection
                    setContentProtectionEnabled(false);
                    return;
                }

                // Versions packing above 1006002, such as "1.6.4" giving 1006003, are never
                // locked.
                if(1006002 < appVersion)
                {
                    //-- disable protection
                    setContentProtectionEnabled(false);
                    return;
                }

                long unlockStartingTime = getLockStartingTime();

                //-- check if there is a cached time set for the unlock periods
                if(unlockStartingTime == -1)
                {
                    updateLockStartingTime();
                    //-- disable protection
                    setContentProtectionEnabled(false);
                    return;
                }

                // Minutes from remote config become milliseconds: 180 minutes gives 10,800,000 ms.
                long unlockTime = getUnlockTime() * 60 * 1_000; //-- set time as milliseconds
                // Protection stays off while now is before start plus window, and comes on once
                // the window has passed.
                if((System.currentTimeMillis()) < (unlockStartingTime + unlockTime))
                {
                    //-- disable protection
                    setContentProtectionEnabled(false);
                    return;
                }

                //-- enable protection
                setContentProtectionEnabled(true);
            }

            if(listener != null)
            {
                listener.onComputed();
            }
        });
    }

    public static void computePrivacyUnlock(String code)
    {
        // Null or empty input changes no state, so the caller sees protection unchanged.
        if(code == null || code.isEmpty())
        {
            return;
        }

        //-- compute privacy-lock unlock code
        if(code.equals(getUnlockCodeForced()))
        {
            unlockViaPassepartout();
            return;
        }

        if(code.equals(getUnlockCode()))
        {
            long chances = getUnlockChances();
            long unlockCount = getUnlockCount();

            //-- compute unlock counts
            if(unlockCount < chances)
            {
                unlock();
            }
        }
    }

    public static final boolean isContentProtectionEnabled()
    {
        return sContentProtectionEnabled.get();
    }

    private static void setContentProtectionEnabled(final boolean enabled)
    {
        // getAndSet returns the previous value, so the event is posted only on a real change and
        // repeated calls with the same value stay silent.
        boolean contentProtectionEnabled = sContentProtectionEnabled.getAndSet(enabled);
        if(contentProtectionEnabled != enabled)
        {
            EventBus.post(new ContextContentProtectionStateChanged(enabled));
        }
    }

    //-- Remote config access
    public static long getUnlockTime()
    {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Remote Config returns 0 for a key it does not have, which sets a zero-length unlock
        // window.
        return remoteConfig != null ? remoteConfig.getLong(PARAM_KEY_UNLOCK_TIME) : 180L;
    }

    //-- Remote config access
    public static long getUnlockChances()
    {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        return remoteConfig != null ? remoteConfig.getLong(PARAM_KEY_UNLOCK_CHANCES) : 0L;
    }

    //-- Remote config access
    public static String getBlockVersion()
    {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        return remoteConfig != null ? remoteConfig.getString(PARAM_KEY_BLOCK_VERSION) : null;
    }

    //-- Remote config access
    public static String getUnlockCode()
    {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        return remoteConfig != null ? remoteConfig.getString(PARAM_KEY_UNLOCK_CODE) : null;
    }

    //-- Remote config access
    public static String getUnlockCodeForced()
    {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        return remoteConfig != null ? remoteConfig.getString(PARAM_KEY_UNLOCK_CODE_FORCED) : null;
    }

    //-- Private API

    private static void fetchPrivacyConfig(final OnContentProtectionConfigFetched listener)
    {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        if(remoteConfig != null)
        {
            // fetch downloads the values and fetchAndActivate then applies them; the listener is
            // told of success without waiting for that activation.
            remoteConfig.fetch()
                    .addOnSuccessListener(configEntry -> {
                        remoteConfig.fetchAndActivate();
                        if(listener != null)
                        {
                            listener.onFetched(true, null);
                        }
                    })
                    .addOnFailureListener(ex -> {
                if(listener != null)
                {
                    listener.onFetched(false, ex);
                }
            });
        }
    }

    public static long getLockStartingTime()
    {
        // -1 means no lock start time was ever recorded, which computePrivacyConfig treats as a
        // first run.
        return sPrefs.getLong(PrefsKeys.LOCK_STARTING_TIME, -1);
    }

    public static long getUnlockCount()
    {
        return sPrefs.getLong(PrefsKeys.UNLOCK_COUNT, 0);
    }

    public static long getPassepartoutCount()
    {
        return sPrefs.getLong(PrefsKeys.PASSEPARTOUT_COUNT, 0);
    }

    public static void updateLockStartingTime()
    {
        // commit writes synchronously, so the new start time is stored before the next read.
        sPrefs.edit()
                .putLong(PrefsKeys.LOCK_STARTING_TIME, System.currentTimeMillis())
                .commit();
    }

    public static void updatePassepartoutkCount()
    {
        sPrefs.edit()
                .putLong(PrefsKeys.PASSEPARTOUT_COUNT, getPassepartoutCount() + 1)
                .commit();
    }

    public static void updateUnlockCount()
    {
        sPrefs.edit()
                .putLong(PrefsKeys.UNLOCK_COUNT, getUnlockCount() + 1)
                .commit();
    }

    private static void unlock()
    {
        // The counter is bumped before the window restarts, so this unlock counts against the
        // chances and protection stays off for a full unlock period from now.
        updateUnlockCount();
        updateLockStartingTime();
        setContentProtectionEnabled(false);
        PresenterRegistry.clear(3);
        EventBus.post(DefaultDataEvent.newInstance(ProtectedContentController.class));
    }

    private static void unlockViaPassepartout()
    {
        // Same steps as unlock, but this counter is never compared with the chances, so forced
        // unlocks are unlimited.
        updatePassepartoutkCount();
        updateLockStartingTime();
        setContentProtectionEnabled(false);
        PresenterRegistry.clear(3);
        EventBus.post(DefaultDataEvent.newInstance(ProtectedContentController.class));
    }

    //******************* Inner Classes ********************//

    private static final class PrefsKeys
    {

        public static final String LOCK_STARTING_TIME = "lock_starting_time";
        public static final String UNLOCK_COUNT      = "unlock_count";
        public static final String PASSEPARTOUT_COUNT = "passepartout_count";
    }

    /**
     * Callback run when computePrivacyConfig finishes its check.
     */
    public interface OnContentProtectionComputed
    {
        void onComputed();
    }

    private interface OnContentProtectionConfigFetched
    {
        void onFetched(final boolean success, Throwable error);
    }

    @Event(type = Event.Type.UI)
    public static class ContextContentProtectionStateChanged
    {
        private boolean mPrivacyLockEnabled;

        public ContextContentProtectionStateChanged(final boolean enabled)
        {
            mPrivacyLockEnabled = enabled;
        }

        public boolean isContentProtectionEnabled()
        {
            return mPrivacyLockEnabled;
        }
    }
}

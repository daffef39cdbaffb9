/*
 * Receives media button and audio-becoming-noisy broadcasts, maps key codes to command strings and
 * starts MusicPlaybackService with them. Headset-hook clicks are counted within an 800 ms window,
 * and a delayed handler message turns one, two or three clicks into togglepause, next or previous.
 * Holding play or play/pause beyond 1000 ms posts a long-press message that opens SplashActivity
 * once per press. All of this state is static, so it is shared across broadcasts. A partial wake
 * lock is held while handler messages are queued.
 */
package com.zalrira.pharo.android.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.zalrira.pharo.android.app.SplashActivity;
import com.zalrira.pharo.android.util.Logger;

public class MediaButtonIntentReceiver extends WakefulBroadcastReceiver {

    private static final String LOG_TAG = Logger.tagOf(MediaButtonIntentReceiver.class);

    private static final int MSG_LONG_PRESS = 1;
    private static final int MSG_HEADSET_CLICK = 2;

    /**
     * The hold time before a long press and the longest gap between clicks that still counts as
     * part of the same multi-click.
     */
    private static final int LONG_PRESS_TIMEOUT_MS = 1000;
    private static final int DOUBLE_CLICK_WINDOW_MS = 800;

    /**
     * Static so the click count, the key state and the wake lock outlive the receiver object
     * handling a single broadcast.
     */
    private static PowerManager.WakeLock wakeLock = null;
    private static int clickCount = 0;
    
    private static long lastClickTime = 0;
    private static boolean keyHandled = false;
    private static boolean longPressLaunched = false;

    /**
     * Runs the delayed click and long-press messages; msg.obj carries the Context passed to
     * onReceive.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String command = null;
            switch (msg.what) {
                case MSG_LONG_PRESS:
                    Logger.verbose(getLogTag(), "Handling longpress timeout, launched " + isLongPressLaunched());
                    // Starts SplashActivity at most once per press; the flag is cleared only when
                    // a fresh press arrives, so repeated DOWN events while the key is held don't
                    // relaunch it.
                    if ( !isLongPressLaunched() ) {
                        Context context = (Context) msg.obj;
                        Intent i = new Intent();
                        i.setClass(context, SplashActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);

                        setLongPressLaunched(true);
                    }
                    break;
                case MSG_HEADSET_CLICK:
                    Logger.verbose(getLogTag(), "Handling headset click, count = " + msg.arg1);
                    // arg1 is the click count: 1 sends togglepause, 2 sends next, 3 sends
                    // previous, and any other count sends nothing.
                    switch (msg.arg1) {
                        case 1:
                            command = "togglepause";
                            break;
                        case 2:
                            command = "next";
                            break;
                        case 3:
                            command = "previous";
                            break;
                        default:
                            break;
                    }
                    if (command != null) {
                        Context context = (Context) msg.obj;
                        sendCommand(context, command);
                    }
                    break;
            }
            // Runs after every message, so the wake lock is dropped once no click or long-press
            // message remains queued.
            releaseWakeLockIfIdle();
        }
    };

    private static void acquireWakeLockAndSend(Context context, Message msg, long delay) {
        // Created lazily from the application context and cached until releaseWakeLock clears it;
        // non-reference-counted, so a single release undoes any number of acquires.
        if (wakeLock == null) {
            Context appContext = context.getApplicationContext();
            PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Apollo headset button");
            wakeLock.setReferenceCounted(false);
        }
        Logger.verbose(LOG_TAG, "Acquiring wake lock and sending " + msg.what);
        
        // The 10 s timeout lets the lock expire even if no release is reached.
        wakeLock.acquire(10000);
        handler.sendMessageDelayed(msg, delay);
    }
    
    private static void releaseWakeLock() {
        // Keeps the lock while a click or long-press message is pending, since handleMessage calls
        // back here after it runs.
        if (!handler.hasMessages(MSG_LONG_PRESS) && !handler.hasMessages(MSG_HEADSET_CLICK)) {
            if (wakeLock != null) {
                Logger.verbose(LOG_TAG, "Releasing wake lock");
                wakeLock.release();
                wakeLock = null;
            }
        } else {
            Logger.verbose(LOG_TAG, "Handler still has messages pending, not releasing wake lock");
        }
    }
    
    private static void sendMusicCommand(Context context, String command) {
        Intent i = new Intent(context, MusicPlaybackService.class);
        i.setAction(MusicPlaybackService.ACTION_COMMAND);
        i.putExtra("command", command);
        i.putExtra("frommediabutton", true);
        // startWakefulService keeps the device awake while the service starts; any
        // RuntimeException it throws is swallowed and the command is dropped.
        try {
            startWakefulService(context, i);
        } catch (RuntimeException e) {
            // Ignore
        }
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.verbose(LOG_TAG, "Received intent: " + intent);
        String intentAction = intent.getAction();
        // Audio becoming noisy, such as headphones being unplugged, pauses playback at once.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intentAction)) {
            sendMusicCommand(context, "pause");
        } else if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (keyEvent == null) {
                return;
            }
            String command = null;
            int keyCode = keyEvent.getKeyCode();
            int action = keyEvent.getAction();
            long eventTime = keyEvent.getEventTime();
            // Unlisted keys leave command null, so the event is neither handled nor aborted and
            // the wake lock is not touched.
            switch (keyCode) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    command = "togglepause";
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    command = "stop";
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    command = "next";
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    command = "previous";
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    command = "pause";
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    command = "play";
                    break;
            }
            if (command != null) {
                if (action == KeyEvent.ACTION_DOWN) {
                    // keyHandled stays true from a handled DOWN until the next non-DOWN event, so
                    // a DOWN arriving now is a repeat of a held key.
                    if (keyHandled) {
                        // The key is being held: trigger the long press once the timeout has passed
                        if ("togglepause".equals(command)
                                || "play".equals(command)) {
                            // The hold time is measured from lastClickTime, which only
                            // headset-hook clicks set; while it is 0, no long press fires.
                            if (lastClickTime != 0 && eventTime - lastClickTime > LONG_PRESS_TIMEOUT_MS) {
                                acquireWakeLockAndSend(context, handler.obtainMessage(MSG_LONG_PRESS, context), 0);
                            }
                        }
                    } else if (keyEvent.getRepeatCount() == 0) {
                        // Only consider the first event in a sequence, not the repeat events
                        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
                            // Example: clicks at event times 5000, 5400 and 5700. The first resets
                            // the count to 0 and then makes it 1. The second makes 2 and replaces
                            // the queued message. The third makes 3, is sent at once as "previous"
                            // and resets the count to 0.
                            if (eventTime - lastClickTime >= DOUBLE_CLICK_WINDOW_MS) {
                                clickCount = 0;
                            }
                            
                            clickCount++;
                            Logger.verbose(LOG_TAG, "Got headset click, count = " + clickCount);
                            
                            // Removing the queued click message means only the final count of a
                            // burst is dispatched, once 800 ms pass with no further click.
                            handler.removeMessages(MSG_HEADSET_CLICK);
                            Message msg = handler.obtainMessage(MSG_HEADSET_CLICK, clickCount, 0, context);
                            
                            // One or two clicks wait the full window for another click; a third
                            // click is final and is dispatched immediately.
                            long delay = clickCount < 3 ? DOUBLE_CLICK_WINDOW_MS : 0;
                            
                            if (clickCount >= 3) {
                                clickCount = 0;
                            }

                            lastClickTime = eventTime;

                            acquireWakeLockAndSend(context, msg, delay);
                        } else {
                            sendMusicCommand(context, command);
                        }
                        // A new press clears the launched flag, so a later hold can open
                        // SplashActivity again.
                        longPressLaunched = false;
                        keyHandled = true;
                    }
                } else {
                    // Any non-DOWN action, such as a key release, cancels a pending long press and
                    // ends the held state.
                    handler.removeMessages(MSG_LONG_PRESS);
                    keyHandled = false;
                }

                // Stops an ordered media button broadcast here, so lower-priority receivers don't
                // also act on the key.
                if (isOrderedBroadcast()) {
                    abortBroadcast();
                }

                // Releases only if nothing is queued; when a click message is pending, the handler
                // releases the lock after running it.
                releaseWakeLock();
            }
        }
    }

    /**
     * Get the log tag of this class
     * @return The log tag
     */
    static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Check if the long press has been launched
     * @return True if it has been launched
     */
    static boolean isLongPressLaunched() {
        return longPressLaunched;
    }

    /**
     * Set the status of the long press launch
     * @param isLaunched
     *           The new status of the long press launch
     */
    static void setLongPressLaunched(boolean isLaunched) {
        MediaButtonIntentReceiver.longPressLaunched = isLaunched;
    }

    /**
     * Releases the wake lock if the handler is idle
     */
    static void releaseWakeLockIfIdle() {
        releaseWakeLock();
    }

    /**
     * Sends a command via an intent to the music service
     * @param context
     *           The context
     * @param command
     *           The command to send
     */
    static void sendCommand(Context context, String command) {
        // Delegates unchanged, so a failure to start the service is swallowed here too.
        sendMusicCommand(context, command);
    }
}

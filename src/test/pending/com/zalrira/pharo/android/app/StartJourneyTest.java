package com.zalrira.pharo.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeNoException;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.sync.events.MessageEvent;
import app.sync.events.ResponseEvent;

/**
 * J1, the app's start: the launcher opens SplashActivity, which shows its layout and sends its
 * first update-check request through the presenters and the event bus to the use case. The server
 * is not running here, so the request fails and its error path answers without a crash.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJourneyTest {

    /** Listens on the app's bus as a screen does. */
    public static class BusWatcher {
        final List<MessageEvent> requests = new ArrayList<>();
        final List<ResponseEvent> replies = new ArrayList<>();

        @Produce
        public void onConsumeEvent(MessageEvent event) {
            requests.add(event);
        }

        @Produce
        public void onConsumeEvent(ResponseEvent event) {
            replies.add(event);
        }
    }

    private final BusWatcher watcher = new BusWatcher();

    @After
    public void tearDown() {
        EventBus.unregister(watcher);
    }

    /**
     * The screens are looked up by name: while their chain (Application class, base activity,
     * presenters, data providers) is still out of the build, the test is skipped, not failed.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends Activity> screen(String simpleName) {
        try {
            return (Class<? extends Activity>) Class.forName("com.zalrira.pharo.android.app." + simpleName);
        } catch (ClassNotFoundException e) {
            assumeNoException(simpleName + " is not in the build yet", e);
            return null;
        }
    }

    @Test
    public void launcherOpensSplashWhichSendsTheUpdateCheck() throws Exception {
        Class<? extends Activity> launcherType = screen("GooglePlayServicesCheckerActivity");
        Class<? extends Activity> splashType = screen("SplashActivity");
        StartApp.installPlayServices(RuntimeEnvironment.getApplication());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        assertEquals(launcherType.getName(), launch.getComponent().getClassName());

        Activity launcher = Robolectric.buildActivity(launcherType, launch).setup().get();
        StartApp.idle();
        StartApp.pressOkOfAppDialog();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the launcher starts the next screen", next);
        assertEquals(splashType.getName(), next.getComponent().getClassName());

        EventBus.register(watcher);
        Activity splash = Robolectric.buildActivity(splashType, next).setup().get();
        for (int i = 0; i < 20 && watcher.replies.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }

        assertNotNull("the splash layout is shown", splash.findViewById(R.id.splash_activity_logo));
        assertFalse("the update check is posted on the bus", watcher.requests.isEmpty());
        assertTrue("the update check is for the splash", watcher.requests.get(0).isFor(splashType));
        assertFalse("the use case answers the request on the bus", watcher.replies.isEmpty());
        assertFalse(launcher.isDestroyed() && splash.isDestroyed());
    }
}

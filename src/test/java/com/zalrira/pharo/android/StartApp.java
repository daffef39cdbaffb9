/*
 * Boots the app under Robolectric from its launcher intent, walks every activity it starts, and
 * saves a PNG of each screen reached. It also holds the helpers that Journey and the app tests
 * share. The static screens list is the shared state: open adds each activity controller, while
 * closeFinished and Journey.launch remove and tear down finished or leftover ones. serveVenue
 * points the app's server settings at the stub server first. The package, bound services and
 * providers must then be in place before the launcher activity opens. After that, waitForNext,
 * idle and nextStarted tell each step what the app started next.
 */
package com.zalrira.pharo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.PharoStubServer;

/**
 * The app's start: boots the app from the manifest's launcher with its real Application class,
 * follows every activity it starts and saves a screenshot of each screen it reaches in target/screens/.
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * (the name does not match surefire's *Test pattern, so a plain `mvn test` leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Google Play services is a program of the device: the host has it installed. */
    static final String GMS_PACKAGE = "com.google.android.gms";
    /**
     * MAX_SCREENS caps the walk so that an app that keeps opening screens still ends. The width
     * and height are the fixed window used for both layout and screenshots.
     */
    static final int MAX_SCREENS = 10;
    static final int SCREEN_WIDTH = 1080;
    static final int SCREEN_HEIGHT = 1920;

    /**
     * Shared by every test of the class: started before them and stopped after them.
     */
    static PharoStubServer server;

    /** The stand-in server (stubs/server) on a free port of this machine; the app's setting points at it. */
    @BeforeClass
    public static void startServer() throws IOException {
        server = serveVenue();
        System.out.println("[start] stand-in server " + server.getUrl());
    }

    /** Starts the stand-in server on a free port and points the app's server setting at it. */
    public static PharoStubServer serveVenue() throws IOException {
        // Port 0 lets the stub server take a free port, so every URL below is read back from it
        // after it starts.
        PharoStubServer stub = new PharoStubServer(new File("stubs/server/data"), 0);
        stub.start();
        // The server's URL is published both as system properties and in AppConfig, so code
        // reading either source reaches the same server.
        System.setProperty("pharo.server.url", stub.getUrl());
        System.setProperty("pharo.remoteconfig.url", stub.getUrl() + "remoteconfig");
        AppConfig.SERVER_URL = stub.getUrl();
        // The storage base is built by plain concatenation: the server URL followed by
        // storage/[bucket]/, with the bracketed part kept as text.
        RemoteConfig.Defaults.STORAGE_BASE_URL = AppConfig.SERVER_URL + "storage/[bucket]/";
        return stub;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("pharo.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName());
        // The same set-up as Journey.launch, except that leftover screens are not closed. It comes
        // before the launcher intent is opened.
        installPlayServices(app);
        hostService(com.zalrira.pharo.android.service.SyncInstallationService.class);
        Journey.hostDownloader();
        startProviders();

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A manifest without a launcher fails the run at once instead of giving an empty walk.
        if (intent == null) throw new AssertionError("the manifest names no launcher activity");
        File dir = new File("target/screens");
        dir.mkdirs();

        List<String> reached = new ArrayList<>();
        // The walk ends when nothing is started next, when the next intent has no component, or
        // after MAX_SCREENS screens.
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            String name = intent.getComponent().getClassName();
            System.out.println("[start] opening " + name);
            Activity activity = open(intent);
            waitForNext(activity, 15);
            pressOkOfAppDialog();
            reached.add(name);
            // The two-digit step number keeps the files in visiting order. For example, step 3 on
            // MainActivity gives 03-MainActivity.png.
            screenshot(activity, new File(dir, String.format("%02d-%s.png", n, activity.getClass().getSimpleName())));
            intent = nextStarted(activity);
            if (intent != null && REQUEST_PERMISSIONS.equals(intent.getAction())) {
                grantAsked(activity);
                intent = nextStarted(activity);
            }
            // An intent without a component targets something outside the app, so it is logged and
            // the walk stops instead of loading a class name from it.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("[start] leaves the app: " + intent);
                intent = null;
            }
        }
        System.out.println("[start] screens reached: " + reached);
    }

    /**
     * The system's part: creates the app's service and hands its binder to whoever binds it, as
     * Android does (Robolectric starts no service by itself).
     */
    public static <T extends android.app.Service> T hostService(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        // One instance is created, and its onBind binder is registered for an intent naming the
        // same class, so binding that component receives it. The instance is returned to the
        // caller.
        T service = Robolectric.buildService(type).create().get();
        android.os.IBinder binder = service.onBind(new Intent(app, type));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type), new android.content.ComponentName(app, type), binder);
        return service;
    }

    /** The system's part: the content providers the manifest declares (Robolectric creates none). */
    public static void startProviders() {
        // Only Firebase's init provider is set up, under an authority made from the package name
        // followed by .firebaseinitprovider.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".firebaseinitprovider");
    }

    /** Lets the main looper and the app's background work run until a screen is started or the time is up. */
    public static void waitForNext(Activity activity, int seconds) throws InterruptedException {
        // Each round lasts about 100 ms, and there are at most seconds*10 rounds. The loop also
        // ends after 25 idle rounds in a row. For example, waitForNext(activity, 15) waits up to
        // about 15 s, but returns after some 2.5 s once the looper stays idle.
        int quiet = 0;
        for (int i = 0; i < seconds * 10 && quiet < 25; i++) {
            idle();
            // Peeking leaves the started intent queued for nextStarted. Both the application's
            // queue and the activity's are checked, since a screen can be started from either.
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                    || shadowOf(activity).peekNextStartedActivity() != null) return;
            // The real sleep gives background threads time to post their work. idleFor then moves
            // the looper's clock by 100 ms, so delayed messages come due.
            Thread.sleep(100);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    public static Intent nextStarted(Activity activity) {
        // The application's queue is read first. Taking an intent removes it, so each started
        // screen is handed out only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent != null ? intent : shadowOf(activity).getNextStartedActivity();
    }

    /** The user allows what the screen asked for, as on the system's permission dialog. */
    public static void grantAsked(Activity activity) {
        // Answers only the latest request. Callers invoke it right after a REQUEST_PERMISSIONS
        // intent, so a request is present.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("[start] the user allows " + java.util.Arrays.toString(request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array holds only zeros, and zero is PackageManager.PERMISSION_GRANTED, so the
        // activity hears that every permission was granted, matching the grant just made on the
        // application.
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** The host's part only: the package is there, as on a device with Play services. */
    public static void installPlayServices(Application app) {
        // Installs an enabled package record under the Play services package name, so package
        // lookups by that name find it.
        PackageInfo info = new PackageInfo();
        info.packageName = GMS_PACKAGE;
        info.versionName = "24.0.0";
        info.setLongVersionCode(240000000L);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GMS_PACKAGE;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent's component, so the intent must name an
        // activity class on the test classpath.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // The controller is recorded before setup, so a screen that finishes while it is being
        // created is still closed by closeFinished.
        screens.add(controller);
        controller.setup();
        closeFinished();
        return controller.get();
    }

    /**
     * Every screen opened and not yet closed, in opening order.
     */
    static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    public static void idle() {
        // Five passes also run tasks posted by earlier tasks during the same idle. Finished
        // screens are closed afterwards.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();
        closeFinished();
    }

    /** The system's part: a screen that finished is paused, stopped and destroyed once the screen it started is up. */
    static void closeFinished() {
        // While a started screen still waits in the application's queue, nothing is closed, so a
        // finishing screen lives until its successor has been taken.
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) return;
        // Iterates a copy because screens are removed inside the loop.
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                screens.remove(screen);
                screen.pause().stop().destroy();
            }
        }
    }

    /** Where the app shows its own error dialog, presses its OK as a user would. */
    public static void pressOkOfAppDialog() {
        // Only the latest dialog is checked, and one that is no longer showing is ignored. A
        // dialog of any other kind gets no press, but the looper still idles.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return;
        System.out.println("[start] the app shows a dialog: pressing its OK");
        // Platform and AndroidX alert dialogs are unrelated classes, each with its own getButton,
        // so each is handled separately.
        if (dialog instanceof AlertDialog) {
            Button ok = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (ok != null) ok.performClick();
        } else if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            Button ok = ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (ok != null) ok.performClick();
        }
        idle();
    }

    /** Measures and lays the screen out at the device size the tests use. */
    public static void layoutAtScreenSize(View root) {
        // EXACTLY specs force the root to 1080 by 1920 whatever size it asks for, and layout
        // places it at the origin at that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(SCREEN_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SCREEN_HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
    }

    /** Lays the screen out again right before drawing it: a layout pass while idling may have resized it. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        layoutAtScreenSize(root);
        // The bitmap has the screen size, and PNG is lossless whatever the quality value, so the
        // file holds the drawn window pixel for pixel.
        Bitmap bitmap = Bitmap.createBitmap(SCREEN_WIDTH, SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the parent folder here as well, so callers may pass a path whose folder does not
        // exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot " + file);
    }
}

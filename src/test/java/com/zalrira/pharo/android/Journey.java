/*
 * Drives the app under Robolectric the way a visitor would: it starts from the launcher intent,
 * follows every screen the app opens by itself, and returns the screen that waits for input.
 * launch tears down screens left in StartApp.screens and sets up the system pieces the app needs
 * before handing the launcher intent to follow. follow loops over StartApp.open, waitForNext,
 * pressOkOfAppDialog and nextStarted, and grants permissions on the way. toMain and tapFirstRow
 * build on follow by tapping list rows, while find, findAll and firstClickable walk the view tree
 * depth-first.
 */
package com.zalrira.pharo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.app.MainActivity;
import com.zalrira.pharo.android.app.TutorialActivity;
import com.zalrira.pharo.android.service.SyncInstallationService;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;

import org.robolectric.RuntimeEnvironment;

/**
 * A visitor's way through the app, from the launcher, as the tests of each job begin it: the steps
 * use StartApp's host parts (stand-in server, Play services, service binding, permission answers).
 */
public final class Journey {

    private Journey() {
    }

    /** Launches the app from its launcher and follows it to the first screen that waits for the user. */
    public static Activity launch() throws Exception {
        // When the pharo.log system property is true, Robolectric's log goes to standard output;
        // otherwise the stream is left unchanged.
        if (Boolean.getBoolean("pharo.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        // The app starts anew: screens an earlier test left open are closed, as when its process ends.
        for (org.robolectric.android.controller.ActivityController<? extends Activity> screen : new java.util.ArrayList<>(StartApp.screens)) {
            StartApp.screens.remove(screen);
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen of the earlier app that cannot close in this one
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        // These set-up steps come before the launcher intent is followed, so the first screen
        // already finds the package, the bound services and the provider.
        StartApp.installPlayServices(app);
        StartApp.hostService(SyncInstallationService.class);
        hostDownloader();
        StartApp.startProviders();
        // With no launcher in the manifest this intent is null, and follow then returns null at
        // once without opening anything.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return follow(intent);
    }

    /** The system's part: binds the downloader's own services for their intents (as SyncMediaTest does). */
    public static void hostDownloader() {
        // Both the main-process and the separate-process download services are bound, so a bind to
        // either one receives a binder.
        for (Class<? extends android.app.Service> type : java.util.Arrays.asList(
                com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService.class,
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class)) {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(app, type);
            // Each service is built and created with the same intent it is later bound for. Its
            // onBind result is registered so that a bindService call for that intent receives this
            // binder.
            android.os.IBinder binder = org.robolectric.Robolectric.buildService(type, intent).create().get().onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new android.content.ComponentName(app, type), binder);
        }
    }

    /** The device's part: free storage in the app's files folder, where its downloads are saved. */
    public static void hostFreeStorage() {
        // Registers the files folder with 100000 blocks, all free and available, so StatFs queries
        // on that path report room for downloads.
        org.robolectric.shadows.ShadowStatFs.registerStats(
                com.zalrira.pharo.android.io.FileManager.getInstance().getFilesDir(), 100000, 100000, 100000);
    }

    /** Opens the screen of the intent and every screen it opens by itself; returns the last one. */
    public static Activity follow(Intent intent) throws Exception {
        // Holds the screen the visitor is on. If the first intent is null or names no component,
        // the loop never runs and null is returned.
        Activity activity = null;
        // An intent without a component, such as one that leaves the app, ends the walk, as does
        // the point where no further screen is started.
        while (intent != null && intent.getComponent() != null) {
            Activity opened = StartApp.open(intent);
            // A tutorial opened over the main screen is passed, and activity stays on the main
            // screen, because the main screen takes over again once it receives the tutorial's
            // result.
            if (opened instanceof TutorialActivity && activity instanceof MainActivity) {
                passTutorial(activity, opened);
            } else {
                activity = opened;
            }
            // Wait, press a dialog's OK, then read the next start: in this order, a screen that
            // the dialog's button starts is picked up in the same round.
            StartApp.waitForNext(activity, 15);
            StartApp.pressOkOfAppDialog();
            intent = StartApp.nextStarted(activity);
            // A permission request arrives as an intent with the REQUEST_PERMISSIONS action. It is
            // answered with a grant, and the intent after it is read instead.
            if (intent != null && StartApp.REQUEST_PERMISSIONS.equals(intent.getAction())) {
                StartApp.grantAsked(activity);
                intent = StartApp.nextStarted(activity);
            }
        }
        return activity;
    }

    /**
     * The first-run tutorial the main screen opens for a result: the visitor taps its proceed
     * button; the system hands the result back to the main screen.
     */
    static void passTutorial(Activity main, Activity tutorial) {
        // Buttons are matched by their localized caption. Every match is clicked, and nothing is
        // clicked if no button shows that text.
        String proceed = LocalizationHelper.getLocalizedString(R.string.tutorial_proceed_button);
        for (Button button : findAll(tutorial.getWindow().getDecorView(), Button.class)) {
            if (proceed.contentEquals(button.getText())) button.performClick();
        }
        // Hands the tutorial's result code and data to the main screen for the intent that opened
        // the tutorial. idle then runs the main screen's reaction.
        shadowOf(main).receiveResult(tutorial.getIntent(), shadowOf(tutorial).getResultCode(),
                shadowOf(tutorial).getResultIntent());
        StartApp.idle();
    }

    /**
     * Collects views of the type in depth-first pre-order, the root included, and unlike find it
     * keeps hidden ones. For example, a layout with two buttons and a third button in a nested
     * layout gives all three, the outer two first.
     */
    public static <T extends View> java.util.List<T> findAll(View view, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * As a first-time visitor: launcher, venue list, the first venue, its first language
     * (synced from the stand-in server; the app then restarts the screen in that language, and the
     * visitor picks it again), up to the main screen.
     */
    public static Activity toMain() throws Exception {
        Activity screen = launch();
        // Screens are compared by simple name. At most four rows are tapped; the loop stops as
        // soon as the main screen shows, and otherwise returns whatever screen the fourth tap
        // left.
        for (int i = 0; i < 4 && !screen.getClass().getSimpleName().equals("MainActivity"); i++) {
            screen = tapFirstRow(screen);
        }
        return screen;
    }

    /** Taps the first row of the first list on the screen, then follows what it opens. */
    public static Activity tapFirstRow(Activity activity) throws Exception {
        // find skips hidden views, so this is the first RecyclerView actually shown; the screen
        // must show one.
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        // Layout runs before the row search, since a RecyclerView creates its row views only in a
        // layout pass.
        layout(activity);
        View row = firstClickable(list);
        row.performClick();
        StartApp.waitForNext(activity, 10);
        Intent next = StartApp.nextStarted(activity);
        // If nothing is started within the wait, the same screen is returned, so a caller can tap
        // again.
        return next == null ? activity : follow(next);
    }

    public static void layout(Activity activity) {
        // Measures the whole window at the fixed screen size, then runs pending main-looper work
        // so that views created by the layout have settled before they are read.
        StartApp.layoutAtScreenSize(activity.getWindow().getDecorView());
        StartApp.idle();
    }

    /** The first view, in drawing order, that reacts to a tap. */
    public static View firstClickable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.hasOnClickListeners()) return child;
            if (child instanceof ViewGroup) {
                View found = firstClickable((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Class<T> type) {
        // Only shown views count: a match that is hidden, or that sits under a hidden parent, is
        // passed over in favour of the next one in pre-order.
        if (type.isInstance(view) && view.isShown()) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

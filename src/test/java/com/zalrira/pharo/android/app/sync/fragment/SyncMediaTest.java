/*
 * Opens SyncActivity in media mode from the main screen and checks the rows of media packs and one
 * formatted size. It then hosts the file downloader's services and starts the download, expecting
 * an audio resource file on disk. The list is read only after layout, a wait for the stub's data
 * and a second layout. The download needs free storage and both downloader services bound, so
 * these are set up before the toggle is clicked.
 */
package com.zalrira.pharo.android.app.sync.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.SyncActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zalrira.pharo.android.io.FileManager;

import java.io.File;

import stubserver.PharoStubServer;

/** Settings, media download: the venue's media packs with their sizes, downloaded for offline use. */
@RunWith(RobolectricTestRunner.class)
public class SyncMediaTest {
    static PharoStubServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = StartApp.serveVenue();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void theMediaPacksAreListedAndDownloaded() throws Exception {
        Activity main = Journey.toMain();
        // what the settings screen's media download button does (that screen is SettingsTest's)
        SyncActivity.startWithFlags((FragmentActivity) main, true, false, true);
        Activity sync = Journey.follow(StartApp.nextStarted(main));
        assertEquals(SyncActivity.class, sync.getClass());
        Journey.layout(sync);
        // The wait lets the pack list load; the second layout lets the RecyclerView bind the rows
        // that arrived.
        StartApp.waitForNext(sync, 5);
        Journey.layout(sync);

        RecyclerView list = sync.findViewById(R.id.sync_media_fragment_recycler_view);
        // Both packs are bound as children, and at least one row shows the formatted size.
        assertEquals(2, list.getChildCount());
        assertTrue(texts(list).contains("2.09 kB"));

        // the host's part: a device with free storage
        Journey.hostFreeStorage();
        // Both the shared-main-process and separate-process variants of the downloader service are
        // bound, so whichever one the library binds gets an answer.
        hostDownloadService(FileDownloadService.SharedMainProcessService.class);
        hostDownloadService(FileDownloadService.SeparateProcessService.class);
        sync.findViewById(R.id.sync_media_fragment_toggle_download_button).performClick();
        // The longest wait in these tests is given for the download.
        StartApp.waitForNext(sync, 15);
        // The expected file lies under FileManager's files directory, in the installation's
        // resources folder; a length above 0 rules out an empty file.
        File audio = new File(FileManager.getInstance().getFilesDir(),
                "storage/pharo/installations/valdoro-lantern/resources/lantern_story.wav");
        assertTrue(audio + " downloaded", audio.isFile() && audio.length() > 0);
    }

    /** The system's part: binds the downloader's own service for its intent (StartApp hosts the sync service). */
    static void hostDownloadService(Class<? extends android.app.Service> type) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        android.os.IBinder binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
    }

    /**
     * Depth-first walk that appends each TextView's text followed by a newline, then the texts of
     * any children, in child order.
     */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }
}

package com.zalrira.pharo.android.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.BuildConfig;
import com.zalrira.pharo.android.RemoteConfig;
import com.zalrira.pharo.android.base.model.network.AppConfiguration;
import com.zalrira.pharo.android.base.model.network.request.LoginRequest;
import com.zalrira.pharo.android.base.model.network.request.UsernameRequest;
import com.zalrira.pharo.android.base.model.network.response.SyncLabelsResponse;
import com.zalrira.pharo.android.base.model.network.response.UserResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import network.RetrofitApiClient;
import stubserver.PharoStubServer;

/** The app's Retrofit client reads every answer of the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StubServerClientTest {
    private PharoStubServer server;
    private PharoRxApi api;

    @Before
    public void startServer() throws Exception {
        server = new PharoStubServer(new File("stubs/server/data"), 0);
        server.start();
        // The client and the storage URL read these static fields, so both must be set before
        // RetrofitApiClient is built; stopServer does not restore them.
        AppConfig.SERVER_URL = server.getUrl();
        // The literal [bucket] stays in this URL; the test swaps in the project name before
        // fetching from storage.
        RemoteConfig.Defaults.STORAGE_BASE_URL = AppConfig.SERVER_URL + "storage/[bucket]/";
        api = new RetrofitApiClient(AppConfig.SERVER_URL, BuildConfig.API_USERNAME, BuildConfig.API_PASSWORD, BuildConfig.API_VERSION);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static LoginRequest login(String password) {
        LoginRequest request = new LoginRequest();
        request.setUsername("visitor@valdoro.test");
        request.setPassword(password);
        return request;
    }

    private static UsernameRequest recovery() {
        UsernameRequest request = new UsernameRequest();
        request.setUsername("visitor@valdoro.test");
        return request;
    }

    @Test
    public void clientReadsTheStandInServer() {
        assertFalse(api.login("en", login("wrong")).toBlocking().single().isOk());
        // The accepted login's getData() is reused below as the argument that the session calls
        // take.
        UserResponse login = api.login("en", login("lantern42")).toBlocking().single();
        assertTrue(login.isOk());
        assertEquals("Ada", login.getUser().getName());

        List<AppConfiguration> venues = api.getInstallation("en", login.getData()).toBlocking().single().getInstallations();
        assertEquals("valdoro-lantern", venues.get(0).getRecordId());

        assertTrue(api.recoverPassword("en", recovery()).toBlocking().single().isOk());
        // Eight contents here and eight again from venue_it.json in storage, so the synced venue
        // and its stored copy must match.
        assertEquals(8, api.syncInstallation("en", login.getData(), "valdoro-lantern").toBlocking().single().getInstallation().getContents().size());
        // Labels version 2 matches the it_2.json file fetched below and the online version it
        // reports.
        assertEquals(2, api.checkUpdate("it", "valdoro-lantern").toBlocking().single().getLanguage().getLabelsVersion());
        assertEquals("plan-basic", api.getInstallationVersion("it", "valdoro-lantern").toBlocking().single().getInstallation().getContract().getPlan().getPlanId());
        assertEquals(10, api.getInstallationPlan("plan-basic", "valdoro-lantern", "valdoro-lantern", "it").toBlocking().single().getPlan().getFeatures().size());

        String storage = api.getBaseUrl().replace("[bucket]", RemoteConfig.Defaults.PROJECT_NAME);
        AppConfiguration venue = api.getFromUrl(storage + "installations/valdoro-lantern/venue_it.json").toBlocking().single().getInstallation();
        assertEquals(8, venue.getContents().size());
        assertEquals(2, venue.getSupportedLanguages().size());

        SyncLabelsResponse labels = api.fetchFromUrl(storage + "labels/it_2.json").toBlocking().single();
        assertEquals(2, labels.getOnlineVersion());
        assertEquals("Annulla", labels.getLabels().stream().filter(l -> l.getKey().equals("common_cancel")).findFirst().get().getValue());

        File wav = new File("stubs/server/data/storage/pharo/installations/valdoro-lantern/resources/lantern_story.wav");
        // Boxing the expected length lets assertEquals compare two Long objects; the server's
        // reported length must equal the WAV file's byte count.
        assertEquals(Long.valueOf(wav.length()), api.getContentLength(storage + "installations/valdoro-lantern/resources/lantern_story.wav").toBlocking().single());
    }
}

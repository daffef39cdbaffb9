/*
 * Drives ScanActivity on a device that reports NFC and telephony hardware. It finds the code
 * scanner's SurfaceView, tells the scanner its surface exists, then feeds the camera QR frames
 * drawn with ZXing. Three codes are shown in turn: plain text, which must start nothing; a speech
 * link, whose Italian text the last TextToSpeech instance must speak; and a share link, which must
 * start ContentDetailActivity. Finally, with NFC off, the NFC button shows the disabled panel,
 * whose button starts the NFC settings intent.
 */
package com.zalrira.pharo.android.app.scan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.ContentDetailActivity;
import com.zalrira.pharo.android.app.ScanActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

import stubserver.PharoStubServer;

/**
 * The scan screen asks for the camera; a code that is no link of the app opens nothing and the
 * scanner reads on; a QR code with a speech link is spoken, one with a share link opens its content;
 * with the device's NFC off, the NFC panel leads to the NFC settings. The camera is Robolectric's: the test shows the code to it as a preview frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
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
    public void aSpeechCodeIsSpokenAShareCodeOpensItsContentAndNfcOffLeadsToItsSettings() throws Exception {
        // the host's part: a phone with NFC hardware (its NFC is off)
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        Activity main = Journey.toMain();
        // start only queues ScanActivity on the main activity; follow then creates it from that
        // queued intent.
        ScanActivity.start((FragmentActivity) main);
        Activity scan = Journey.follow(StartApp.nextStarted(main)); // the visitor allows the camera
        assertEquals(ScanActivity.class, scan.getClass());
        Journey.layout(scan);
        // The scanner is looked up by type anywhere under the decor view.
        CodeScannerView scanner = Journey.find(scan.getWindow().getDecorView(), CodeScannerView.class);
        assertTrue(scanner.isShown());
        StartApp.screenshot(scan, new File("target/screens/scan.png"));
        SurfaceView preview = Journey.find(scanner, SurfaceView.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Calling surfaceCreated on every callback lets the scanner open its camera; showToCamera
        // depends on the first callback being the scanner that holds that camera.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder); // the system's part

        showToCamera(holder, "Buongiorno"); // not a link of the app: nothing opens, the scanner reads on
        StartApp.waitForNext(scan, 3);
        // No activity start was queued, so plain text opened nothing.
        assertNull(StartApp.nextStarted(scan));
        showToCamera(holder, "https://app.example.invalid/app/speech?it=Benvenuti&en=Welcome");
        StartApp.waitForNext(scan, 3);
        // The most recent TextToSpeech instance is the one the app created for the speech code.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // onInit is fired by hand with SUCCESS, and only afterwards is the last spoken text
        // checked.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the speech engine is ready
        assertEquals("Benvenuti", speech.getLastSpokenText());

        scanner.performClick(); // a tap on the preview scans again
        showToCamera(holder, "https://app.example.invalid/app/share?contentId=c-lantern");
        StartApp.waitForNext(scan, 5);
        // Only the started intent's component is compared; the content activity is never created.
        assertEquals(ContentDetailActivity.class.getName(), StartApp.nextStarted(scan).getComponent().getClassName());

        // NFC: the device's NFC is off, so the NFC panel offers its settings
        scan.findViewById(R.id.scan_nfc_btn).performClick();
        // The disabled panel must be visible right after the click, with no idle in between.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.scan_nfc_disabled_container).getVisibility());
        scan.findViewById(R.id.scan_nfc_disabled_settings_button).performClick();
        // The settings button's intent must carry the NFC settings action.
        assertEquals(Settings.ACTION_NFC_SETTINGS, StartApp.nextStarted(scan).getAction());
    }

    /** The camera the scanner opened delivers one preview frame (NV21) showing the QR code of the text. */
    static void showToCamera(ShadowSurfaceView.FakeSurfaceHolder holder, String text) throws Exception {
        // The first callback on the holder is assumed to be the scanner, whose private field
        // camera is read by name.
        Object scanner = holder.getCallbacks().iterator().next();
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // NV21 stores a full-size Y plane followed by interleaved chroma at quarter size, hence
        // width × height × 3/2 bytes; filling with 128 makes the chroma neutral.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        int left = (size.width - code.getWidth()) / 2;
        // Only the Y plane is written: dark modules become 0, and everything else, including the
        // margins on either side of the code, becomes 255.
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int cx = x - left;
                // A pixel outside the code's width or below its height counts as light, so
                // code.get is never called out of bounds.
                boolean dark = cx >= 0 && cx < code.getWidth() && y < code.getHeight() && code.get(cx, y);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // The shadow hands the frame to the camera's preview callback as if the hardware had
        // captured it.
        shadowOf(camera).invokePreviewCallback(frame);
    }
}

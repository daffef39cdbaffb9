// Stand-in for CodeScanner (com.budiyev.android.codescanner), which no registry here serves.
// Written from its caller (ScanFragment): shows the back camera's preview in a CodeScannerView,
// decodes its frames with zxing until a QR code is read, then stops the preview and hands the
// result to the DecodeCallback (on the decoding thread). startPreview starts again.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class CodeScanner implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final CodeScannerView scannerView;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Object lock = new Object();
    private DecodeCallback decodeCallback;
    private Camera camera;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private boolean surfaceReady;
    private boolean previewWanted;
    private boolean previewActive;
    private boolean decoding;

    public CodeScanner(Context context, CodeScannerView view) {
        scannerView = view;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR codes are decoded here, unlike the library, whose default formats cover all the
        // barcode types it supports.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
        view.getPreviewHolder().addCallback(this);
        surfaceReady = view.getPreviewHolder().getSurface() != null && view.getPreviewHolder().getSurface().isValid();
    }

    public void setDecodeCallback(DecodeCallback callback) {
        synchronized (lock) {
            decodeCallback = callback;
        }
    }

    public void startPreview() {
        synchronized (lock) {
            previewWanted = true;
            if (surfaceReady) {
                startCamera();
            }
        }
    }

    public void stopPreview() {
        synchronized (lock) {
            previewWanted = false;
            if (camera != null && previewActive) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            }
            previewActive = false;
        }
    }

    public void releaseResources() {
        synchronized (lock) {
            stopPreview();
            if (camera != null) {
                camera.release();
                camera = null;
            }
            if (decodeThread != null) {
                decodeThread.quitSafely();
                decodeThread = null;
                decodeHandler = null;
            }
        }
    }

    private void startCamera() {
        if (previewActive) {
            return;
        }
        try {
            if (camera == null) {
                camera = Camera.open();
                if (camera == null) {
                    return;
                }
            }
            if (decodeThread == null) {
                decodeThread = new HandlerThread("cs-decoder");
                decodeThread.start();
                decodeHandler = new Handler(decodeThread.getLooper());
            }
            // The preview is always turned 90 degrees here, whatever the display's rotation; the
            // library sets it from the display's rotation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(scannerView.getPreviewHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
            previewActive = true;
        } catch (Exception e) {
            // no camera, or it is in use elsewhere: nothing is shown
            previewActive = false;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        synchronized (lock) {
            if (!previewActive || decoding || decodeHandler == null) {
                return;
            }
            decoding = true;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(() -> decode(data, width, height));
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        DecodeCallback callback;
        synchronized (lock) {
            decoding = false;
            if (result == null || !previewActive) {
                return;
            }
            callback = decodeCallback;
            stopPreview();
        }
        if (callback != null) {
            callback.onDecoded(result);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (lock) {
            surfaceReady = true;
            if (previewWanted) {
                startCamera();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (lock) {
            surfaceReady = false;
            boolean wanted = previewWanted;
            stopPreview();
            previewWanted = wanted;
        }
    }
}

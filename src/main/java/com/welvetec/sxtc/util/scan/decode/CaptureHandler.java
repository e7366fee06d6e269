/*
 * Runs a scan loop that handles one frame at a time. restartPreview asks the camera for a single
 * preview frame, onPreviewFrame hands it to a private decode thread, and decode posts the outcome
 * back to the main thread. An empty result requests the next frame, while a found code stops the
 * loop and goes to the activity's handleDecode. The running flag lets quit and a found result
 * discard outcomes still in flight. CameraManager.init must have run first, since restartPreview
 * goes through CameraManager.get().
 */
package com.welvetec.sxtc.util.scan.decode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.welvetec.sxtc.activity.tq.ScanCodeActivity;
import com.welvetec.sxtc.util.scan.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * 扫码解码
 * Each preview frame the camera sends is decoded with ZXing on a decode thread. A result goes to
 * the scan page on the main thread; a frame with no code asks for the next one.
 */
public final class CaptureHandler extends Handler implements Camera.PreviewCallback {
    private final ScanCodeActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * True from restartPreview until a code is found or quit is called; checked before any decode
     * outcome is acted on.
     */
    private boolean running;

    /**
     * With no formats given, ZXing tries all it knows; with no character set, it guesses.
     */
    public CaptureHandler(final ScanCodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // The reader reports candidate points on the decode thread, so they are posted to the main
        // thread before they reach the viewfinder.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
            @Override
            public void foundPossibleResultPoint(final ResultPoint point) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        activity.getViewfinderView().addPossibleResultPoint(point);
                    }
                });
            }
        });
        reader.setHints(hints);
        // The thread must be started before getLooper, which the decode handler needs.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // Runs last, after the decode handler exists, because the first frame is posted to it.
        restartPreview();
    }

    public void restartPreview() {
        running = true;
        activity.drawViewfinder();
        CameraManager.get().requestPreviewFrame(this);
    }

    public void quit() {
        running = false;
        decodeThread.quit();
        // Drops outcomes already queued on the main thread; ones posted later return early because
        // running is false.
        removeCallbacksAndMessages(null);
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The preview size is read here, before the hand-off, so the decode thread never touches
        // the camera.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                decode(data, size.width, size.height);
            }
        });
    }

    /**
     * The preview is NV21, whose first width x height bytes are the luminance ZXing reads.
     */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Clears the reader's state so the next frame starts fresh; decodeWithState keeps the
            // hints set in the constructor.
            reader.reset();
        }
        final Result found = result;
        post(new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                if (found != null) {
                    // Stopped first so no more frames are requested; restartPreview resumes
                    // scanning.
                    running = false;
                    activity.handleDecode(found, null);
                } else {
                    CameraManager.get().requestPreviewFrame(CaptureHandler.this);
                }
            }
        });
    }
}

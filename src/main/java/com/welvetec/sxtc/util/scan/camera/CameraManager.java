package com.welvetec.sxtc.util.scan.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码相机管理
 * Opens and closes the back camera and its preview, hands single preview frames to the decoder,
 * and places the scan frame. The scan page sets the frame size before init(); the frame is
 * centred, so FRAME_MARGINLEFT and FRAME_MARGINTOP are kept but not read.
 */
public final class CameraManager {
    public static int FRAME_WIDTH;
    public static int FRAME_HEIGHT;
    public static int FRAME_MARGINLEFT;
    public static int FRAME_MARGINTOP;

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the camera onto the surface and starts the preview; a second call while open does
     * nothing.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        camera = Camera.open();
        if (camera == null) {
            throw new IOException("no back-facing camera");
        }
        camera.setPreviewDisplay(holder);
        // The sensor is landscape; a portrait page needs the preview turned a quarter.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            camera.setDisplayOrientation(90);
        }
        camera.startPreview();
    }

    public void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The next preview frame goes to callback, once.
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * The scan frame centred in a view of width by height, or null while no frame size is set.
     */
    public static Rect getFramingRect(int width, int height) {
        if (FRAME_WIDTH <= 0 || FRAME_HEIGHT <= 0) {
            return null;
        }
        int left = (width - FRAME_WIDTH) / 2;
        int top = (height - FRAME_HEIGHT) / 2;
        return new Rect(left, top, left + FRAME_WIDTH, top + FRAME_HEIGHT);
    }
}

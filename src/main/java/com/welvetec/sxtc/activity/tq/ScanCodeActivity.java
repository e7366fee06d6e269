/*
 * Scans a barcode with the camera and hands its text back to the caller. onCreate sizes the scan
 * frame and sets up CameraManager and the views. The camera opens only once a preview surface
 * exists, either in onResume or from surfaceCreated, and the CaptureHandler is built after the
 * driver opens. handleDecode receives the decoded Result, beeps and vibrates when allowed, returns
 * a non-empty text under "result" with RESULT_OK, and finishes. onPause quits the handler and
 * closes the driver, so each resume opens the camera again.
 */
package com.welvetec.sxtc.activity.tq;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.scan.camera.CameraManager;
import com.welvetec.sxtc.util.scan.decode.CaptureHandler;
import com.welvetec.sxtc.util.scan.decode.InactivityTimer;
import com.welvetec.sxtc.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import org.json.JSONArray;

public class ScanCodeActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    Context context;
    private CaptureHandler captureHandler;
    int screenWidth = 0;

    public String lastScanContent = "";
    public String lastScanTitle = "";
    boolean destroyed = false;
    private String extraText = "";
    private int defaultSize = 200;
    int index = 0;
    JSONArray dataArray = null;
    Thread workerThread = null;
    int position = 0;
    String message = "";
    JSONArray resultArray = null;

    private ViewfinderView viewfinderView;
    /**
     * True from surfaceCreated until surfaceDestroyed; it decides whether onResume opens the
     * camera itself or waits for the callback.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private View cancelView;
    /**
     * The last decoded text; while it is non-empty, cancel restarts the preview instead of closing
     * the screen.
     */
    private String resultText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        context = this;
        checkPermissionAndInit();
    }

    /**
     * The permission request uses defaultSize (200) as its request code. Setup continues right
     * away, without waiting for the user's answer.
     */
    private void checkPermissionAndInit() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, defaultSize);
        }
        initCameraAndViews();
    }

    private void initCameraAndViews() {
        setCameraFramingSize();
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Initialised here, before CameraManager.get() is called from onResume, onPause or
        // initCamera.
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        cancelView = findViewById(R.id.codeCancel);
        cancelView.setOnClickListener(this);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    // 扫描框尺寸取屏幕短边的3/5
    private void setCameraFramingSize() {
        // Example: a 1080x1920 screen has a smaller edge of 1080, so the value is 648.
        // Non-positive metrics fall back to 320, which gives 192. All four CameraManager statics
        // receive the same value.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        int smallerEdge = screenWidth < screenHeight ? screenWidth : screenHeight;
        if (smallerEdge <= 0) {
            smallerEdge = 320;
        }
        CameraManager.FRAME_WIDTH = smallerEdge * 3 / 5;
        CameraManager.FRAME_HEIGHT = smallerEdge * 3 / 5;
        CameraManager.FRAME_MARGINLEFT = smallerEdge * 3 / 5;
        CameraManager.FRAME_MARGINTOP = smallerEdge * 3 / 5;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.codeCancel:
                onCancel();
                break;
        }
    }

    /**
     * With a decoded text, this clears the result bitmap, resets the inactivity timer and restarts
     * the preview to scan again. Otherwise it closes the screen.
     */
    private void onCancel() {
        if (resultText != null && !resultText.isEmpty()) {
            viewfinderView.clearResultBitmap();
            inactivityTimer.onActivity();
            captureHandler.restartPreview();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        // If the surface survived the pause, the camera is opened now. Otherwise this activity
        // registers as callback and surfaceCreated opens it.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Beeping is allowed only in normal ringer mode, while vibration is always re-enabled
        // here.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is nulled so that initCamera builds a fresh one on the next resume.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        destroyed = true;
        super.onDestroy();
    }

    /**
     * If opening the driver throws, this returns before a handler is built, so no decoding starts
     * until the next successful open.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice when the callback repeats.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null while the activity is paused, or when opening the camera failed.
     */
    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    /**
     * Resets the inactivity timer and gives feedback before reading the text. An empty or null
     * text finishes the screen without setting a result.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        resultText = rawResult.getText();
        if (resultText != null && !resultText.isEmpty()) {
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("result", resultText);
                resultIntent.putExtras(bundle);
                this.setResult(RESULT_OK, resultIntent);
        }
        finish();
    }

    /**
     * The player is prepared only once and reused, at 0.1 volume on both channels. An IOException
     * releases it and sets it to null, so playBeepAndVibrate then skips the sound.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                        file.getLength());
                file.close();
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    /**
     * Rewinds to the start so the next start() plays the beep again.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Back is handled by onCancel and consumed by returning true; every other key goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCancel();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}

/*
 * Shows a tall image at the view's width. On every draw, BitmapRegionDecoder decodes only the
 * slice of rows that fits on screen. setImage builds the decoder from a raw resource and returns
 * to the top. Vertical drags move imageTop, clamped so the slice stays inside the image. onDraw
 * decodes that slice, scales it onto the view and frees it.
 */
package com.welvetec.sxtc.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 显示超长大图：图片按控件宽度缩放，只解码当前可见的一段，上下拖动查看其余部分
 */
public class LargeImageView extends View {
    private BitmapRegionDecoder decoder;
    private int imageWidth;
    private int imageHeight;
    /** 可见区域在原图中的顶部 */
    private int imageTop;
    private final Rect region = new Rect();
    private final Rect dest = new Rect();
    private final BitmapFactory.Options options = new BitmapFactory.Options();
    private final GestureDetector gestureDetector;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // RGB_565 uses two bytes per pixel, half of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector receive the drag that follows.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollImage(distanceY);
                return true;
            }
        });
    }

    public void setImage(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            decoder = BitmapRegionDecoder.newInstance(is, false);
            imageWidth = decoder.getWidth();
            imageHeight = decoder.getHeight();
            imageTop = 0;
        } catch (IOException e) {
            // A stream that cannot be decoded leaves no decoder, so nothing is drawn.
            decoder = null;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        invalidate();
    }

    private float getScale() {
        return getWidth() / (float) imageWidth;
    }

    private int getVisibleImageHeight() {
        // Number of image rows that fill the view: a 1080x6000 image in a 540x960 view has scale
        // 0.5 and shows 1920 rows.
        return Math.min(imageHeight, (int) (getHeight() / getScale()));
    }

    private void scrollImage(float distance) {
        if (decoder == null || getWidth() == 0) {
            return;
        }
        // A drag of 100 px at scale 0.5 moves 200 image rows, and a finger moving up gives a
        // positive distance and shows lower rows. In the example the top is clamped between 0 and
        // 6000 - 1920 = 4080.
        int top = imageTop + (int) (distance / getScale());
        imageTop = Math.max(0, Math.min(top, imageHeight - getVisibleImageHeight()));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (decoder == null || getWidth() == 0 || imageWidth == 0) {
            return;
        }
        int visibleHeight = getVisibleImageHeight();
        region.set(0, imageTop, imageWidth, imageTop + visibleHeight);
        // 原图比控件宽时按倍数缩小解码
        options.inSampleSize = 1;
        // Doubles while the decoded width would stay at least the view width: 1080 into 540 gives
        // sample size 2.
        while (imageWidth / (options.inSampleSize * 2) >= getWidth()) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decoder.decodeRegion(region, options);
        if (bitmap != null) {
            dest.set(0, 0, getWidth(), (int) (visibleHeight * getScale()));
            canvas.drawBitmap(bitmap, null, dest, null);
            // Each draw decodes a new bitmap, so it is freed right after use.
            bitmap.recycle();
        }
    }
}

/*
 * Draws a barcode-scanner overlay on a canvas. It darkens everything outside the framing rectangle
 * from CameraManager, outlines that rectangle with white edges and green corners, and moves a scan
 * line down it. It also draws candidate result points that addPossibleResultPoint feeds in. While
 * there is no result bitmap, each onDraw schedules another redraw of the frame area 10 ms later,
 * so the line keeps moving. The set of points is swapped on every draw, so new points are drawn
 * large once and then drawn small and faded on the next frame.
 */
package com.welvetec.sxtc.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.scan.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {
    /** 屏幕密度 */
	private static float density;

	/** 取景框外的背景颜色 */
	private final int maskColor;

	/** 扫描线移动的y轴位置 */
	private int scanLineY;
	/**
	 * Set on the first draw that gets a frame, so the scan line starts at the frame's top only
	 * once.
	 */
	boolean rectInitialized;

	/** 取景框底部位置 */
	private int frameBottom;

	/** 扫描结果的Bitmap */
	private Bitmap resultBitmap;
	/** 扫描结果时，取景框外的背景颜色 */
	private final int resultMaskColor;
	private final int pointColor;

	private Paint paint;
	/**
	 * Points gathered since the last draw; replaced with a fresh set each time they are drawn.
	 */
	private Collection<ResultPoint> possiblePoints;

	private Context context;

	private int cornerLength;

	/**
	 * Points drawn on the previous frame, shown again smaller and at half alpha.
	 */
	private Collection<ResultPoint> lastPoints;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 屏幕密度，用于将dp转换成像素
		density = context.getResources().getDisplayMetrics().density;
		// Length of each corner mark in px, e.g. 40 px at a density of 2.
		cornerLength = (int) (20 * density);

		// Initialize these once for performance rather than calling them every
		// time in onDraw().
		paint = new Paint();
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.color_60000000);
		resultMaskColor = resources.getColor(R.color.color_B0000000);
		pointColor = resources.getColor(R.color.color_C0FFFF00);
		possiblePoints = new HashSet<ResultPoint>(5);
	}

	@Override
	public void onDraw(Canvas canvas) {
        // 中间的扫描框
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// With no frame, nothing is drawn and no redraw is scheduled, so the animation stops until
		// something else invalidates the view.
		Rect frame = CameraManager.getFramingRect(width, height);
		if (frame == null) {
			return;
		}
		if (!rectInitialized) {
			rectInitialized = true;
			scanLineY = frame.top;
			frameBottom = frame.bottom;
		}
		
		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultMaskColor : maskColor);
		// 绘制取景框之外阴影
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The side and bottom bands start one pixel past frame.right and frame.bottom, which
        // leaves the frame's border pixels unshaded.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
                paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
		
		// Once a result bitmap is present, it is drawn over the frame and the redraw loop below is
		// not rescheduled.
		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
		    paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {
			// 设置扫描框颜色为白色
            paint.setColor(Color.WHITE);
            // 画四条边
            canvas.drawRect(frame.left + cornerLength, frame.top,
                    frame.right - cornerLength, frame.top + 2, paint);
            canvas.drawRect(frame.left + cornerLength, frame.bottom - 2,
                    frame.right - cornerLength, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.top + cornerLength, frame.left + 2,
                    frame.bottom - cornerLength, paint);
            canvas.drawRect(frame.right - 2, frame.top + cornerLength,
                    frame.right, frame.bottom - cornerLength, paint);

			// 设置四个角颜色为绿色
			paint.setColor(Color.GREEN);
			// 左上角
			canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + 10, paint);
			canvas.drawRect(frame.left, frame.top, frame.left + 10, frame.top + cornerLength, paint);
			// 右上角
			canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + 10, paint);
			canvas.drawRect(frame.right - 10, frame.top, frame.right, frame.top + cornerLength, paint);
			// 左下角            
			canvas.drawRect(frame.left, frame.bottom - 10, frame.left + cornerLength, frame.bottom, paint);
			canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + 10, frame.bottom, paint);
			// 右下角
			canvas.drawRect(frame.right - cornerLength, frame.bottom - 10, frame.right, frame.bottom, paint);
			canvas.drawRect(frame.right - 10, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
			// 绘制中间的线,每次刷新界面，往下移动
			scanLineY += 5;
			if (scanLineY >= frame.bottom) {
				scanLineY = frame.top;
			}
			canvas.drawRect(frame.left + 5, scanLineY - 3, frame.right - 5, scanLineY + 3, paint);

			paint.setColor(Color.WHITE);
			paint.setTextSize(15 * density);
		    paint.setAlpha(255);
			paint.setTypeface(Typeface.create("System", Typeface.BOLD));
			// The text is centred by treating each character as 15sp wide. For example, width
			// 1080, a scaledDensity of 3 (45 px per char) and 10 characters give an offset of 315.
			int offset = (width - spToPx(context, 15) * getResources().getString(R.string.common_scan_showMsg).length()) / 2;
			// The hint is drawn 30dp below the frame's bottom.
			canvas.drawText(getResources().getString(R.string.common_scan_showMsg), offset, frame.bottom + 30 * density, paint);

			Collection<ResultPoint> currentPossible = possiblePoints;
			Collection<ResultPoint> currentLast = lastPoints;
			if (currentPossible.isEmpty()) {
				lastPoints = null;
			} else {
				// A fresh set is swapped in before drawing, so points added from now on go to the
				// next frame, and this batch becomes lastPoints.
				possiblePoints = new HashSet<ResultPoint>(5);
				lastPoints = currentPossible;
				paint.setAlpha(255);
				paint.setColor(pointColor);
				for (ResultPoint point : currentPossible) {
					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
				}
			}
			if (currentLast != null) {
				paint.setAlpha(127);
				paint.setColor(pointColor);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
				}
			}

			// Request another update
			postInvalidateDelayed(10L, frame.left, frame.top, frame.right, frame.bottom);
		}
	}

	/**
	 * Rounds to the nearest pixel, e.g. 15sp at a scaledDensity of 2.75 gives 41.25 + 0.5 = 41.75,
	 * which truncates to 41.
	 */
	public static int spToPx(Context context, float sp) {
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scale + 0.5f);
	}

	/**
	 * Removes the result image and invalidates, so onDraw returns to the scanning state and
	 * restarts the redraw loop.
	 */
	public void clearResultBitmap() {
		resultBitmap = null;
		invalidate();
	}

	/**
	 * The point is drawn on the next onDraw and then discarded after one more frame.
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		possiblePoints.add(point);
	}

}

/*
 * Draws a white map-pin bubble, made of a full circle with a downward triangular tip. Inside it
 * goes the bitmap cropped to a circle, or a grey disc when there is none. enlarge and shrink
 * switch between two pixel sizes, and onMeasure reports that size unless the parent's spec fixes
 * or limits it.
 */
package com.welvetec.sxtc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 地图上商家标记的头像：圆形图片加下方尖角的定位气泡。
 * Markers take a snapshot of it without laying it out, so it draws at its own size (normal or,
 * when selected, enlarged) unless a layout gave it one.
 */
public class AvatarView extends View {
    /**
     * Sizes are raw pixels, not dp; the large size is about 1.23 times the normal one in both
     * directions.
     */
    private static final int NORMAL_WIDTH = 130;
    private static final int NORMAL_HEIGHT = 143;
    private static final int LARGE_WIDTH = 160;
    private static final int LARGE_HEIGHT = 176;

    private int avatarWidth = NORMAL_WIDTH;
    private int avatarHeight = NORMAL_HEIGHT;
    private Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * 选中时放大
     */
    public void enlarge() {
        avatarWidth = LARGE_WIDTH;
        avatarHeight = LARGE_HEIGHT;
        requestLayout();
        invalidate();
    }

    /**
     * 恢复正常大小
     */
    public void shrink() {
        avatarWidth = NORMAL_WIDTH;
        avatarHeight = NORMAL_HEIGHT;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(avatarWidth, widthMeasureSpec), resolveSize(avatarHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A view that was never laid out has zero width, so the chosen size is used instead.
        int w = getWidth() > 0 ? getWidth() : avatarWidth;
        int h = getHeight() > 0 ? getHeight() : avatarHeight;
        // At width 130: radius 65, border 6.5 and image circle radius 58.5; the tip runs from x
        // 43.3 to 86.7 at y 110.5, down to (65, 143).
        float radius = w / 2f;
        float border = w / 20f;

        // 白底气泡：圆 + 下方尖角
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(radius, radius, radius, paint);
        Path tip = new Path();
        tip.moveTo(radius - w / 6f, w * 0.85f);
        tip.lineTo(radius + w / 6f, w * 0.85f);
        tip.lineTo(radius, h);
        tip.close();
        canvas.drawPath(tip, paint);

        // 圆形图片，没有图片时为灰色
        float inner = radius - border;
        if (bitmap != null) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The shorter bitmap side is scaled to the image circle's diameter and the bitmap is
            // centred, which crops the longer side: a 200x300 bitmap at width 130 gets scale 0.585
            // and offset (6.5, -22.75).
            float scale = inner * 2 / Math.min(bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(radius - bitmap.getWidth() * scale / 2, radius - bitmap.getHeight() * scale / 2);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        } else {
            paint.setColor(Color.LTGRAY);
        }
        canvas.drawCircle(radius, radius, inner, paint);
        // Leaves the shared paint without a shader so the next draw starts from a plain colour.
        paint.setShader(null);
    }
}

/*
 * Crops a Glide bitmap to its centered square and paints that square as an anti-aliased circle
 * into a same-sized ARGB_8888 bitmap. The bitmap is taken from the pool when one is available, and
 * the result is returned as a pooled resource. Both constructors end up holding a pool, and the
 * Context one uses Glide's shared pool.
 */
package com.fenrozo.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class CropCircleTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;

    public CropCircleTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CropCircleTransformation(BitmapPool pool) {
        this.bitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        // The square side is the shorter edge, and x and y are the offsets that center it: a
        // 200x100 source gives size 100, x 50 and y 0.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // reuse a pooled bitmap when one is available
        Bitmap result = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (x != 0 || y != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();
            // In that example, translating the shader by -50 samples source column 50 at result
            // column 0, so only the middle square is painted.
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The radius is half the side and the center is (r, r), so the circle touches all four
        // edges of the square result.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // Wrapping the result with the pool lets Glide return the bitmap to the pool when the
        // resource is recycled.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        // Glide uses this id in cache keys, and it has no parameters, so every instance yields the
        // same key.
        return "CropCircleTransformation()";
    }
}

/*
 * Downsamples an image file by powers of two until its longer side is at most 1280 pixels. The
 * result is written as a JPEG at quality 80 to a new cache file. The listener gets the new path,
 * or the original path on failure, on the calling thread.
 */
package com.fenrozo.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩：按像素缩小到长边不超过 MAX_SIZE，再以 JPEG 保存到缓存目录
 */
public class CompressImageUtil {

    private static final int MAX_SIZE = 1280;

    /**
     * 压缩结果回调
     */
    public interface CompressListener {
        /** @param filepath 压缩后的图片路径 */
        void onCompressSuccessed(String filepath);

        /** @param filepath 原图路径 */
        void onCompressFailed(String filepath);
    }

    public void compressImageByPixel(String imgPath, CompressListener listener) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only decode reads the size without loading pixels. An unreadable file leaves
        // the sizes at -1, so the loop is skipped and the real decode below returns null.
        BitmapFactory.decodeFile(imgPath, options);
        int sampleSize = 1;
        // For example, with 4000 by 3000 the longer side goes 4000, then 2000, then 1000, which
        // fits, so sampleSize ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        if (bitmap == null) {
            listener.onCompressFailed(imgPath);
            return;
        }
        File out = new File(ApplicationUtil.getApplication().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onCompressFailed(imgPath);
            return;
        } finally {
            // Recycled in finally, after compress has written it, on both success and failure.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        listener.onCompressSuccessed(out.getAbsolutePath());
    }
}

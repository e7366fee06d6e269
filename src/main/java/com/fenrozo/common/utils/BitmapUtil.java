/*
 * Encodes a bitmap as PNG bytes. PNG is lossless, so the quality value has no effect. With recycle
 * true, the bitmap is recycled after encoding and must not be used again.
 */
package com.fenrozo.common.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean recycle) {
        byte[] t = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycle) {
            bmp.recycle();
        }
        t = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}

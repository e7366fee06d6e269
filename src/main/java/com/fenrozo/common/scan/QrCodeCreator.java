/*
 * Renders QR codes with ZXing into 600-pixel square bitmaps, optionally with a logo stamped in the
 * center. createQrCode works on ThreadPool, fetching a logo from a URL or falling back to a
 * drawable resource, and posts the result to the main thread. encode and createQrCodeWithLogo run
 * on the caller's thread. All three go through createWithLogo, which returns null when the content
 * cannot be encoded.
 */
package com.fenrozo.common.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.fenrozo.common.thread.ThreadPool;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成(ZXing)，可在中间加上 logo
 */
public class QrCodeCreator {

    /** 二维码边长(像素) */
    private static final int SIZE = 600;

    /**
     * 生成带 logo 的二维码，logo 优先从 logoUrl 下载，下载不到时用 defaultLogoRes；结果在主线程回调，失败时为 null
     */
    public static void createQrCode(final Context context, final String content, final String logoUrl,
                                    final int defaultLogoRes, final ScanCallback<Bitmap> callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // A null logoUrl skips the network. A failed or undecodable download also yields
                // null and falls through to the resource.
                Bitmap logo = logoUrl == null ? null : download(logoUrl);
                if (logo == null) {
                    logo = BitmapFactory.decodeResource(context.getResources(), defaultLogoRes);
                }
                final Bitmap qr = createWithLogo(content, logo);
                // Posting to the main looper lets the callback touch views; qr may be null here.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanResult(qr);
                    }
                });
            }
        });
    }

    /**
     * 生成二维码，回调二维码和要显示的号码(每4位一个空格)
     */
    public static void encode(Context context, String code, ScanResultCallback<Bitmap> callback) {
        // Groups the code in fours for display, e.g. 123456789 becomes '1234 5678 9'; the QR
        // itself carries the raw code.
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                number.append(' ');
            }
            number.append(code.charAt(i));
        }
        callback.onScanResultWithMessage(createWithLogo(code, null), number.toString());
    }

    /**
     * 生成中间带 logo 的二维码并显示到 imageView，callback 不为 null 时再回调二维码
     */
    public static void createQrCodeWithLogo(Context context, String content, int logoRes, ImageView imageView,
                                            ScanCallback<Bitmap> callback) {
        // Decoding and encoding happen on the calling thread, which must be the main thread since
        // the bitmap is set on imageView.
        Bitmap qr = createWithLogo(content, BitmapFactory.decodeResource(context.getResources(), logoRes));
        imageView.setImageBitmap(qr);
        if (callback != null) {
            callback.onScanResult(qr);
        }
    }

    /**
     * 二维码，logo 不为 null 时画在中间，边长为二维码的 1/5；内容无法编码时返回 null
     */
    private static Bitmap createWithLogo(String content, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H error correction lets the code still scan with part of it covered by the logo;
        // margin 1 keeps a one-module quiet zone.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // createBitmap from a color array yields an immutable bitmap, which is why a mutable copy
        // is made before drawing the logo.
        Bitmap bitmap = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // With SIZE 600 the logo box is 120 pixels wide, spanning 240 to 360 on both axes; the
            // logo is scaled to fill it.
            int logoSize = SIZE / 5;
            int left = (SIZE - logoSize) / 2;
            new Canvas(result).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
            // The plain original is no longer used after the swap, so its pixels are freed at
            // once.
            bitmap.recycle();
            bitmap = result;
        }
        return bitmap;
    }

    /**
     * Fetches and decodes an image with 10-second connect and read timeouts. Any exception or
     * undecodable stream returns null, and the stream and connection are closed once opened.
     */
    private static Bitmap download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                InputStream in = connection.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

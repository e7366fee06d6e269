/*
 * Wraps Glide to load images into ImageViews from server image ids, full URLs or local resources,
 * with a fallback drawable. A value without a slash is treated as an id and turned into a download
 * URL through ApiUrls. A value that contains a slash is used unchanged. The circle and shop
 * loaders do the main work; the Simple and Default variants only fix some of their options.
 * loadBitmap delivers an 80 by 80 bitmap to a callback instead of a view.
 */
package com.welvetec.sxtc.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenrozo.common.CropCircleTransformation;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.StringUtils;

/**
 * 图片加载器
 */
public class ImageLoader {
    private static String TAG = ImageLoader.class.getSimpleName();
    /**
     * A fixed path under the external storage root, computed once when the class loads.
     */
    public static final String AVATAR_PATH = Environment.getExternalStorageDirectory() + "/legend/img/avatar.jpg";

    /**
     * 加载圆形头像/图片
     */
    public static void loadCircleImage(Context context,
                                       ImageView imageView, String imageId, int defaultRes, boolean isAllCache,boolean isFadeAnimate) {

        // An empty id shows only the default drawable, without the circle crop.
        if (TextUtils.isEmpty(imageId)) {
            loadResourceImage(context, defaultRes, imageView);
        } else {
            // Example: the id 123 becomes the ApiUrls download URL for 123, while a value such as
            // img/a.jpg is used unchanged.
            String url = !imageId.contains("/") ? ApiUrls.getDownloadUrl(imageId) : imageId;
            LogUtil.i("圆形图片的链接:"+url);
            DrawableRequestBuilder<String> request = Glide.with(context).load(url)
                    .error(defaultRes)
                    .placeholder(defaultRes)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .diskCacheStrategy(isAllCache? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                    .skipMemoryCache(false);
            // The builder is changed in place, either to a 1000 ms cross-fade or to no animation,
            // before into is called.
            if (isFadeAnimate) {
                request.crossFade(1000);
            } else {
                request.dontAnimate();
            }
            request.into(imageView);
        }

    }

    //圆形头像，缓存全部，不淡入
    public static void loadCircleImageSimple(Context context, ImageView imageView, String url,int defaultRes) {
        loadCircleImage(context, imageView, url, defaultRes, true,false);
    }

    /**
     * @param resInfo     后台配置的图片地址或photoId
     * @param sizeMark    尺寸标识
     */
    public static void loadShopImage(Context context, ImageView imageView,
                                     String resInfo, String sizeMark, int defaultRes) {

        // Only null falls back to the default drawable. An empty string still goes on to URL
        // building.
        if (resInfo == null) {
            loadResourceImage(context, defaultRes, imageView);
            return;
        }

        if (!resInfo.contains("/")) {
            // A size mark asks ApiUrls for a sized variant of the image id. Full URLs skip this
            // step and keep their own size.
            if (!TextUtils.isEmpty(sizeMark)) {
                resInfo = ApiUrls.getDownloadUrlWithSizeMark(resInfo, sizeMark);
            } else {
                resInfo = ApiUrls.getDownloadUrl(resInfo);
            }
        }

        RequestManager requestBuilder = null;
        // Passing an Activity ties the request to that activity's lifecycle in Glide. Any other
        // context uses the plain Context overload.
        if (context instanceof Activity) {
            requestBuilder = Glide.with((Activity) context);
        } else {
            requestBuilder = Glide.with(context);
        }
        LogUtil.i("商家详情图片链接:"+resInfo);
        requestBuilder.load(resInfo)
                .error(defaultRes)
                .placeholder(defaultRes)
                .crossFade(1000)
                .dontAnimate()
                .into(imageView);
    }

    //商家图片，默认尺寸
    public static void loadShopImageDefault(Context context, ImageView imageView, String url, int defaultRes) {
        loadShopImage(context, imageView, url, null, defaultRes);
    }

    //读取固定的本地资源
    public static void loadResourceImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(Integer.valueOf(resId)).dontAnimate()
                .into(imageView);
    }

    //读取固定的本地资源，裁成圆形
    public static void loadResourceImageRounded(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(Integer.valueOf(resId))
                .bitmapTransform(new CropCircleTransformation(context))
                .dontAnimate()
                .into(imageView);
    }

    public static void loadImage(Context context, final ImageView imageView, String imageUrl){
        if(!StringUtils.isEmpty(imageUrl)){
            // Unlike the other loaders, this one always passes the value through getDownloadUrl,
            // so the value is treated as an id even if it contains a slash. An empty value leaves
            // the view unchanged.
            String imgUrl = ApiUrls.getDownloadUrl(imageUrl);
            Glide.with(context)
                    .load(imgUrl)
                    .crossFade(1000)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * 获取图片的Bitmap
     */
    public static void loadBitmap(Context context, String url, String sizeMark, final Action1<Bitmap> callback) {
        // An empty url calls back with null immediately, so callers must handle a null bitmap.
        if (StringUtils.isEmpty(url)) {
            callback.call(null);
            return;
        }
        String imgUrl = ApiUrls.getDownloadUrlWithSizeMark(url, sizeMark);
        Glide.with(context)
                .load(imgUrl)
                .asBitmap()
                .override(80, 80)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        callback.call(resource);
                    }
                });
    }


}

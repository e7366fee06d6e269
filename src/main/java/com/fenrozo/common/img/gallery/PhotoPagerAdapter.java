/*
 * Pager adapter that shows each image of a list as a zoomable PhotoView loaded by Glide. It keeps
 * a per-position cache of the views currently attached to the pager.
 */
package com.fenrozo.common.img.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.fenrozo.common.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageUrls = new ArrayList<>();
    private SparseArray<View> viewCache;
    private ViewGroup container;

    public PhotoPagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        // Keeps the caller's list itself rather than the initializer's empty list, so getCount
        // follows whatever that list holds.
        this.imageUrls = imageUrls;
        this.viewCache = new SparseArray<>(imageUrls.size());
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Dropping the cache entry here means a page scrolled back into range is rebuilt and its
        // image loaded again.
        viewCache.remove(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (this.container == null) {
            this.container = container;
        }
        View view = viewCache.get(position);
        if (view == null) {
            view = new PhotoView(context);
            // A failed load shows the no_data image instead of leaving the page blank.
            Glide.with(context).load(imageUrls.get(position))
                    .error(R.mipmap.no_data)
                    .into(((PhotoView) view));
            viewCache.put(position, view);
        }
        container.addView(view);
        return view;
    }
}

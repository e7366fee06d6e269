/*
 * Pages a fixed list of ImageViews in a ViewPager and reports page taps to an optional listener.
 * The list's own views serve as the page objects, so adding, removing and identity checks all work
 * on the same instances.
 */
package com.welvetec.sxtc.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class GuideAdapter extends PagerAdapter {

    private List<ImageView> images;
    private OnGuideItemClickListener listener;

    public GuideAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The list's own view is attached, not a copy. A view can have only one parent, so each
        // entry must be a distinct ImageView that is not attached anywhere else.
        ImageView view = images.get(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after the pages are built
                // still receives taps.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        container.addView(view);
        return view;
    }

    public void setOnItemClickListener(OnGuideItemClickListener listener) {
        this.listener = listener;
    }

    public static interface OnGuideItemClickListener {
        public void onItemClick(int position);
    }
}

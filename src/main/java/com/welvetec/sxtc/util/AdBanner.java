/*
 * Runs an ad carousel in a ViewPager, with a row of dot indicators below it. bind clears earlier
 * state through reset and copies the ads into its own list. It then installs an adapter whose very
 * large page count is mapped back to list entries by modulo, adds one dot per ad, and calls
 * setupPager. setupPager wires the dot updates, jumps to a start page and starts timed
 * auto-advance. The advance runnable re-posts itself every five seconds through a handler shared
 * by all instances, and touches on the pager pause and resume it.
 */
package com.welvetec.sxtc.util;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrozo.common.cloudserver.response.home.GetAdRespBody;
import com.fenrozo.common.enums.ImageSize;
import com.fenrozo.common.utils.StringUtils;
import com.welvetec.sxtc.R;

import java.util.ArrayList;
import java.util.List;

public class AdBanner {
    private Context context;
    private List<GetAdRespBody> ads = new ArrayList<>();
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Static, so every AdBanner shares this handler; each instance posts and removes only its own
     * autoScrollRunnable, so one banner never cancels another's timer.
     */
    private static Handler handler = new Handler();
    private OnAdClickListener clickListener;

    public AdBanner(Context context, ViewPager viewPager, LinearLayout indicatorLayout) {
        this.context = context;
        this.viewPager = viewPager;
        this.indicatorLayout = indicatorLayout;
    }

    /**
     * The ads are added to this object's own list, so later edits to the caller's list do not
     * reach the pager. The order matters: the adapter and dots must exist before setupPager,
     * because setCurrentItem fires onPageSelected, which reads one dot per ad.
     */
    public void bind(List<GetAdRespBody> list, OnAdClickListener clickListener) {
        reset();    // 每次重新bind之前，先重置，避免前面绑定的有影响
        this.ads.addAll(list);
        this.clickListener = clickListener;
        viewPager.setAdapter(new AdPagerAdapter());
        addIndicators();
        setupPager();
    }

    /**
     * Leaves the pager without its page listener and both containers empty; the next bind installs
     * a fresh adapter.
     */
    public void reset() {
        // 清空已绑定的数据
        if (ads != null) {
            ads.clear();
        }
        // 移除已设置的监听
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (clickListener != null) {
            clickListener = null;
        }
        // 移除ViewPager和指示器下的所有元素
        viewPager.removeAllViews();
        indicatorLayout.removeAllViews();
    }

    class AdPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A page count of Integer.MAX_VALUE lets the user swipe a very long way in either
            // direction from the start page; instantiateItem maps each position back onto the
            // list. With an empty list the count is still this large, and every page shows the
            // default image.
            return ads==null ? 1 : Integer.MAX_VALUE;    // 设置一个较大的数字实现循环
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            //如果广告为空的情况下则显示一个默认图
            if (ads.size() == 0) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.loadShopImageDefault(context, imageView, "", R.mipmap.ad_default1);
                container.addView(imageView);
                return imageView;
            } else {
                // Pager position to list index, e.g. 3 ads and position 20003 give 20003 % 3 = 2,
                // the third ad.
                final int index = position % ads.size();
                GetAdRespBody ad = ads.get(index);
                String imageUrl = ad.getAdImgUrl();

                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                // 加载广告图片
                if (StringUtils.isNotEmpty(imageUrl)) {
                    ImageLoader.loadShopImage(context, imageView, imageUrl, ImageSize.PICTURE_B.getSize(), R.mipmap.icon_pic_default);
                } else {
                    ImageLoader.loadShopImageDefault(context, imageView, "", ad.getDefaultId());
                }

                // 设置点击事件监听器
                if (clickListener != null) {
                    // index is the list position captured when the page was built, so the listener
                    // gets the ad's place in the list, not the pager position.
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            clickListener.onAdClick(ads.get(index), index, v);
                        }
                    });
                }
                container.addView(imageView);
                return imageView;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page's key object is its own ImageView, which is why isViewFromObject can
            // compare by identity and this cast holds.
            container.removeView((View) object);
        }
    }

    /**
     * 添加指示器的个数
     */
    private void addIndicators() {
        // Builds one 10dp dot per ad with an 8dp left gap. Only the first dot starts selected,
        // matching the start page, whose index is a multiple of the ad count.
        if (ads != null) {
            for (int i = 0; i < ads.size(); i++) {
                ImageView indicator = new ImageView(context);
                indicator.setScaleType(ImageView.ScaleType.FIT_CENTER);
                indicator.setImageResource(R.mipmap.icon_point); // 设置默认指示器样式
                if (i == 0) {
                    indicator.setImageResource(R.mipmap.icon_point_pre); // 第一个设置为选中的指示器样式
                }
                int w = dpToPx(10);
                int h = dpToPx(10);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
                params.leftMargin = dpToPx(8);
                indicatorLayout.addView(indicator, params);
            }
        }
    }

    private void setupPager() {
        if (ads == null || ads.size() == 0) {
            return;
        }
        // On each page change, reduces the page to a list index, resets every dot, then highlights
        // the matching one. This relies on indicatorLayout holding exactly ads.size() ImageView
        // children, as addIndicators built them.
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                if (ads.size() != 0) {
                    arg0 %= ads.size();
                    for (int i = 0; i < ads.size(); i++) {
                        ImageView indicator = (ImageView) indicatorLayout.getChildAt(i);
                        indicator.setImageResource(R.mipmap.icon_point); // 都设置为没选中的指示器样式
                        if (i == arg0) {
                            // 设置当前选中的在指示器的样式
                            indicator.setImageResource(R.mipmap.icon_point_pre);
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        };
        // The listener is added before the jump to page ads.size() * 10000, so the jump updates
        // the dots. With 3 ads that is page 30000, and 30000 % 3 = 0 selects the first ad and
        // first dot. Starting deep in the range leaves thousands of pages to swipe back through.
        viewPager.addOnPageChangeListener(pageChangeListener);
        // 初始显示在中间
        viewPager.setCurrentItem(ads.size() * 10000);
        // 自动滚动广告轮播
        if (ads != null && ads.size() > 1) {
            startAutoScroll();
        }

        // 按下时暂停自动轮播，抬起或取消后恢复
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        startAutoScroll();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the ViewPager, so swiping still works while
                // the timer is paused.
                return false;
            }
        });
    }

    /**
     * Advances one page, then calls startAutoScroll to queue itself again. This forms a loop that
     * repeats every 5 seconds until stopAutoScroll removes the pending post.
     */
    private Runnable autoScrollRunnable = new Runnable() {

        @Override
        public void run() {
            int index = viewPager.getCurrentItem();
            index++;
            viewPager.setCurrentItem(index);
            startAutoScroll();
        }

    };

    public void startAutoScroll() {
        // Removing first means repeated calls, from touch-up and from the runnable itself, never
        // queue two copies. With zero or one ad nothing is posted.
        stopAutoScroll();
        if (ads != null && ads.size() > 1) {
            handler.postDelayed(autoScrollRunnable, 5000);
        }
    }

    public void stopAutoScroll() {
        if (autoScrollRunnable != null && handler != null) {
            handler.removeCallbacks(autoScrollRunnable);
        }
    }

    public int dpToPx(int dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 10dp at density 1.5
        // gives 15.5, which becomes 15; at density 2.0 it gives 20.5, which becomes 20.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Called on a tap with the tapped ad, its index in the bound list and the clicked view.
     */
    public interface OnAdClickListener {
        void onAdClick(GetAdRespBody ad, int index, View v);
    }
}

/*
 * Supplies ViewPager pages that each show one shop card, inflated from shopinfo_layout and filled
 * by TqViewPagerHelper.bindCard with the shop at the same position in shopItems. The page count
 * starts at 1 and is set only through setCount, independent of the list size. Callers must keep it
 * no larger than shopItems, since each page reads its shop by position.
 */
package com.welvetec.sxtc.fragment.tq;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvetec.sxtc.R;

import java.util.List;

public class TqPagerAdapter extends PagerAdapter {
    private int count = 1;
    private List<CardView> cardViews;
    private Context context;
    private List<ShopMarkerItem> shopItems;

    public TqPagerAdapter(List<CardView> cardViews, Context context, List<ShopMarkerItem> shopItems) {
        this.cardViews = cardViews;
        this.context = context;
        this.shopItems = shopItems;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their root view, which instantiateItem returns.
        return view == o;
    }

    @Override
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        // Notifying makes the pager query the count again. Because getItemPosition returns
        // POSITION_NONE, all pages are then rebuilt.
        this.notifyDataSetChanged();
    }

    // Every page is made again after a change, so a page never keeps the shop it first bound.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    //销毁Item
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.e("TqPagerAdapter", String.format("destroyItem:position:" + position));
        // object is the view returned by instantiateItem, so removing it undoes the addView there.
        container.removeView((View) object);
    }

    //实例化Item
    @Override
    public Object instantiateItem(ViewGroup container, int i) {
        Log.e("TqPagerAdapter", String.format("instantiateItem:position:" + i));
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.shopinfo_layout, container, false);
        // Narrows the card horizontally to 98% of its width.
        view.setScaleX(0.98f);
        //将inflate的View添加到父ViewGroup中
        container.addView(view);
        // i must be below shopItems.size().
        ShopMarkerItem shopItem = shopItems.get(i);
        TqViewPagerHelper.bindCard(context, view, shopItem);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        return view;
    }
}

/*
 * Connects a ViewPager of shop cards to the map. attach creates a TqPagerAdapter over the shop
 * list shared by reference and registers a page listener. Turning to a page selects that shop
 * through TqDataManager, enlarging its marker icon. bindCard fills one card with name, town and
 * distance, sold count and logo. attach must run before setCount, since the adapter is created
 * there.
 */
package com.welvetec.sxtc.fragment.tq;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager助手类，加载图片
 */

public class TqViewPagerHelper {
    private Context context;
    private ViewPager viewPager;
    private List<CardView> cardViews = new ArrayList<>();
    private TqPagerAdapter adapter;
    private List<ShopMarkerItem> shopItems;
    private TqDataManager dataManager;

    public TqViewPagerHelper(Context context, List<ShopMarkerItem> shopItems, TqDataManager dataManager) {
        this.context = context;
        this.shopItems = shopItems;
        this.dataManager = dataManager;
    }

    //加载图片，设置信息
    public static void bindCard(Context context, View view, ShopMarkerItem item) {
        ImageView shopImg = (ImageView) view.findViewById(R.id.shop_img);
        TextView shopName = (TextView) view.findViewById(R.id.shop_name);
        TextView shopDiscount = (TextView) view.findViewById(R.id.shop_discount);
        TextView sold = (TextView) view.findViewById(R.id.sold);
        TextView location = (TextView) view.findViewById(R.id.location);
        shopName.setText(item.getShopName());
        // An empty or null town name blanks the whole location. Otherwise the town name and the
        // distance are joined with no separator.
        location.setText(
                TextUtils.isEmpty(item.getTownName())
                        ? ""
                        : item.getTownName() + item.getDistance().toString());
        // A null sold count is shown as 0.
        sold.setText(String.format("已售%s单",
                item.getSoldNumber() == null ? 0 : item.getSoldNumber().intValue()));
        // The logo is requested by its id string, so a null logo id throws here.
        ImageLoader.loadImage(context, shopImg, item.getShopLogoId().toString());
    }

    //设置ViewPager的视图数量
    public void setCount(int count) {
        adapter.setCount(count);
    }

    //设置ViewPager
    public void attach(ViewPager viewPager) {
        this.viewPager = viewPager;
        adapter = new TqPagerAdapter(cardViews, context, shopItems);
        viewPager.setAdapter(adapter);
        addPageListener();
    }

    //跟地图联动
    private void addPageListener() {
        // ViewPage监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page position indexes shopItems, so the list order must match the page
                // order.
                dataManager.selectItem(shopItems.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}

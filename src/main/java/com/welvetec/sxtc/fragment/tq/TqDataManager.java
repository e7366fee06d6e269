/*
 * Fetches shops around a point from the search service, wraps each result as a ShopMarkerItem, and
 * controls which of them show on the AMap map. searchNearby replaces allItems and reapplies the
 * current category. setCategory, showAll and applyRecommendFilter rebuild visibleItems, toggle
 * marker visibility and notify the listener with an action code: 2 after a category or filter
 * change, 1 after showAll. setCategory and showAll create markers and avatar views only for
 * visible items that lack them, then start Glide logo loads that redraw the marker icons.
 * setContext and setMap must be called before results arrive, since marker creation and image
 * loading use them.
 */
package com.welvetec.sxtc.fragment.tq;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenrozo.bll.SearchBillBean;
import com.fenrozo.bll.SearchShopBll;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.cloudserver.response.search.SearchShopRespBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.welvetec.sxtc.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

public class TqDataManager {
    /**
     * The server's all-category id: no column filter.
     */
    public static final Long ALL_CATEGORY_ID = 1L;//全部分类
    private static final Integer SEARCH_RADIUS = 5000;//搜索半径
    /**
     * The largest int is used as page size so the request sets no practical cap on the number of
     * results.
     */
    private static final Integer PAGE_SIZE = Integer.MAX_VALUE;//最多搜索量

    /**
     * Items whose recommendType equals this value survive applyRecommendFilter.
     */
    private static int recommendType = 1; //筛选值：主打

    private Context context;
    private SearchBillBean searchBill = new SearchBillBean();
    private SearchShopBll shopSearcher = new SearchShopBll();
    private List<ShopMarkerItem> allItems = new ArrayList<>();
    private List<ShopMarkerItem> visibleItems = new ArrayList<>();
    /**
     * Item whose marker currently carries the enlarged icon; null until the first selectItem.
     */
    private ShopMarkerItem selectedItem;
    /**
     * Remembered so that each new search result is filtered by the category last chosen.
     */
    private Long categoryId = ALL_CATEGORY_ID;
    private AMap map;
    private PageSelectListener listener;

    /**
     * The searcher keeps this one bean, so later setters on searchBill affect every following
     * search.
     */
    public TqDataManager() {
        shopSearcher.setSearchBillBean(searchBill);
        searchBill.setSearchRadius(SEARCH_RADIUS);
        searchBill.setPageSize(PAGE_SIZE);
    }

    /**
     * 设置城市id
     */
    public void setCityCode(Long cityCode) {
        // cityCode must not be null, since its toString is called for the log.
        Log.e("TqDataManage", cityCode.toString());
        searchBill.setCityCode(cityCode);
    }

    /*
     * 搜索附近
     */
    public void searchNearby(LatLng latLng) {
        // Coordinates are written into the shared search bill before the request, so the search
        // uses them.
        searchBill.setLatitude(latLng.latitude);
        searchBill.setLongitude(latLng.longitude);
        shopSearcher.searchShop(new Action1() {
            @Override
            public void call(Object o) {
                handleResult((ListResult) o);
            }

            // Each response body becomes a new ShopMarkerItem, so allItems is replaced wholesale.
            // Reapplying categoryId then creates markers and loads logos for the items that pass
            // the filter.
            public void handleResult(ListResult<SearchShopRespBody> result) {
                List<ShopMarkerItem> lst = new ArrayList<>();
                for (SearchShopRespBody body : result.getLst()) {
                    ShopMarkerItem item = new ShopMarkerItem();
                    copyFrom(body, item);
                    lst.add(item);
                }
                allItems.clear();
                allItems.addAll(lst);
                setCategory(categoryId);
            }
        }, new Action2() {
            @Override
            public void call(Object o, Object o2) {
                handleError((Integer)o,(String)o2);
            }

            // Errors are only logged; allItems, visibleItems and the markers keep their previous
            // state.
            public void handleError(Integer key, String msg) {
                Log.e("TqDataManage"+ "searchShop", msg);
            }

        });
    }

    //复制信息
    public void copyFrom(SearchShopRespBody src, ShopMarkerItem target) {
        // Only the search fields are copied; marker, avatar view and both flags keep their
        // defaults on the new item.
        target.setColumnId(src.getColumnId());
        target.setShopId(src.getShopId());
        target.setLatitude(src.getLatitude());
        target.setLongitude(src.getLongitude());
        target.setShopLogoId(src.getShopLogoId());
        target.setShopName(src.getShopName());
        target.setRecommendType(src.getRecommendType());
        target.setDistance(src.getDistance());
        target.setTelephone(src.getTelephone());
        target.setAddress(src.getAddress());
        target.setSoldNumber(src.getSoldNumber());
        target.setTownName(src.getTownName());
    }

    //处理回调
    private void notifyListener(int action) {
        // Without a listener the change still applies, only the notification is skipped.
        if (listener != null) {
            listener.onItemSelected(action);
        }
    }

    //更新分类
    public void setCategory(Long id) {
        // id must not be null, since its toString is called for the log.
        Log.e("TqDataManage", "category id" + id.toString());
        this.categoryId = id;
        // This branch shows every result, creating the markers not made yet.
        if (id.equals(ALL_CATEGORY_ID)) {
            visibleItems.clear();
            visibleItems.addAll(allItems);
            for (ShopMarkerItem item : allItems) {
                setMarkerVisible(item.getMarker(), true);
            }
            createMarkers();
            notifyListener(2);
        } else {
            visibleItems.clear();
            for (ShopMarkerItem item : allItems) {
                // Every marker is hidden first and the matching ones shown again. Column and
                // category ids compare by int value, so an item with column 7 stays visible for id
                // 7.
                setMarkerVisible(item.getMarker(), false);
                if (item.getColumnId().intValue() == id.intValue()) {
                    visibleItems.add(item);
                    setMarkerVisible(item.getMarker(), true);
                }
            }
            createMarkers();
            notifyListener(2);
        }
    }

    /**
     * 筛选搜索结果：主打
     */
    public void applyRecommendFilter() {
        // The copy is needed because visibleItems is cleared and refilled. The filter therefore
        // narrows the current category's selection rather than all results, and it creates no
        // markers.
        List<ShopMarkerItem> oldItems = new ArrayList<>(visibleItems);
        visibleItems.clear();
        for (ShopMarkerItem item : oldItems) {
            setMarkerVisible(item.getMarker(), false);
            if (item.getRecommendType().intValue() == recommendType) {
                visibleItems.add(item);
                setMarkerVisible(item.getMarker(), true);
            }
        }
        notifyListener(2);
    }


    //隐藏/显示标记
    private void setMarkerVisible(Marker marker, boolean visible) {
        // Items without a marker yet are skipped; createMarkers makes their markers later.
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    //显示全部
    public void showAll() {
        // Reveals existing markers and creates the ones not made yet.
        visibleItems.clear();
        visibleItems.addAll(allItems);
        for (ShopMarkerItem item : visibleItems) {
            setMarkerVisible(item.getMarker(), true);
        }
        createMarkers();
        notifyListener(1);
    }

    public void setListener(PageSelectListener listener) {
        this.listener = listener;
    }

    public void setVisibleItems(List<ShopMarkerItem> visibleItems) {
        this.visibleItems = visibleItems;
    }

    //选中条目
    public void selectItem(ShopMarkerItem item) {
        // The previous selection is shrunk before selectedItem is replaced, so at most one marker
        // shows the big icon. The assignment must come before enlargeAvatar, which reads
        // selectedItem.
        shrinkSelected();
        selectedItem = item;
        enlargeAvatar(item.getAvatarView());
    }

    //放大Avatar
    public void enlargeAvatar(AvatarView avatarView) {
        // The view is enlarged before the capture so the big icon shows the enlarged state. The
        // selected item must already have a marker.
        avatarView.enlarge();
        selectedItem.getMarker().setIcon(BitmapDescriptorFactory.fromBitmap(selectedItem.getBigAvatarViewBitmap()));
    }

    //缩小
    public void shrinkSelected() {
        if (selectedItem != null) {
            // Restores the normal-size icon, captured after shrinking the view.
            selectedItem.getAvatarView().shrink();
            selectedItem.getMarker().setIcon(BitmapDescriptorFactory.fromBitmap(selectedItem.getAvatarViewBitmap()));
        }
    }

    //创建标记点
    private void createMarkers() {
        // Only items lacking a marker get one, so repeated calls never duplicate markers.
        for (ShopMarkerItem item : visibleItems) {
            if (item.getMarker() == null) {
                createMarker(item);
            }
        }
        loadPictures();
    }

    //创建标记
    private void createMarker(ShopMarkerItem item) {
        // Requires context and map to be set. The avatar view is attached before makeMarker
        // because the icon is captured from it.
        AvatarView avatarView = new AvatarView(context);
        item.setAvatarView(avatarView);
        Marker marker = map.addMarker(item.makeMarker());
        item.setMarker(marker);
    }

    //加载图片
    private void loadPictures() {
        // A load starts for each visible item whose logo has not arrived yet. One that is still in
        // flight can be requested again by the next call.
        for (final ShopMarkerItem item : visibleItems) {
            if (item.isDownloadPic() == false) {
                Log.e("TqDataManage", item.getPicUrl());
                Glide.with(context)
                        .load(item.getPicUrl())
                        .asBitmap()
                        .override(80, 80)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                                Log.e("TqDataManage", "setBitmap");
                                // Loads finish asynchronously, so the icon size is chosen by
                                // whether the item is the selected one at that moment.
                                item.getAvatarView().setBitmap(bitmap);
                                item.getMarker().setIcon(BitmapDescriptorFactory.fromBitmap(item == selectedItem
                                        ? item.getBigAvatarViewBitmap() : item.getAvatarViewBitmap()));
                                item.setDownloadPic(true);
                            }
                        });
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setMap(AMap map) {
        this.map = map;
    }


    /**
     * Receives the action code from notifyListener: 1 after showAll, 2 after a category or filter
     * change.
     */
    public interface PageSelectListener {
        public void onItemSelected(int action);
    }
}

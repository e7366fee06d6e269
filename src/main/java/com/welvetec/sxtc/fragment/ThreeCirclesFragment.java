/*
 * Consume tab. It loads an ad banner, a grid of categories and a list of recommended shops for the
 * current city, and routes taps to the category, shop, search, chat, map and red-packet screens.
 * loadData decides the first load: with no saved or located city it asks LocationHelper for a
 * location and lets onLocationChanged save a successful result before calling refresh; otherwise
 * it calls refresh directly. refresh copies the city code and coordinates from UserMsgManager into
 * the request beans, then starts loadAds, loadCategories and loadShops one after another.
 * Pull-to-refresh calls refresh again, and only the shop load stops its spinner. The categories
 * and shops lists belong to this fragment and are refilled in place for their adapters.
 */
package com.welvetec.sxtc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenrozo.bean.resp.ClassifyInfoResp;
import com.fenrozo.bll.GetAdBill;
import com.fenrozo.bll.SearchBillBean;
import com.fenrozo.bll.SearchShopBll;
import com.fenrozo.bll.ThreeCircleBill;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.adapter.listview.LoadMoreCommonRecycleAdapter;
import com.fenrozo.common.base.BaseFragment;
import com.fenrozo.common.cloudserver.response.home.GetAdRespBody;
import com.fenrozo.common.cloudserver.response.search.SearchShopRespBody;
import com.fenrozo.common.enums.ModuleType;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.LocationUtils;
import com.fenrozo.common.utils.SharePreferenceUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.BaseCategoryActivity;
import com.welvetec.sxtc.activity.MainActivity;
import com.welvetec.sxtc.activity.SearchShopActivity;
import com.welvetec.sxtc.activity.common.BusinessWebViewActivity;
import com.welvetec.sxtc.activity.common.CommonWebViewActivity;
import com.welvetec.sxtc.activity.tq.AllCategoryActivity;
import com.welvetec.sxtc.activity.tq.shop.ShopDetailActivity;
import com.welvetec.sxtc.adapter.tq.CategoryAdapter;
import com.welvetec.sxtc.adapter.tq.ChoiceShopAdapter;
import com.welvetec.sxtc.util.AdBanner;
import com.welvetec.sxtc.util.ChatHelper;
import com.welvetec.sxtc.util.LocationHelper;
import com.welvetec.sxtc.util.StateViewUtils;
import com.welvetec.sxtc.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费（闪享小店）首页：广告轮播、分类、优质商家推荐，城市、地图、消息、搜索和抢红包入口
 */
public class ThreeCirclesFragment extends BaseFragment implements AMapLocationListener {

    @BindView(R.id.mVp_home_ad)
    ViewPager mVp_home_ad;
    @BindView(R.id.mLl_home_indicator)
    LinearLayout mLl_home_indicator;
    @BindView(R.id.mRcv_home_category)
    RecyclerView mRcv_home_category;
    @BindView(R.id.mIv_home_recommend)
    ImageView mIvHomeRecommend;
    @BindView(R.id.mIv_recomment_more)
    ImageView mIvRecommentMore;
    @BindView(R.id.mLl_recomment_more)
    RelativeLayout mLlRecommentMore;
    @BindView(R.id.mRcv_home_recommend)
    RecyclerView mRcvHomeRecommend;
    @BindView(R.id.choice_multistateview)
    MultiStateView choice_multistateview;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.iv_home_city)
    ImageView mIvHomeCity;
    @BindView(R.id.rl_home_city)
    RelativeLayout mRlHomeCity;
    @BindView(R.id.iv_home_msg)
    ImageView mIvHomeMsg;
    @BindView(R.id.tv_home_unread)
    TextView unreadMsg;
    @BindView(R.id.rl_home_msg)
    RelativeLayout mRlHomeMsg;
    @BindView(R.id.rl_home_search)
    RelativeLayout mRlHomeSearch;
    @BindView(R.id.rl_home_top)
    RelativeLayout mRlHomeTop;
    @BindView(R.id.tv_toutiao_des)
    TextView mTvToutiaoDes;
    @BindView(R.id.iv_home_toutiao)
    ImageView mIvHomeToutiao;
    @BindView(R.id.tv_qiang_hong_bao)
    TextView mTvQiangHongBao;
    @BindView(R.id.rl_red_package)
    RelativeLayout mRlRedPackage;
    @BindView(R.id.view_space)
    View view_space;
    @BindView(R.id.swipe_home)
    SwipeRefreshLayout swipe_home;
    @BindView(R.id.three_scroll)
    NestedScrollView three_scroll;

    /**
     * Created in initView around the ad ViewPager and its indicator row; loadAds binds data to it
     * on each refresh.
     */
    private AdBanner adBanner;
    private GetAdBill getAdBill = new GetAdBill();
    private ThreeCircleBill threeCircleBill = new ThreeCircleBill();
    private SearchShopBll searchShopBll = new SearchShopBll();
    /**
     * Query for the recommended-shop list: it is set once in initView, then refresh adds the city
     * code and coordinates to this same object.
     */
    private SearchBillBean searchBill = new SearchBillBean();

    /**
     * The adapters are constructed with these two lists, and the loaders clear and refill them in
     * place before calling notifyDataSetChanged.
     */
    private List<ClassifyInfoResp> categories = new ArrayList<>();
    private List<SearchShopRespBody> shops = new ArrayList<>();
    private CategoryAdapter categoryAdapter;
    private ChoiceShopAdapter shopAdapter;
    /**
     * Created on the first map tap and reused after that.
     */
    private TqMapFragment tqMapFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.fragment_three_circles);
    }

    @Override
    public void initView() {
        // AdBanner gets the host activity, the pager and the indicator container; it stays empty
        // until loadAds binds data.
        adBanner = new AdBanner(getActivity(), mVp_home_ad, mLl_home_indicator);

        // 分类一行5个，最多显示10个
        mRcv_home_category.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRcv_home_category.setNestedScrollingEnabled(false);
        categoryAdapter = new CategoryAdapter(getActivity(), categories, true);
        mRcv_home_category.setAdapter(categoryAdapter);

        // Recommended shops appear in a plain vertical list; as with the category grid, nested
        // scrolling is turned off.
        mRcvHomeRecommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcvHomeRecommend.setNestedScrollingEnabled(false);
        shopAdapter = new ChoiceShopAdapter(getActivity(), shops);
        mRcvHomeRecommend.setAdapter(shopAdapter);

        // 优质商家推荐
        searchBill.setRecommendType(2);
        searchBill.setOrderBy(5);
        searchBill.setPageNo(1);
        // Handed over only once here; refresh later changes this same searchBill instead of
        // handing it over again.
        searchShopBll.setSearchBillBean(searchBill);
        // 一级分类
        threeCircleBill.setParentClassifyId(0);
    }

    @Override
    public void initListener() {
        swipe_home.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads all three sections; the spinner is stopped only by
                // loadShops' callbacks.
                refresh();
            }
        });

        // 点击城市名选择城市，结果由 MainActivity 写回并刷新本页
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "C_TQ_LOCATION");
                ((MainActivity) getActivity()).pickCity(mTvCity);
            }
        });

        categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(getActivity(), "C_TQ_CATEGORY");
                // position indexes the same categories list that the adapter was built on.
                ClassifyInfoResp category = categories.get(position);
                // id 为 1 的分类是"全部"，其它页面的分类列表都跳过它
                if (category.getClassifyId() == 1) {
                    startActivity(new Intent(getActivity(), AllCategoryActivity.class));
                } else {
                    // Any other category opens BaseCategoryActivity with its id and name.
                    BaseCategoryActivity.start(getActivity(), category.getClassifyId(), category.getClassifyName());
                }
            }
        });

        shopAdapter.setOnItemClickListener(new LoadMoreCommonRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(getActivity(), "C_TQ_SHOP_DETAILS");
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                // The shop id comes from the shops list at the tapped position, which is the list
                // the adapter was built on.
                intent.putExtra("shopId", shops.get(position).getShopId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // 没选过城市也没定位过：先定位一次，按定到的城市加载
        if (StringUtils.isEmpty(SharePreferenceUtil.getString(getActivity(), "city_name"))
                && StringUtils.isEmpty(UserMsgManager.getSingleton().getLocationCityName())) {
            // This fragment is the listener, so the result arrives in onLocationChanged, which
            // then calls refresh.
            LocationHelper.getInstance().requestLocation(getActivity(), this);
        } else {
            refresh();
        }
    }

    /**
     * 定位结果像商家列表页那样存下（城市、城市编码、经纬度、地址），再按它加载；定位失败时照旧加载
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Removed first so that later location updates don't call refresh again; onDestroyView
        // also removes it in case no result ever arrives.
        LocationHelper.getInstance().removeListener(this);
        // Error code 0 is AMap's success value; only then are the latitude, longitude, ad code,
        // province, city and address saved.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            SharePreferenceUtil.setValue(getActivity(), "Latitude", String.valueOf(aMapLocation.getLatitude()));
            SharePreferenceUtil.setValue(getActivity(), "Longitude", String.valueOf(aMapLocation.getLongitude()));
            SharePreferenceUtil.setValue(getActivity(), "city_add_code", aMapLocation.getAdCode());
            SharePreferenceUtil.setValue(getActivity(), "location_code", aMapLocation.getAdCode());
            SharePreferenceUtil.setValue(getActivity(), "location_province_name", aMapLocation.getProvince());
            SharePreferenceUtil.setValue(getActivity(), "location_city_name", aMapLocation.getCity());
            SharePreferenceUtil.setValue(getActivity(), "loacationAddress", LocationUtils.getLocation(aMapLocation));
        }
        // Called on success and failure alike, so a failed location still loads the page with
        // whatever city is already known.
        refresh();
    }

    /**
     * 按当前城市重新加载广告、分类和推荐商家
     */
    @Override
    public void refresh() {
        showCity();
        // A city code of 0 counts as unset: the three beans then keep whatever city code they
        // already had, for example an earlier city or none.
        Long cityCode = UserMsgManager.getSingleton().getCityCode();
        if (cityCode != 0) {
            getAdBill.setCityCode(cityCode);
            threeCircleBill.setCityCode(cityCode);
            searchBill.setCityCode(cityCode);
        }
        // Longitude 0 likewise counts as no position and leaves the shop query's earlier
        // coordinates in place; latitude is only set together with longitude.
        if (UserMsgManager.getSingleton().getLongtitude() != 0) {
            searchBill.setLongitude(UserMsgManager.getSingleton().getLongtitude());
            searchBill.setLatitude(UserMsgManager.getSingleton().getLatitude());
        }
        // The three loads start one after another without waiting for each other, and each handles
        // its own success and failure.
        loadAds();
        loadCategories();
        loadShops();
    }

    private void showCity() {
        // The user's saved city_name takes precedence over the located city name; if both are
        // empty, the city text is left as it was.
        String cityName = SharePreferenceUtil.getString(getActivity(), "city_name");
        if (StringUtils.isEmpty(cityName)) {
            cityName = UserMsgManager.getSingleton().getLocationCityName();
        }
        if (StringUtils.isNotEmpty(cityName)) {
            mTvCity.setText(cityName);
        }
    }

    private void loadAds() {
        getAdBill.getAd(new Action1<List<GetAdRespBody>>() {
            @Override
            public void call(List<GetAdRespBody> ads) {
                // A null ad list becomes an empty one; a tapped ad opens its link in
                // CommonWebViewActivity with validLogin false, and an ad without a link does
                // nothing.
                adBanner.bind(ads != null ? ads : new ArrayList<GetAdRespBody>(), new AdBanner.OnAdClickListener() {
                    @Override
                    public void onAdClick(GetAdRespBody data, int position, View view) {
                        MobclickAgent.onEvent(getActivity(), "C_TQ_BANNER");
                        if (StringUtils.isNotEmpty(data.getAdLink())) {
                            Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                            intent.putExtra("load_url", data.getAdLink());
                            intent.putExtra("validLogin", false);
                            startActivity(intent);
                        }
                    }
                });
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String message) {
                // On failure the banner is bound to an empty list with no click listener.
                adBanner.bind(new ArrayList<GetAdRespBody>(), null);
            }
        });
    }

    private void loadCategories() {
        threeCircleBill.getOperationClassify(new Action1<ListResult<ClassifyInfoResp>>() {
            @Override
            public void call(ListResult<ClassifyInfoResp> result) {
                // Cleared, then refilled: a null result or null list leaves the grid empty, while
                // a failure keeps the old categories and only shows a toast.
                categories.clear();
                if (result != null && result.getLst() != null) {
                    categories.addAll(result.getLst());
                }
                categoryAdapter.notifyDataSetChanged();
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    private void loadShops() {
        searchShopBll.searchShop(new Action1<ListResult<SearchShopRespBody>>() {
            @Override
            public void call(ListResult<SearchShopRespBody> result) {
                // The spinner stops on both outcomes, before the list changes.
                stopRefreshing();
                shops.clear();
                if (result != null && result.getLst() != null) {
                    shops.addAll(result.getLst());
                }
                shopAdapter.notifyDataSetChanged();
                // StateViewUtils chooses the MultiStateView state from the refilled list.
                StateViewUtils.showListState(shops, choice_multistateview);
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String message) {
                stopRefreshing();
                // The old shops stay on failure; whether any remain is passed to showErrorState
                // along with the code and message.
                StateViewUtils.showErrorState(shops.size() > 0, code, message, choice_multistateview);
            }
        });
    }

    private void stopRefreshing() {
        // Guards against swipe_home being null when a callback comes back.
        if (swipe_home != null) {
            swipe_home.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // unreadMsg is the badge TextView in this fragment's own top bar, refreshed on resume and
        // when the fragment becomes visible.
        ChatHelper.updateUnreadBadge(getActivity(), unreadMsg);
    }

    @Override
    public void onVisible() {
        ChatHelper.updateUnreadBadge(getActivity(), unreadMsg);
    }

    @Override
    public void onDestroyView() {
        // Removed before super so that a location result arriving after the view is gone doesn't
        // start a refresh.
        LocationHelper.getInstance().removeListener(this);
        super.onDestroyView();
    }

    /**
     * 更多优质商家
     */
    @OnClick(R.id.mLl_recomment_more)
    void onClick(View view) {
        // The more-shops link opens BaseCategoryActivity with id 0 and the name 全部分类.
        BaseCategoryActivity.start(getActivity(), 0, "全部分类");
    }

    /**
     * 附近商家地图，返回键回到本页
     */
    @OnClick(R.id.rl_home_city)
    void startToDitu() {
        MobclickAgent.onEvent(getActivity(), "C_TQ_LOCATION");
        // Created on first use and kept, so repeated map taps switch to the same instance; this
        // also casts the host to MainActivity.
        if (tqMapFragment == null) {
            tqMapFragment = new TqMapFragment();
        }
        ((MainActivity) getActivity()).switchFragment(tqMapFragment);
    }

    @OnClick(R.id.rl_home_msg)
    void startToMsg() {
        // The message entry opens the same chat list as HomeFragment and MineFragment.
        MobclickAgent.onEvent(getActivity(), "C_TQ_MSG");
        ChatHelper.openChatList(getActivity());
    }

    @OnClick(R.id.rl_home_search)
    void startToSearch() {
        MobclickAgent.onEvent(getActivity(), "C_TQ_SEARCH");
        Intent intent = new Intent(getActivity(), SearchShopActivity.class);
        // is_from_home is sent as true with the search screen intent.
        intent.putExtra("is_from_home", true);
        startActivity(intent);
    }

    /**
     * 抢红包，红包页面需要登录
     */
    @OnClick(R.id.rl_red_package)
    void startToRedPackage() {
        // Uses the same Umeng event and web view type as HomeFragment's red-packet entry.
        MobclickAgent.onEvent(getActivity(), "C_HOME_REDPACKAGE");
        Intent intent = new Intent(getActivity(), BusinessWebViewActivity.class);
        intent.putExtra("business_web_view_type", ModuleType.RED_PACKET.getValue());
        startActivity(intent);
    }
}

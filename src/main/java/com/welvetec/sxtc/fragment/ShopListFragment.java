/*
 * Shows a paged, filterable list of shops, driven by one SearchBillBean (searchBill) that every
 * reload reads. initData builds searchBill from the fragment arguments and passes it to
 * searchShopBll once. After that, the filter menus, the recommend toggle, location updates and
 * paging change its fields and reload through loadShops, whose callback fills the shared shopList.
 * The three filter tabs (category, district, sort) share one popup: each tap copies its source
 * list into currentMenuItems, and a pick is mapped back to a search field by menu type 1, 2 or 3.
 * A location fix that reports an area code different from the stored city code reloads from page
 * one.
 */
package com.welvetec.sxtc.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenrozo.bean.busiss.BasePopMenuBean;
import com.fenrozo.bean.constant.Constant;
import com.fenrozo.bean.enumeration.AreaLevelEnum;
import com.fenrozo.bean.resp.ClassifyInfoResp;
import com.fenrozo.bll.AreaBill;
import com.fenrozo.bll.SearchBillBean;
import com.fenrozo.bll.SearchShopBll;
import com.fenrozo.bll.ThreeCircleBill;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.BaseFragment;
import com.fenrozo.common.cloudserver.response.search.SearchShopRespBody;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.LocationUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.SharePreferenceUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.view.MultiStateView;
import com.fenrozo.dao.db.entitiy.GetAreasResBody;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.BaseCategoryActivity;
import com.welvetec.sxtc.activity.ChatListActivity;
import com.welvetec.sxtc.activity.SearchShopActivity;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.activity.tq.shop.ShopDetailActivity;
import com.welvetec.sxtc.adapter.ShopListAdapter;
import com.welvetec.sxtc.util.LocationHelper;
import com.welvetec.sxtc.util.PopMenuHelper;
import com.welvetec.sxtc.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺列表页面的Fragment
 */

public class ShopListFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener {
    @BindView(R.id.mLl_first_select)
    LinearLayout mMLlFirstSelect;
    @BindView(R.id.mLl_second_select)
    LinearLayout mMLlSecondSelect;
    @BindView(R.id.mLl_third_select)
    LinearLayout mMLlThirdSelect;
    @BindView(R.id.mIv_first_select)
    ImageView mMIvFirstSelect;
    @BindView(R.id.mIv_second_select)
    ImageView mMIvSecondSelect;
    @BindView(R.id.mIv_third_select)
    ImageView mMIvThirdSelect;
    /**
     * Anchor view the shared filter popup drops down below in toggleFilterMenu.
     */
    @BindView(R.id.mLl_menu)
    LinearLayout mMLlMenu;
    @BindView(R.id.listview)
    SwipeRefreshRecyclerView mRcvShopList;
    @BindView(R.id.mTv_first_select)
    TextView mMTvFirstSelect;
    @BindView(R.id.mTv_second_select)
    TextView mMTvSecondSelect;
    @BindView(R.id.mTv_third_select)
    TextView mMTvThirdSelect;
    /**
     * Its background shows the recommend type: icon_shop_you when the type is 2, icon_quan when it
     * is null, as set in initSearchParams and toggleAllShop.
     */
    @BindView(R.id.ib_all_shop)
    ImageButton mIBtnAllShop;
    @BindView(R.id.mTv_location)
    TextView mMTvLocation;
    @BindView(R.id.mIv_refresh_location)
    ImageView mMIvRefreshLocation;
    /**
     * Shown only when updateLocationVisibility finds that the stored city code and the given
     * location code match.
     */
    @BindView(R.id.rl_location)
    View locationRootView;
    @BindView(R.id.et_search_content)
    EditText mEtSearchContent;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;

    @BindView(R.id.multistateview)
    MultiStateView multistateview; //整个视图的加载提示、错误提示、空提示的状态视图

    private ShopListAdapter adapter;
    /**
     * The same list instance is given to the adapter and to setShops, so pages accumulate in it;
     * loadShops clears it only when pageNo is 1.
     */
    private List<SearchShopRespBody> shopList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    // 筛选项数据
    private List<BasePopMenuBean> currentMenuItems = new ArrayList<>();
    /**
     * Filled asynchronously by loadClassifyMenu; it stays empty until the response arrives.
     */
    private List<BasePopMenuBean> classifyMenuItems = new ArrayList<>();
    /**
     * Filled asynchronously by loadDistricts, with a key-0 "推荐" entry first.
     */
    private List<BasePopMenuBean> districtMenuItems = new ArrayList<>();
    private List<BasePopMenuBean> sortMenuItems = new ArrayList<>();
    private PopupWindow popupWindow;

    private PopMenuHelper popMenuHelper;
    /**
     * 0 stands for all categories and is sent to the server as a null classify id.
     */
    private int classifyId;
    private String classifyName;
    private SearchShopBll searchShopBll = new SearchShopBll();
    private SearchBillBean searchBill;
    /**
     * 1-based page of the current search; refreshData resets it to 1, and load-more increments it.
     */
    private int pageNo = 1;
    /**
     * Record count reported by the last search response; load-more stops once shopList reaches it.
     */
    private int totalCount;
    private RotateAnimation rotateAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Passes the layout id to the base class's two-argument onCreate.
        super.onCreate(savedInstanceState, R.layout.fragment_shop_list);
    }

    @Override
    protected void initData() {
        // Without arguments the fragment opens on all categories, id 0 with label "全部分类".
        Bundle arguments = getArguments();
        if (arguments != null) {
            classifyId = arguments.getInt("classifyId");
            classifyName = arguments.getString("classifyName");
        } else {
            classifyId = 0;
            classifyName = "全部分类";
        }
        mMTvFirstSelect.setText(classifyName);


        // searchBill must exist before loadShops writes the city fields into it. loadClassifyMenu
        // runs after initSearchParams so it sees classifyId after a search from home has reset it
        // to 0, and the checked menu item matches.
        initSearchParams(arguments);
        loadClassifyMenu(classifyId);
        initSortMenu();
        loadDistricts();
        loadShops();
        initRotateAnimation();
        // Uses the area code saved by the last successful location fix to decide whether the
        // location bar shows.
        updateLocationVisibility(SharePreferenceUtil.getString(mActivity, "location_code"));
    }

    /**
     * 初始化搜索参数
     * <p>
     * 大概的流程是
     * 1、判断是否有搜索关键字，有的话将关键字设置到SearchBillBean
     * 2、判断是在全部分类还是在具体分类里面，设置分类及推荐类型
     * 3、有定位地址时设置经纬度和城市
     */
    private void initSearchParams(Bundle arguments) {

        // Search mode: shows the search bar with the key and the cursor at its end. TYPE_NULL
        // keeps the keyboard from opening, because tapping the field returns to the search screen
        // instead of editing.
        if (arguments != null && arguments.getString("searchKey") != null) {
            mRlSearch.setVisibility(View.VISIBLE);
            String searchKey = arguments.getString("searchKey");
            mEtSearchContent.setText(searchKey);
            mEtSearchContent.setSelection(searchKey.length());
            mEtSearchContent.setInputType(InputType.TYPE_NULL);
            //是否从首页进入列表页
            if (arguments.getBoolean("is_from_home")) {
                mMTvFirstSelect.setText("全部分类");
                classifyId = 0;
                classifyName = "全部分类";

                searchBill = new SearchBillBean();
            } else {
                searchBill = (SearchBillBean) arguments.getBundle("search_bill").getSerializable("search_bill");
            }
            searchBill.setSearchKey(searchKey);
            // A new key always starts at page 1, even when the bean came back from an earlier
            // search.
            searchBill.setPageNo(1);
        } else {
            // Without a key, the bean is fresh and the button background is chosen by classifyId
            // alone.
            searchBill = new SearchBillBean();
            //如果不是搜索过来的。区分放到临时排序的背景上
            if (classifyId == 0) {
                mIBtnAllShop.setBackgroundResource(R.mipmap.icon_shop_you);
            } else {
                mIBtnAllShop.setBackgroundResource(R.mipmap.icon_quan);
            }
            searchBill.setRecommendType(null);
        }
        // 5 matches the "智能排序" item that initSortMenu marks as checked, so the sort label and the
        // request agree.
        searchBill.setOrderBy(5);
        searchShopBll.setSearchBillBean(searchBill);

        // The recommend type is set to 2 or null here only when the host is a
        // BaseCategoryActivity; in any other host it keeps the value set above.
        if (classifyId == 0) {
            searchBill.setClassifyId(null);
            if (mActivity instanceof BaseCategoryActivity) {
                ((BaseCategoryActivity) mActivity).changeToLeftAndrefreshUI(false);
                searchBill.setRecommendType(2);
            }
        } else {
            searchBill.setClassifyId(classifyId);
            if (mActivity instanceof BaseCategoryActivity) {
                ((BaseCategoryActivity) mActivity).changeToLeftAndrefreshUI(true);
                searchBill.setRecommendType(null);
            }
        }

        // Coordinates are copied only when the stored longitude is nonzero; the city code is
        // copied whenever a location address exists.
        if (StringUtils.isNotEmpty(UserMsgManager.getSingleton().getLocationAddress())) {
            if (UserMsgManager.getSingleton().getLongtitude() != 0) {
                searchBill.setLongitude(UserMsgManager.getSingleton().getLongtitude());
                searchBill.setLatitude(UserMsgManager.getSingleton().getLatitude());
            }
            searchBill.setCityCode(UserMsgManager.getSingleton().getCityCode());

            // Reads the key "loacationAddress" in the same spelling that onLocationChanged writes.
            setLocationText(SharePreferenceUtil.getString(mActivity, "loacationAddress"));
        }
    }

    /**
     * 加载一级分类筛选项目
     */
    private void loadClassifyMenu(final int classifyId) {
        // Parent id 0 asks for the top-level categories.
        ThreeCircleBill bill = new ThreeCircleBill();
        bill.setParentClassifyId(0);
        bill.getOperationClassify(new Action1<ListResult<ClassifyInfoResp>>() {
            public void call(ListResult<ClassifyInfoResp> result) {
                // The response can arrive after onDestroy or onDetach has nulled the list; it is
                // then dropped.
                if (classifyMenuItems == null) return;
                // The checked entry is "全部分类" when classifyId is 0, otherwise the category whose
                // id equals classifyId. Entries are appended, so each call adds a full set.
                if (classifyId == 0) {
                    classifyMenuItems.add(new BasePopMenuBean(0L, "全部分类", true));//classifyId为0表示全部分类
                } else {
                    classifyMenuItems.add(new BasePopMenuBean(0L, "全部分类"));//classifyId为0表示全部分类
                }
                if (result != null && result.getLst() != null && result.getLst().size() > 0) {
                    for (ClassifyInfoResp classifyInfoResp : result.getLst()) {
                        // Category id 1 never appears in the menu, as the inline note says.
                        if (classifyInfoResp.getClassifyId() != 1) {//跳过classifyId为1的分类
                            if (classifyInfoResp.getClassifyId() == classifyId) {
                                classifyMenuItems.add(new BasePopMenuBean(classifyInfoResp.getClassifyId().longValue(), classifyInfoResp.getClassifyName(), true));
                            } else {
                                classifyMenuItems.add(new BasePopMenuBean(classifyInfoResp.getClassifyId().longValue(), classifyInfoResp.getClassifyName()));
                            }
                        }
                    }
                }
            }
        }, new Action2<Integer, String>() {
                    // On failure nothing is added, so the category popup opens empty.
                    public void call(Integer resultStatus, String message) {

                    }
                }
        );
    }

    /**
     * 初始化排序菜单 由于是固定的 所以直接写
     */
    private void initSortMenu() {
        // Keys are the orderBy values that onMenuItemSelected sends; for example, "销量最多" with key
        // 2 becomes orderBy 2.
        sortMenuItems.add(new BasePopMenuBean(5L, "智能排序", true));
        sortMenuItems.add(new BasePopMenuBean(0L, "离我最近"));
        sortMenuItems.add(new BasePopMenuBean(2L, "销量最多"));
        sortMenuItems.add(new BasePopMenuBean(4L, "最新发布"));
    }

    @Override
    public void initView() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRcvShopList.setLayoutManager(layoutManager);
        // The adapter receives shopList itself, so row positions in click callbacks index that
        // list.
        adapter = new ShopListAdapter(getActivity(), shopList);
        mRcvShopList.setAdapter(adapter);

        popMenuHelper = PopMenuHelper.create();
        // The popup is built once here; later menu changes refill currentMenuItems rather than
        // replacing it.
        popupWindow = popMenuHelper.showPopup(getActivity(), currentMenuItems);

    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Registers this fragment as listener; the result arrives in onLocationChanged, which
        // stops the spinning icon.
        LocationHelper.getInstance().requestLocation(mActivity, this);
        startLocatingAnimation();
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtil.e(TAG, "---------------------定位成功---------------------------*&*&……&");
        stopLocatingAnimation();

        // A null location only sets the failure label; saved preferences and searchBill stay
        // untouched.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                String location_code = aMapLocation.getAdCode();
                // Read before anything is saved, to compare the old city code with the new fix
                // below.
                Long currentLocationCode = UserMsgManager.getSingleton().getCityCode();
                // 保存用户定位时经纬度到SharePrefernce（先保存，下面的显示和刷新读的是新位置）
                SharePreferenceUtil.setValue(mActivity, "Latitude", String.valueOf(aMapLocation.getLatitude()));
                // The preferences are written before the label and the visibility check, which
                // read the new address and area code.
                SharePreferenceUtil.setValue(mActivity, "Longitude", String.valueOf(aMapLocation.getLongitude()));
                SharePreferenceUtil.setValue(mActivity, "city_add_code", aMapLocation.getAdCode());
                SharePreferenceUtil.setValue(mActivity, "location_code", aMapLocation.getAdCode());
                SharePreferenceUtil.setValue(mActivity, "location_province_name", aMapLocation.getProvince());
                SharePreferenceUtil.setValue(mActivity, "location_city_name", aMapLocation.getCity());
                SharePreferenceUtil.setValue(mActivity, "loacationAddress", LocationUtils.getLocation(aMapLocation));
                setLocationText(SharePreferenceUtil.getString(mActivity, "loacationAddress"));
                updateLocationVisibility(location_code);
                // Reloads when no city code is stored or its decimal text differs from the adCode.
                // For example, a stored 440300 against "440305" differs, so the new coordinates
                // are set and page 1 is fetched. The stored city code itself is not changed here.
                if (currentLocationCode == null || !(currentLocationCode + "").equals(location_code)) {
                    searchBill.setLongitude(aMapLocation.getLongitude());
                    searchBill.setLatitude(aMapLocation.getLatitude());
                    refreshData();
                }
            } else {
                //显示定位错误
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // On a nonzero error code, searchBill and the saved preferences keep their
                // previous values.
                ToastUtils2.show("定位失败，请检查定位权限与GPS是否开启，重新定位！");
                setLocationText("定位失败");
            }
        } else {
            setLocationText("定位失败");
        }
    }

    private void setLocationText(String location) {
        mMTvLocation.setText(location);
    }

    private void updateLocationVisibility(String locationCode) {
        Long location_code = UserMsgManager.getSingleton().getCityCode();
        // False when the city code is null or the given code is empty; otherwise compares
        // getFirstNumStr(…, 4) of both codes.
        boolean isCurrentlocation = location_code != null && StringUtils.isNotEmpty(locationCode)
                && StringUtils.getFirstNumStr(location_code.toString(), 4).equals(StringUtils.getFirstNumStr(locationCode, 4));

        if (!isCurrentlocation) {
            locationRootView.setVisibility(View.GONE);
        } else {
            locationRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        mMLlFirstSelect.setOnClickListener(this);
        mMLlSecondSelect.setOnClickListener(this);
        mMLlThirdSelect.setOnClickListener(this);
        mIBtnAllShop.setOnClickListener(this);
        mMIvRefreshLocation.setOnClickListener(this);

        // 下拉刷新
        mRcvShopList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // 上拉加载
        mRcvShopList.setOnListLoadListener(new SwipeRefreshAdapterView.OnListLoadListener() {
            @Override
            public void onListLoad() {
                // Example: with totalCount 25 and 20 shops loaded, page 2 is requested. Once 25
                // are loaded, further pulls do nothing.
                if (shopList.size() < totalCount) {
                    pageNo++;
                    searchBill.setPageNo(pageNo);
                    loadShops();
                    mRcvShopList.setLoading(true);
                }
            }
        });

        // Menu type values 1 to 3 come from the toggleFilterMenu calls in onClick.
        popMenuHelper.setListener(new PopMenuHelper.PopMenuListener() {
            @Override
            public void onItemClick(int position, int menuType) {
                onMenuItemSelected(position, menuType);
            }

            @Override
            public void onOutsideClick() {

                // An outside tap has to reset the arrows and dismiss itself. onDismiss only
                // resets the arrows.
                resetFilterArrows();
                popupWindow.dismiss();
            }

            @Override
            public void onDismiss() {
                // Runs after every dismiss, including the one at the end of onMenuItemSelected, so
                // all arrows point down again.
                resetFilterArrows();
            }
        });

        adapter.setOnShopClickListener(new ShopListAdapter.OnShopClickListener() {
            @Override
            public void onShopClick(View view, int position) {
                // Position indexes shopList, the list the adapter shows.
                SearchShopRespBody respBody = shopList.get(position);
                Intent intent = new Intent(mActivity, ShopDetailActivity.class);
                intent.putExtra("shopId", respBody.getShopId());
                startActivity(intent);
            }
        });
        multistateview.setMultiStateListener(new MultiStateView.MultiStateListener() {
            @Override
            public void onErrorClick() {
                // Retries with searchBill as it stands, including its current page number.
                loadShops();
            }

            @Override
            public void onLoadingClick() {

            }

            @Override
            public void onEmptyClick() {
                loadShops();
            }
        });

        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon, the search field and the cancel text all send the trimmed
                // current text back as "searchKey" and close the host activity.
                returnSearchResult();
            }
        });
        mEtSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSearchResult();
            }
        });
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSearchResult();
            }
        });
    }

    @Override
    public void refreshData() {
        // With pageNo at 1, the loadShops callback clears shopList before adding results, so the
        // list is replaced rather than extended.
        pageNo = 1;
        searchBill.setPageNo(pageNo);
        loadShops();
    }

    public void returnSearchResult() {
        Intent intent = new Intent();
        intent.putExtra("searchKey", mEtSearchContent.getText().toString().trim());
        // The result goes to whichever activity started the host with startActivityForResult; the
        // host activity is then finished.
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    public void openChat() {
        // Without a login, it shows a toast and opens the login screen; otherwise it opens the
        // chat list with the avatar, nickname and account name from preferences.
        if (!UserMsgManager.getSingleton().isLogin()) {

            ToastUtils2.show("您还未登录，暂时不能聊天");
            startActivity(new Intent(mActivity, LoginActivity.class));
        } else {
            Intent intent = new Intent(mActivity, ChatListActivity.class);
            intent.putExtra("avatar", SharePreferenceUtil.getString(mActivity, "userImage"));
            intent.putExtra("nick", SharePreferenceUtil.getString(mActivity, "nickName"));
            intent.putExtra("userName", SharePreferenceUtil.getString(mActivity, "huanXinAccount"));
            intent.putExtra("current_app_model", "C");
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location starts automatically only while no location address is stored, so each resume
        // retries until one is saved.
        if (StringUtils.isEmpty(UserMsgManager.getSingleton().getLocationAddress())) {
            startLocation();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLl_first_select:
                // Each tab copies its source list into currentMenuItems before toggling. The type
                // number passed on is what onMenuItemSelected uses to pick the source list and the
                // search field.
                currentMenuItems.clear();
                currentMenuItems.addAll(classifyMenuItems);
                toggleFilterMenu(mMIvFirstSelect, mMIvSecondSelect, mMIvThirdSelect, 1);
                MobclickAgent.onEvent(mActivity, "C_SHOP_LIST_FILTER_CATEGORY");
                break;
            case R.id.mLl_second_select:
                currentMenuItems.clear();
                currentMenuItems.addAll(districtMenuItems);
                toggleFilterMenu(mMIvSecondSelect, mMIvFirstSelect, mMIvThirdSelect, 2);
                MobclickAgent.onEvent(mActivity, "C_SHOP_LIST_FILTER_RECOMM");
                break;
            case R.id.mLl_third_select:
                currentMenuItems.clear();
                currentMenuItems.addAll(sortMenuItems);
                toggleFilterMenu(mMIvThirdSelect, mMIvSecondSelect, mMIvFirstSelect, 3);
                MobclickAgent.onEvent(mActivity, "C_SHOP_LIST_FILTER_SORT");
                break;
            // startLocation also starts the animation and sets the "正在定位中" label.
            case R.id.mIv_refresh_location:
                startLocatingAnimation();
                startLocation();
                MobclickAgent.onEvent(mActivity, "C_SHOP_LIST_LOCATION");
                break;
            case R.id.ib_all_shop:
                toggleAllShop();
                break;
        }
    }

    /**
     * 切换筛选菜单
     *
     * @param highlight    点击的那个menu的图标
     * @param resetImage1  未被点击的menu图标
     * @param resetImage2  未被点击的menu图标
     * @param currMenuType 当前点击的是哪个menu
     */
    private void toggleFilterMenu(ImageView highlight, ImageView resetImage1, ImageView resetImage2, int currMenuType) {
        if (popupWindow != null) {
            // Tapping the tab whose type equals the helper's selected index closes the popup. Any
            // other tab sets the index, opens the popup and turns only that arrow up.
            if (popMenuHelper.getSelectedIndex() == currMenuType) {
                popupWindow.dismiss();

                highlight.setImageResource(R.mipmap.sliding_down);
            } else {
                popMenuHelper.setSelectedIndex(currMenuType);
                popupWindow.showAsDropDown(mMLlMenu);
                highlight.setImageResource(R.mipmap.icon_arrow_blue_up);
                resetImage1.setImageResource(R.mipmap.sliding_down);
                resetImage2.setImageResource(R.mipmap.sliding_down);
            }
        }
    }

    /**
     * 切换推荐类型并刷新列表
     */
    private void toggleAllShop() {
        // The type cycles between null and 2. Any other value is left unchanged, but the list
        // still reloads from page 1.
        if (searchBill.getRecommendType() == null) {
            searchBill.setRecommendType(2);
            mIBtnAllShop.setBackgroundResource(R.mipmap.icon_shop_you);
            if (TextUtils.isEmpty(searchBill.getSearchKey())) {
            }
        } else if (searchBill.getRecommendType() == 2) {
            searchBill.setRecommendType(null);
            mIBtnAllShop.setBackgroundResource(R.mipmap.icon_quan);
            if (TextUtils.isEmpty(searchBill.getSearchKey())) {
            }
        }
        refreshData();
    }

    /**
     * 重置menu
     */
    private void resetFilterArrows() {
        mMIvFirstSelect.setImageResource(R.mipmap.sliding_down);
        mMIvSecondSelect.setImageResource(R.mipmap.sliding_down);
        mMIvThirdSelect.setImageResource(R.mipmap.sliding_down);
    }

    /**
     * 菜单item选中时
     */
    private void onMenuItemSelected(int position, int currMenuType) {
        // Clears every check, then checks the tapped item. addAll copies references, so the mark
        // also sticks in the source list and survives the next refill.
        int size = currentMenuItems.size();
        for (int i = 0; i < size; i++) {
            currentMenuItems.get(i).setCheck(false);
        }
        currentMenuItems.get(position).setCheck(true);
        popMenuHelper.refresh();

        if (currMenuType == 1) {
            // Position is valid for classifyMenuItems because currentMenuItems was filled from it
            // in the same order.
            Long classifyId = classifyMenuItems.get(position).getKey();
            if (classifyId == 0) {
                searchBill.setClassifyId(null);
                this.classifyId = 0;
                classifyName = "全部分类";
            } else {
                // The Long key becomes an int through its decimal text; for example, 12L becomes
                // "12" and then 12.
                this.classifyId = new Integer(java.lang.String.valueOf(classifyId));
                classifyName = classifyMenuItems.get(position).getValue();
                searchBill.setClassifyId(Integer.valueOf(java.lang.String.valueOf(classifyId)));
            }

            mMTvFirstSelect.setText(classifyMenuItems.get(position).getValue());

        } else if (currMenuType == 2) {
            Long districtCode = districtMenuItems.get(position).getKey();
            // Key 0 is the "推荐" entry added by loadDistricts and removes the district filter.
            if (districtCode == 0) {
                searchBill.setDistrictCode(null);
            } else {
                searchBill.setDistrictCode(Integer.valueOf(java.lang.String.valueOf(districtCode)));
            }
            mMTvSecondSelect.setText(districtMenuItems.get(position).getValue());

        } else if (currMenuType == 3) {
            Long sortType = sortMenuItems.get(position).getKey();
            // The sort key becomes orderBy directly; for example, "离我最近" with key 0 becomes
            // orderBy 0.
            searchBill.setOrderBy(Integer.valueOf(java.lang.String.valueOf(sortType)));
            mMTvThirdSelect.setText(sortMenuItems.get(position).getValue());
        }
        //刷新
        refreshData();
        popupWindow.dismiss();
    }

    /**
     * 获取行政区域
     */
    private void loadDistricts() {
        AreaBill bill = new AreaBill();
        // The area code comes from the city code, else from the location code, else from
        // Constant.SZ_CITY_CODE.
        bill.setAreaLevel(AreaLevelEnum.AREA_DISTRICT.getValue());
        if (UserMsgManager.getSingleton().getCityCode() != 0) {
            bill.setAreaCode(UserMsgManager.getSingleton().getCityCode());
        } else if (UserMsgManager.getSingleton().getLocationCode() != 0) {
            bill.setAreaCode(UserMsgManager.getSingleton().getLocationCode());
        } else {
            bill.setAreaCode(Constant.SZ_CITY_CODE);
        }
        bill.getAreaByAreaCode(new Action1<List<GetAreasResBody>>() {
            public void call(List<GetAreasResBody> getAreasResBodies) {
                // The "推荐" entry is added only with at least one district, so an empty or null
                // response leaves the district menu empty.
                if (districtMenuItems != null && getAreasResBodies != null && getAreasResBodies.size() > 0) {
                    districtMenuItems.add(new BasePopMenuBean(0L, "推荐", true));//0表示 推荐的
                    for (GetAreasResBody e : getAreasResBodies) {
                        districtMenuItems.add(new BasePopMenuBean(e.getDistrictCode(), e.getDistrictName()));
                    }
                }
            }
        });
    }

    /**
     * 加载商铺列表
     */
    private void loadShops() {
        //用户定位时的城市code
        if (UserMsgManager.getSingleton().getCityCode() != 0) {
            // The city code is copied only when nonzero, while the province and city names are
            // always overwritten from UserMsgManager.
            searchBill.setCityCode(UserMsgManager.getSingleton().getCityCode());
        }
        searchBill.setProvinceName(UserMsgManager.getSingleton().getLocationProvinceName());
        searchBill.setCityName(UserMsgManager.getSingleton().getLocationCityName());

        searchShopBll.searchShop(new Action1<ListResult<SearchShopRespBody>>() {
            @Override
            public void call(ListResult<SearchShopRespBody> result) {
                if (shopList != null && result != null) {
                    // Updated on every response, so load-more and the completion check use the
                    // latest count.
                    totalCount = result.getrCount();

                    // Page 1 replaces the list and ends the pull-to-refresh spinner; later pages
                    // only end the load-more indicator.
                    if (pageNo == 1) {
                        shopList.clear();
                        mRcvShopList.setRefreshing(false);
                    }
                    mRcvShopList.setLoading(false);
                    if (result.getLst() != null && result.getLst().size() > 0) {
                        shopList.addAll(result.getLst());
                    }

                    // Judged on the whole accumulated list, so an empty later page still shows
                    // content.
                    if (shopList.size() == 0) {
                        multistateview.setViewState(2); // 空数据
                    } else {
                        multistateview.setViewState(0); // 显示内容
                    }

                    // Example: with a total of 25, after pages of 20 and 5 the size is 25, so
                    // loading is marked complete.
                    mRcvShopList.setLoadCompleted(shopList.size() == totalCount);
                    adapter.setShops(shopList);
                }
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String message) {
                // Both spinners stop on failure; the page number is left as it was.
                if (mRcvShopList != null) {
                    mRcvShopList.setRefreshing(false);
                    mRcvShopList.setLoading(false);
                }
                multistateview.setViewState(1); // 加载出错
            }
        });

    }


    @Override
    public void onDestroy() {
        // The response callbacks in loadShops, loadClassifyMenu and loadDistricts check their list
        // for null, so a response arriving after this is dropped.
        adapter = null;
        shopList = null;
        currentMenuItems = null;
        classifyMenuItems = null;
        districtMenuItems = null;
        sortMenuItems = null;
        popupWindow = null;
        popMenuHelper = null;
        searchBill = null;
        layoutManager = null;
        classifyName = null;
        super.onDestroy();
    }

    public void openSearchActivity() {
        Intent intent = new Intent(mActivity, SearchShopActivity.class);
        Bundle bundle = new Bundle();
        // Uses the keys and bundle nesting that initSearchParams reads from its arguments;
        // is_from_home false makes it reuse this bean.
        bundle.putSerializable("search_bill", searchBill);
        intent.putExtra("search_bill", bundle);

        intent.putExtra("is_from_home", false);
        intent.putExtra("classifyId", classifyId);
        intent.putExtra("classifyName", classifyName);
        startActivity(intent);
    }


    /**
     * 初始化定位的旋转动画
     */
    private void initRotateAnimation() {
        // 创建Animation对象
        rotateAnimation = new RotateAnimation(0, 360, //起始角度 转到的角度
                Animation.RELATIVE_TO_SELF, 0.5F, //x轴的起始点的中心点在动画的位置 这里表示的中心点
                Animation.RELATIVE_TO_SELF, 0.5F); //y轴的起始点的中心点在动画的位置 这里表示的中心点
        // One full turn per second at constant speed, repeated until stopLocatingAnimation clears
        // it.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());//设置一个线性插入器
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
    }

    /**
     * 开始定位旋转动画
     */
    public void startLocatingAnimation() {
        // Guarded because the bound view can be null; it also replaces the label with "正在定位中".
        if (mMIvRefreshLocation != null) {
            setLocationText("正在定位中");
            mMIvRefreshLocation.startAnimation(rotateAnimation);
        }
    }

    /**
     * 停止定位旋转动画
     */
    public void stopLocatingAnimation() {
        if (mMIvRefreshLocation != null) {
            mMIvRefreshLocation.clearAnimation();
        }
    }

    @Override
    public void onStop() {
        // Stops location results while the fragment is stopped; onResume starts locating again if
        // no address is stored yet.
        LocationHelper.getInstance().removeListener(this);
        super.onStop();
    }

    @Override
    public void onDetach() {
        // Also drops searchShopBll and the animation, which onDestroy keeps.
        adapter = null;
        shopList = null;
        currentMenuItems = null;
        classifyMenuItems = null;
        districtMenuItems = null;
        sortMenuItems = null;
        popupWindow = null;
        popMenuHelper = null;
        searchBill = null;
        searchShopBll = null;
        layoutManager = null;
        classifyName = null;
        rotateAnimation = null;
        super.onDetach();
    }

    /**
     * true sets recommend type 2 and false clears it; either way the list reloads from page 1.
     */
    public void setRecommendFilter(boolean isRecommend) {
        if (isRecommend) {
            searchBill.setRecommendType(2);
        } else {
            searchBill.setRecommendType(null);
        }
        refreshData();
    }
}

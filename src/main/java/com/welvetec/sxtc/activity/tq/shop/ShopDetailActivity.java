/*
 * Shows a shop's detail page, loaded by the long "shopId" extra, with actions to call, locate,
 * pay, share and chat. loadData opens a loading dialog that cannot be dismissed and requests the
 * shop through ShopBll. On success the callback stores shopInfo, fills the views, builds the image
 * banner and creates the share dialog; a null result or an error shows a toast and closes the
 * page. shopInfo, phonePopup and shareDialog are assigned only after that success, and the click
 * handlers read them. pay passes the shop id to BillingActivity as a String.
 */
package com.welvetec.sxtc.activity.tq.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.enumeration.RecommendTypeEnum;
import com.fenrozo.bll.ShopBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.BaseFragmentActivity;
import com.fenrozo.common.bean.Share;
import com.fenrozo.common.cloudserver.response.home.GetAdRespBody;
import com.fenrozo.common.cloudserver.response.shop.ShopInfo;
import com.fenrozo.common.enums.ImageSize;
import com.fenrozo.common.share.ActivityResultDispatcher;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.caltefen.im.MyChatActivity;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.activity.tq.LocationActivity;
import com.welvetec.sxtc.util.AdBanner;
import com.welvetec.sxtc.util.ApiUrls;
import com.welvetec.sxtc.util.ChatHelper;
import com.welvetec.sxtc.util.ShareUtils;
import com.welvetec.sxtc.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺详情
 */
public class ShopDetailActivity extends BaseFragmentActivity {
    private ShopBll shopBll;

    @BindView(R.id.mVp_home_ad)
    ViewPager mVp_home_ad;
    @BindView(R.id.mLl_home_indicator)
    LinearLayout mLl_home_indicator;
    private LoadingDialog loadingDialog;

    /**
     * 轮播图
     */
    private AdBanner bannerPager;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_description)
    TextView shopDescription;
    @BindView(R.id.shop_descr_empty)
    View shopDescEmptyView;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.shop_detail_fan_flag)
    View fanFlag;
    @BindView(R.id.shop_phone)
    ImageView shopPhone;
    @BindView(R.id.app_bar)
    View app_bar;
    @BindView(R.id.shop_env_pic_rl)
    RelativeLayout shop_env_pic_rl;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.communicate)
    TextView communicate;
    @BindView(R.id.share)
    TextView share;

    //商铺id
    private Long shopId;
    //商铺详情
    private ShopInfo shopInfo;
    /**
     * prepareShare builds this once after the shop loads, and share() shows it.
     */
    private ShareDialog shareDialog;//分享弹窗
    /**
     * Each fillShopInfo call recreates this; callPhone uses it for shops with several numbers.
     */
    private PhoneCallPopup phonePopup;//拨打电话弹窗

    @OnClick(R.id.shop_phone)
    void callPhone() {
        //可能有多个电话号码
        String phLit = shopInfo.getTelephone();
        // A missing telephone becomes "", so splitPhones returns an empty list and the not-valid
        // toast is shown.
        List<String> phoneLit = splitPhones(phLit == null ? "" : phLit);
        // One number dials directly, more than one opens the popup anchored at the phone icon, and
        // none shows a toast. The click is counted in every case.
        if (phoneLit.size() == 1) {//单个号码，直接拨号
            // ACTION_DIAL only fills in the dialer; the user still places the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneLit.get(0)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntentSafely(intent);
        } else if (phoneLit.size() > 1) {
            if (phonePopup != null) {
                phonePopup.addPhoneItems(phoneLit);
                phonePopup.show(shopPhone);
            }
        } else {
            ToastUtils2.show(getString(R.string.not_valid_phone));
        }
        MobclickAgent.onEvent(this, "C_SHOP_DETAIL_PHONE"); //统计拨打商铺电话
    }

    /**
     * Any exception from openActivity, such as no app handling the dial intent, becomes a
     * not-supported toast instead of a crash.
     */
    public void startIntentSafely(Intent intent) {
        try {
            openActivity(intent);
        } catch (Exception e) {
            ToastUtils2.show(getString(R.string.not_support_phone));
        }
    }

    /**
     * @Title: splitPhones
     * @Description:分割电话字符串, 以"，"或","分割
     */
    public static List<String> splitPhones(String phoneStr) {
        // Full-width commas are turned into ASCII ones first, so both separators split alike. For
        // example, " 123，,456 " becomes " 123,,456 ", splits into " 123", "" and "456 ", and
        // returns [123, 456]. An empty input gives an empty list, and the argument must not be
        // null.
        String phoneTemp = phoneStr.replace("，", ",");
        List<String> phoneLit = new ArrayList<>();
        String[] phones = phoneTemp.split(",");
        if (phones.length > 0) {
            for (String phone : phones) {
                if (phone == null || phone.trim()
                        .length() == 0) {
                    continue;
                }
                phoneLit.add(phone.trim());
            }
        }
        return phoneLit;
    }


    @OnClick(R.id.shop_address)
    void address() {
        // Passes the whole loaded ShopInfo to LocationActivity under the "shopInfo" key.
        Intent intent = new Intent(ShopDetailActivity.this, LocationActivity.class);
        intent.putExtra("shopInfo", shopInfo);
        openActivity(intent);
        MobclickAgent.onEvent(this, "C_SHOP_DETAIL_LOCATION"); //统计查看导航点击
    }

    @OnClick(R.id.pay)
    void pay() {
        if (shopInfo != null) {
            Intent intent = new Intent(this, BillingActivity.class);
            // Sent as a String because BillingActivity reads shop_id with getStringExtra and
            // parses it with Long.valueOf.
            intent.putExtra("shop_id", String.valueOf(shopInfo.getShopId()));
            openActivity(intent);
            MobclickAgent.onEvent(this, "C_SHOP_DETAIL_ORDER"); //统计下单点击
        }
    }

    @OnClick(R.id.share)
    void share() {
        shareDialog.show();
        MobclickAgent.onEvent(this, "C_SHOP_DETAIL_SHARE"); //统计分享按钮点击
    }

    /**
     * @Title: toMsg
     * @Description: 打开聊天
     */
    @OnClick(R.id.communicate)
    void toMsg() {
        // A shop without an hx user number cannot be chatted with, so only the toast is shown.
        if (TextUtils.isEmpty(shopInfo.getHxUserNo())) {
            ToastUtils2.show("该商家未注册，暂时不能聊天");
        } else {
            //判断是否已经登录
            if (UserMsgManager.getSingleton()
                    .isLogin()) {
                // ChatHelper.signUpAndLogin is called before MyChatActivity opens; the avatar is
                // the download URL for the shop's logo id.
                ChatHelper.signUpAndLogin(this, UserMsgManager.getSingleton());
                Intent intent = new Intent(this, MyChatActivity.class);
                intent.putExtra("avatar", ApiUrls.getDownloadUrl(String.valueOf(shopInfo.getShopLogoId())));
                intent.putExtra("nick", shopInfo.getShopName());
                intent.putExtra("ec_chat_id", shopInfo.getHxUserNo());
                startActivity(intent);
                MobclickAgent.onEvent(this, "C_SHOP_DETAIL_MSG"); //统计消息点击
            } else {
                // This is a plain startActivity, so nothing here reopens the chat after login; the
                // user taps chat again.
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_shop_detail);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The key here is "shopId" as a long defaulting to 0, unlike BillingActivity's String
        // "shop_id".
        shopId = getIntent().getLongExtra("shopId", 0L);
        //显示加载中
        showLoading();
        shopBll = new ShopBll();
        loadShopDetail();
        Log.e("loadData", shopId.toString());

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back_n);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * @Description: 显示加载中
     */
    private void showLoading() {
        loadingDialog = new LoadingDialog(this, "请求数据中......");
        loadingDialog.setCanceledOnTouchOutside(false);
        // Neither an outside touch nor back dismisses it, so the page stays blocked until the load
        // answers.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    protected void initView() {
        bannerPager = new AdBanner(this, mVp_home_ad, mLl_home_indicator);
        int w = UIUtils.getScreenWidth();
        // 设置轮播图区域的大小
        ViewGroup.LayoutParams layoutParams = app_bar.getLayoutParams();
        layoutParams.width = w;
        // Height is width times 3/4, with the division done first in integers: 1080 gives 810, and
        // 1081 also gives 810.
        layoutParams.height = (layoutParams.width / 4) * 3;
        app_bar.setLayoutParams(layoutParams);
    }

    @Override
    protected void setListener() {

    }


    /**
     * 加载环境图片
     */
    private void loadEnvPics() {
        //Logo图片id + 商铺配置图id
        String imgUrlPre;
        // The logo id comes first, then the comma-separated setting image ids. Logo 12 with
        // "34,56" gives "12,34,56", logo only gives "12", settings only gives "34,56", and neither
        // gives "".
        String logo_setting = shopInfo.getShopSettingImgIds();
        if (shopInfo.getShopLogoId() != null && !TextUtils.isEmpty(logo_setting)) {
            imgUrlPre = shopInfo.getShopLogoId() + "," + shopInfo.getShopSettingImgIds();
        } else if (shopInfo.getShopLogoId() != null) {
            imgUrlPre = "" + shopInfo.getShopLogoId();
        } else {
            imgUrlPre = TextUtils.isEmpty(logo_setting) ? "" : logo_setting;
        }
        String[] imageIds;
        if (StringUtils.isEmpty(imgUrlPre)) {
            //设置背景默认图片
            shop_env_pic_rl.setBackgroundResource(R.mipmap.icon_pic_default);
        } else {
            List<GetAdRespBody> list = new ArrayList<>();
            // Each non-empty id becomes a banner entry with a PICTURE_B sized download URL and an
            // empty description. Empty pieces from doubled commas are skipped.
            imageIds = imgUrlPre.split(",");
            for (String imageId : imageIds) {
                if (!StringUtils.isEmpty(imageId)) {
                    GetAdRespBody body = new GetAdRespBody();
                    body.setAdImgUrl(ApiUrls.getDownloadUrlWithSizeMark(imageId, ImageSize.PICTURE_B.getSize()));
                    list.add(body);
                    body.setAdDesc("");
                }
            }
            // If every piece was empty, the default background is used. Otherwise the background
            // is cleared and the banner shows the images, with clicks ignored.
            if (list.size() <= 0) {
                shop_env_pic_rl.setBackgroundResource(R.mipmap.icon_pic_default);
            } else {
                shop_env_pic_rl.setBackground(null);
                bannerPager.bind(list, new AdBanner.OnAdClickListener() {
                    @Override
                    public void onAdClick(GetAdRespBody data, int position, View view) {

                    }
                });
            }
        }
    }

    /**
     * 构造一个分享对象
     */
    private void prepareShare() {
        // Built only once; later calls keep the first dialog. The shop share URL is passed twice,
        // together with the PICTURE_D logo URL, the shop name and the address.
        if (shareDialog == null) {
            String shareUrl = ApiUrls.getShareShopUrl(String.valueOf(shopInfo.getShopId()));
            Share share = ShareUtils.buildShare(
                    ApiUrls.getDownloadUrlWithSizeMark("" + shopInfo.getShopLogoId(), ImageSize.PICTURE_D.getSize()),
                    shareUrl, shareUrl, true, shopInfo.getShopName(), shopInfo.getAddress());
            shareDialog = new ShareDialog(this, share);
        }
    }

    /**
     * @Title: loadShopDetail
     * @Description: 调接口获取商铺详情
     */
    private void loadShopDetail() {
        shopBll.getShopDetail(shopId, null, new Action1<ShopInfo>() {
            @Override
            public void call(ShopInfo o) {
                // Both callbacks close the loading dialog, so the page is unblocked however the
                // request ends.
                loadingDialog.cancel();
                if (o != null) {
                    shopInfo = o;
                    // The requested id replaces the one in the response, because prepareShare and
                    // pay read getShopId.
                    shopInfo.setShopId(shopId);
                    // fillShopInfo runs before prepareShare, and share() needs the shareDialog
                    // created here.
                    fillShopInfo();
                    prepareShare();
                } else {
                    ToastUtils2.show("获取商铺信息异常");
                    finish();
                }
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String msg) {
                loadingDialog.cancel();
                ToastUtils2.show(msg);
                finish();
            }
        });
    }


    /**
     * 商铺信息视图更新
     */
    private void fillShopInfo() {
        shopName.setText(shopInfo.getShopName());
        // An empty description hides the text view and shows the empty-state view instead.
        if (TextUtils.isEmpty(shopInfo.getShopDesc())) {
            shopDescription.setVisibility(View.GONE);
            shopDescEmptyView.setVisibility(View.VISIBLE);
        } else {
            shopDescription.setVisibility(View.VISIBLE);
            shopDescEmptyView.setVisibility(View.GONE);
        }
        shopDescription.setText(shopInfo.getShopDesc());
        StringBuilder addressSb = new StringBuilder();
        // The address prefix is added only when non-empty, then the address is appended. For
        // example, prefix "A-" and address "B" show "A-B".
        if (!StringUtils.isEmpty(shopInfo.getAddressPrefix())) {
            addressSb.append(shopInfo.getAddressPrefix());
        }
        shopAddress.setText(addressSb.append(shopInfo.getAddress()).toString());
        //加载并显示环境图片
        loadEnvPics();
        // Created here, once the shop is known, so callPhone has a popup only after a successful
        // load.
        phonePopup = new PhoneCallPopup(this);
        //优质商家标识
        fanFlag.setVisibility(shopInfo.getRecommendType() == RecommendTypeEnum.GOOD.getValue() ? View.VISIBLE : View
                .GONE);
    }

    @Override
    protected void onDestroy() {
        // Stops the banner's automatic scrolling before the activity is destroyed.
        bannerPager.stopAutoScroll();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, every result is also passed to the ActivityResultDispatcher
        // singleton.
        ActivityResultDispatcher.getInstance()
                .onActivityResult(requestCode, resultCode, data);
    }
}

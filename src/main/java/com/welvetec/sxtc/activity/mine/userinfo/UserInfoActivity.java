/*
 * Shows the signed-in user's profile and links to screens that edit parts of it. Server data from
 * getBaseInfo is copied into the UserMsgManager singleton, and refreshViews then fills every label
 * from that singleton, so the singleton is the shared state between this screen and the pages it
 * opens. WeChat and Alipay binding go through ThirdPartyBinder; a WeChat auth reply comes back as
 * an EventBus event handled by accessWxtoken. A new avatar is picked in ImageChangeActivity, drawn
 * locally, uploaded with FileUploader, and its attachment id is then saved with modifyBaseInfo.
 */
package com.welvetec.sxtc.activity.mine.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.fenrozo.bean.enumeration.BindTypeEnum;
import com.fenrozo.bean.enumeration.MemberLevelEnum;
import com.fenrozo.bean.event.MineDataEvent;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.CropCircleTransformation;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.bean.BatchUploadFileCResp;
import com.fenrozo.common.bean.BatchUploadFileDataItem;
import com.fenrozo.common.cloudserver.request.user.ModifyUserInfoReqBody;
import com.fenrozo.common.cloudserver.response.bank.UserBankCards;
import com.fenrozo.common.cloudserver.response.user.GetUserInfoResBody;
import com.fenrozo.common.dialog.CommonDialog;
import com.fenrozo.common.enums.ClientPlatform;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.img.ImageChangeActivity;
import com.fenrozo.common.upload.FileUploader;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.SharePreferenceUtil;
import com.fenrozo.common.utils.UIUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.caltefen.im.UserSession;
import com.welvetec.sxtc.LegendApplication;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.BankCardListActivity;
import com.welvetec.sxtc.activity.mine.IdActivity;
import com.welvetec.sxtc.alipay.login.ThirdPartyBinder;
import com.welvetec.sxtc.util.ApiUrls;
import com.welvetec.sxtc.util.ImageLoader;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.util.pay.PayManager;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户基本信息
 */
public class UserInfoActivity extends TitleBarActivity {
    @BindView(R.id.user_info_memberLevel)
    TextView infoMemberLevel;
    /**
     * False until the first onStart; that first start skips refreshViews because the loadUserInfo
     * callbacks refresh the views once the request ends, while later starts, such as a return from
     * the sex or nickname page, redraw from the singleton at once.
     */
    private boolean startedOnce;
    @BindView(R.id.user_info_avatar_im)
    ImageView avatarIm;
    @BindView(R.id.user_info_sex_tv)
    TextView sexTv;
    @BindView(R.id.user_info_phone_tv)
    TextView phoneTv;
    @BindView(R.id.user_info_recomm_tv)
    TextView recommTv;
    @BindView(R.id.user_info_nick_tv)
    TextView nickTv;
    @BindView(R.id.mine_setting_wx_login_bind)
    TextView wxBindDesc;
    @BindView(R.id.mine_setting_ali_login_bind)
    TextView aliBindDesc;
    @BindView(R.id.user_info_card_num_tv)
    TextView cardNumTv;

    private UserBll userBll;
    private ThirdPartyBinder thirdPartyBinder;
    private CommonDialog unbindDialog;
    /**
     * Null until getBaseInfo succeeds; the member-level click and showReferMobile both check for
     * null before reading it.
     */
    private GetUserInfoResBody userInfo;
    private final int bindType = 0;

    /**
     * 会员等级
     */
    @OnClick(R.id.user_info_memberLevel_root)
    void startMemberLevelActivity() {
        // The IdActivity extra id_type_show_bt is set to false, and id_type is only added once
        // user info has loaded, so an early tap opens the page without a level.
        Intent intent = new Intent(this, IdActivity.class);
        intent.putExtra("id_type_show_bt", false);
        if (userInfo != null) {
            intent.putExtra("id_type", userInfo.getMemberLevel());
        }
        startActivity(intent);
        MobclickAgent.onEvent(this, "C_USER_ID");
    }

    /**
     * 设置头像
     */
    @OnClick(R.id.user_info_avatar_root)
    void startAvatarActivity() {
        // Request code 0 here is the case handled in onActivityResult; crop_ratiox and crop_ratioy
        // of 1 and 1 ask for a square crop, which then suits the circular avatar.
        Intent intent = new Intent(this, ImageChangeActivity.class);
        intent.putExtra("savePath", ImageLoader.AVATAR_PATH);
        intent.putExtra("crop_ratiox", 1);
        intent.putExtra("crop_ratioy", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, 0);
        MobclickAgent.onEvent(this, "C_USER_AVATAR");
    }

    /**
     * 设置性别
     */
    @OnClick(R.id.user_info_sex_root)
    void startSexActivity() {
        startPage(UserInfoSexActivity.class);
        MobclickAgent.onEvent(this, "C_USER_SEX");
    }

    /**
     * 我的收货地址
     */
    @OnClick(R.id.user_info_address_root)
    void startAddressActivity() {
        startPage(MyReceiptAddressActivity.class);
    }

    /**
     * 设置昵称
     */
    @OnClick(R.id.user_info_nick_root)
    void startNickActivity() {
        startPage(UserInfoNickActivity.class);
        MobclickAgent.onEvent(this, "C_USER_NICK");
    }

    @OnClick(R.id.user_info_bank_card_root)
    void startBankListActivity() {
        goActivity(BankCardListActivity.class);
        MobclickAgent.onEvent(this, "C_USER_CAR");
    }

    @OnClick(R.id.user_info_wx_login)
    void wxLogin() {
        // An account already bound to WeChat gets an unbind confirmation instead of a new
        // authorization.
        if (UserMsgManager.getSingleton().isBindWx()) {
            showUnbindConfirm(BindTypeEnum.WX.getCode());
            return;
        }
        // authWx runs only when checkAppInstalled returns true for the WeChat package; a
        // SendAuth.Resp posted on the EventBus is then handled by accessWxtoken, which binds with
        // its code.
        if (PayManager.getInstance().checkAppInstalled(this, "com.tencent.mm",
                "http://weixin.qq.com/", getString(R.string.install_wx))) {
            thirdPartyBinder.authWx();
        }
    }

    private void unbindWx() {
        // On success the label flips to not bound and a toast confirms it; on failure only an
        // error toast appears and the label keeps its old text.
        thirdPartyBinder.unbind(BindTypeEnum.WX.getCode(), new Action1<Object>() {
            @Override
            public void call(Object aVoid) {
                wxBindDesc.setText(UIUtils.getString(R.string.not_bind));
                ToastUtils2.show(UIUtils.getString(R.string.wx_unbind));
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String msg) {
                ToastUtils2.show(UIUtils.getString(R.string.unbind_error));
            }
        });
    }

    @OnClick(R.id.user_info_ali_login)
    void aliLogin() {
        // Same pattern as wxLogin: a bound account is offered unbinding, otherwise bindAli runs
        // only if the Alipay package is installed.
        if (UserMsgManager.getSingleton().isBindAli()) {
            showUnbindConfirm(BindTypeEnum.ZHIFUBAO.getCode());
            return;
        }
        if (PayManager.getInstance().checkAppInstalled(this, "com.eg.android.AlipayGphone",
                "https://mobile.alipay.com/index.htm", getString(R.string.install_ali))) {
            bindAli();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_user_info);
    }

    @Override
    protected void onStart() {
        // The bank card count is fetched again on every start, so a card added or removed in
        // BankCardListActivity shows up when this screen returns.
        super.onStart();
        onStartRefresh();
        loadBankCardCount();
    }

    @Override
    protected void onStop() {
        // MineDataEvent is posted each time the screen stops, so subscribers elsewhere can reload
        // profile data that may have changed here.
        EventBus.getDefault().post(new MineDataEvent());
        super.onStop();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // userBll must exist before loadUserInfo uses it, and registration lets accessWxtoken
        // receive WeChat replies until onDestroy unregisters it.
        userBll = new UserBll();
        thirdPartyBinder = new ThirdPartyBinder();
        loadUserInfo();
        unbindDialog = new CommonDialog(this);
        EventBus.getDefault().register(this);
    }

    private void loadUserInfo() {
        // The success path copies the response into UserMsgManager before refreshViews, because
        // refreshViews reads the singleton rather than the response; on failure the server message
        // is toasted and the views are drawn from whatever the singleton already holds.
        userBll.getBaseInfo(this, UserMsgManager.getSingleton().getUserId(), new Action1<GetUserInfoResBody>() {
            @Override
            public void call(GetUserInfoResBody getUserInfoResBody) {
                UserMsgManager.getSingleton().transformGetUserInfoResBodyToUserLoginResBody(getUserInfoResBody);
                userInfo = getUserInfoResBody;
                refreshViews();
            }
        }, new Action2<String, Integer>() {
            @Override
            public void call(String s, Integer integer) {
                ToastUtils2.show(s);
                refreshViews();
            }
        });
    }

    private void loadBankCardCount() {
        // Only the total row count from getrCount is used, not the card list; a null result shows
        // 0 and a failure clears the text.
        userBll.getUserBankCards(this, 1, 1, new Action1<ListResult<UserBankCards>>() {
            @Override
            public void call(ListResult<UserBankCards> userBankCardsListResult) {
                int count = 0;
                if (userBankCardsListResult != null) {
                    count = userBankCardsListResult.getrCount();
                }
                cardNumTv.setText(String.valueOf(count));
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String msg) {
                cardNumTv.setText("");
            }
        });
    }

    private void onStartRefresh() {
        // See startedOnce: the first call only sets the flag, and every later call redraws the
        // views.
        if (!startedOnce) {
            startedOnce = true;
        } else {
            refreshViews();
        }
    }

    private void refreshViews() {
        showMemberLevel();
        loadAvatar();
        phoneTv.setText(UserMsgManager.getSingleton().getMobile());
        // Sex code 2 shows not filled, 0 shows male and any other value shows female, so a 1 is
        // shown as female.
        if (UserMsgManager.getSingleton().getSex() == 2) {
            sexTv.setText("未填写");
        } else {
            sexTv.setText(UserMsgManager.getSingleton().getSex() == 0 ? "男" : "女");
        }
        nickTv.setText(UserMsgManager.getSingleton().getNikeName());
        // Everything above and below reads UserMsgManager, but the referrer number comes from
        // userInfo, so it shows none until getBaseInfo has succeeded.
        showReferMobile();

        if (UserMsgManager.getSingleton().isBindWx()) {
            wxBindDesc.setText(UIUtils.getString(R.string.binded));
        } else {
            wxBindDesc.setText(UIUtils.getString(R.string.not_bind));

        }
        if (UserMsgManager.getSingleton().isBindAli()) {
            aliBindDesc.setText(UIUtils.getString(R.string.binded));
        } else {
            aliBindDesc.setText(UIUtils.getString(R.string.not_bind));
        }
    }

    private void showUnbindConfirm(final Integer type) {
        // The same dialog object is reused: each call sets the text for the chosen platform and
        // replaces the button listener, so the listener always acts on the latest type.
        if (type == BindTypeEnum.WX.getCode()) {
            unbindDialog.setContent(R.string.unbind_wx_desc);
        } else {
            unbindDialog.setContent(R.string.unbind_ali_desc);
        }
        unbindDialog.setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onLeftClick(Button leftBtn) {
                // The left button runs the unbind; the right button has no action of its own here.
                if (type == BindTypeEnum.WX.getCode()) {
                    unbindWx();
                } else {
                    unbindAli();
                }
            }

            @Override
            public void onRightClick(Button rightBtn) {

            }
        });
        unbindDialog.show();
    }

    private void bindAli() {
        // The Alipay label follows the bind result: bound on success, not bound on failure.
        thirdPartyBinder.bindAlipay(this, new Action1<Object>() {
            @Override
            public void call(Object auth) {
                aliBindDesc.setText(UIUtils.getString(R.string.binded));
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer integer, String s) {
                aliBindDesc.setText(UIUtils.getString(R.string.not_bind));
            }
        });
    }

    private void unbindAli() {
        // Mirrors unbindWx, using the Alipay bind type and its own success toast.
        thirdPartyBinder.unbind(BindTypeEnum.ZHIFUBAO.getCode(), new Action1<Object>() {
            @Override
            public void call(Object o) {
                aliBindDesc.setText(UIUtils.getString(R.string.not_bind));
                ToastUtils2.show(UIUtils.getString(R.string.ali_unbind));
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String msg) {
                ToastUtils2.show(UIUtils.getString(R.string.unbind_error));
            }
        });
    }

    /**
     * Plain start of the given activity with no extras or request code.
     */
    private void startPage(Class clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    private void showReferMobile() {
        // A missing or empty referrer number shows none in place of a blank field.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getReferMobile())) {
            String referMobile = userInfo.getReferMobile();
            recommTv.setText(referMobile);
        } else {
            recommTv.setText("无");
        }
    }

    /**
     * 获取头像资源
     */
    private void loadAvatar() {
        // The avatar URL is built from the logo id stored in the singleton, so a new avatar shows
        // here only after saveAvatarId has updated that id; the head_normal placeholder shows
        // while loading, the image is cropped to a circle and cross-faded over 1000 ms.
        Glide.with(ApplicationUtil.getApplication())
                .load(ApiUrls.getDownloadUrl(String.valueOf(UserMsgManager.getSingleton().getUserLogoId())))
                .placeholder(R.mipmap.head_normal)
                .bitmapTransform(new CropCircleTransformation(this))
                .crossFade(1000)
                .into(avatarIm);
    }

    private void showMemberLevel() {
        // Levels are compared in order MEMBER, VIP1, VIP2; any other level shows non-member, and
        // an exception while reading the level is printed and leaves the label unchanged.
        try {
            if (UserMsgManager.getSingleton().getMemberLevel() == MemberLevelEnum.MEMBER.getLevelCode()) {
                infoMemberLevel.setText("会员");
            } else if (UserMsgManager.getSingleton().getMemberLevel() == MemberLevelEnum.VIP1.getLevelCode()) {
                infoMemberLevel.setText("创客");
            } else if (UserMsgManager.getSingleton().getMemberLevel() == MemberLevelEnum.VIP2.getLevelCode()) {
                infoMemberLevel.setText("合伙人");
            } else {
                infoMemberLevel.setText("非会员");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initView() {
        // Sets the title text and paints the toolbar in the primary color.
        setTitle(UIUtils.getString(R.string.user_info));
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
    }

    @Override
    protected void setListener() {
        // The back button just finishes this activity.
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in loadData so the EventBus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only request code 0 from startAvatarActivity is handled,
        // reading the picked file path from the img extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    String fileName = data.getStringExtra("img");
                    //加载图片
                    ImageLoader.loadCircleImage(this, avatarIm, fileName, R.mipmap.head_normal, false, true);
                    //上传图片
                    uploadAvatar(fileName);
                    break;
            }
        }
    }

    private void uploadAvatar(String fileName) {
        // The picked file is sent to the server address held by LegendApplication.a with the user
        // id and jpeg type; in the callback only a BatchUploadFileCResp with a non-empty data list
        // leads to saveAvatarId, using the first item's attachment id, while the log line runs in
        // every case.
        FileUploader.upload(LegendApplication.a.getAddress(),
                "service/common/commonBatchUploadFile/", new File(fileName),
                UserMsgManager.getSingleton().getUserId() + "", "",
                "1", ClientPlatform.C_ANDROID.getValue() + "", "jpeg", "",
                this, true, new Action2<Integer, Object>() {
                    @Override
                    public void call(Integer integer, Object o) {
                        if (o instanceof BatchUploadFileCResp) {
                            List<BatchUploadFileDataItem> data = ((BatchUploadFileCResp) o).getData();
                            if (data != null && data.size() > 0) {
                                BatchUploadFileDataItem item = data.get(0);
                                saveAvatarId(Long.valueOf(item.getAttachementId()));
                            }
                        }
                        LogUtil.d("头像上传成功");
                    }
                });
    }

    private void saveAvatarId(final Long avatarId) {
        // The request carries only the user id and the new logo id.
        ModifyUserInfoReqBody req = new ModifyUserInfoReqBody();
        req.setUserId(UserMsgManager.getSingleton().getUserId());
        req.setUserLogoId(avatarId);
        // The preference, the in-memory logo id and the UserSession image are updated only on
        // success, and a failure shows the server message.
        userBll.modifyBaseInfo(req, new Action1<Object>() {
            @Override
            public void call(Object o) {
                SharePreferenceUtil.setValue(UserInfoActivity.this, "userImage", ApiUrls.getDownloadUrl(String.valueOf(avatarId)));
                UserMsgManager.getSingleton().setUserLogoId(avatarId);
                UserSession.getInstance().setUserImage(ApiUrls.getDownloadUrl(String.valueOf(avatarId)));
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accessWxtoken(SendAuth.Resp resp) {
        thirdPartyBinder.bindWx(resp.code, new Action1<Object>() {
            @Override
            public void call(Object o) {
                wxBindDesc.setText(UIUtils.getString(R.string.binded));
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer integer, String s) {
                wxBindDesc.setText(UIUtils.getString(R.string.not_bind));
            }
        });
    }
}

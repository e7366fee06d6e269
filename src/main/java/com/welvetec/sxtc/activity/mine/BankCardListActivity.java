/*
 * Lists the user's bank cards in a ListView with an add-card footer, and lets a card be unbound
 * after confirmation. When the screen is opened for withdrawal card selection, it returns the
 * tapped card to the caller. loadData reads the source extra, builds the footer and adapter over
 * the shared bankCards list, and fetches the cards. onResume fetches again. Each successful fetch
 * replaces the contents of bankCards in place and notifies the adapter, which holds the same list
 * object. Adding a card first requires a payment password, which is checked through
 * UserMsgManager.
 */
package com.welvetec.sxtc.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.response.bank.UserBankCards;
import com.fenrozo.common.dialog.CommonDialog;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.setting.PayPwdSettingActivity;
import com.welvetec.sxtc.adapter.mine.BankCardListAdapter;
import com.welvetec.sxtc.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 银行卡列表页面
 */
public class BankCardListActivity extends TitleBarActivity {

    @BindView(R.id.rcv_bankcarklist)
    ListView mLvBank;

    private BankCardListAdapter bankCardAdapter;
    private UserBll userBll;

    private Context context = this;
    /**
     * Shared with the adapter by reference, so it must be changed in place and never reassigned,
     * or the adapter would keep showing the old list.
     */
    private List<UserBankCards> bankCards = new ArrayList<>();
    /**
     * The shown code never changes these, so every request asks for page 1 with up to 50 cards.
     */
    private int pageNo = 1;
    private int pageSize = 50;

    private final int requestBindPayPwd = 101;
    private final int requestUnbind = 102;

    private String fromSource;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_bankcardlist);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the extra is absent. Only the value "withdrawal_choise_bank_card"
            // changes what a card tap does.
            fromSource = intent.getStringExtra("bank_card_from");
        }

        userBll = new UserBll();

        View addBankCardView = LayoutInflater.from(BankCardListActivity.this).inflate(R.layout.item_mine_bankcardadd,
                (ViewGroup) BankCardListActivity.this.findViewById(R.id.root));
        addBankCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a payment password the user is offered the setup dialog and nothing else
                // happens. With one, PayPwdSettingActivity is opened with the "add_bank_card"
                // marker, and an analytics event is logged only on this path.
                if (!UserMsgManager.getSingleton().isSetPayPwd()) {
                    showSetPayPwdDialog();
                    return;
                }
                Intent intent = new Intent(BankCardListActivity.this, PayPwdSettingActivity.class);
                intent.putExtra("retrieve_pay_pwd", "add_bank_card");
                startActivity(intent);
                MobclickAgent.onEvent(BankCardListActivity.this,"C_BANKCARD_ADD");
            }
        });
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to appear.
        mLvBank.addFooterView(addBankCardView);
        bankCardAdapter = new BankCardListAdapter(context, bankCards);
        mLvBank.setAdapter(bankCardAdapter);

        loadBankCards();
        setTitle("我的银行卡");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
    }

    @Override
    protected void initView() {

    }

    /** 显示设置支付密码的提示框 */
    private void showSetPayPwdDialog() {
        // The right button opens PayPwdSettingActivity with the "bank_list_set_pay_pwd" marker.
        // The left button has no action of its own.
        new CommonDialog(BankCardListActivity.this).setContent("你还未设置支付密码哦")
                .setLeftButtonText("取消").setRightButtonText("去设置")
                .setButtonListener(new CommonDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(Button leftButton) {

                    }

                    @Override
                    public void onRightClick(Button rightButton) {
                        Intent intent = new Intent(BankCardListActivity.this, PayPwdSettingActivity.class);
                        intent.putExtra("retrieve_pay_pwd", "bank_list_set_pay_pwd");
                        startActivity(intent);
                    }
                }).show();
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bankCardAdapter.setOnClickBankCardListener(new BankCardListAdapter.OnBankCardClickListener() {
            @Override
            public void onCardClick(UserBankCards bank) {
                LogUtil.e(TAG, "---------------bank：" + bank);
                // A tap returns the card only in withdrawal-selection mode, and elsewhere it does
                // nothing. The card travels as an Intent extra, so UserBankCards must be
                // Parcelable or Serializable.
                if (StringUtils.equals(fromSource, "withdrawal_choise_bank_card")) {
                    Intent intent = new Intent();
                    intent.putExtra("bank_card_data", bank);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onCardDelete(UserBankCards bank) {
                MobclickAgent.onEvent(BankCardListActivity.this,"C_BANKCARD_REMOVE");
                // Only the card number is passed on. The confirmation dialog and the server call
                // happen in unbindBankCard.
                unbindBankCard(bank.getCardNumber());
            }
        });
    }

    @Override
    protected void onResume() {
        // Refetches each time the screen comes back to the foreground, so changes made on other
        // screens show up here.
        loadBankCards();
        super.onResume();
    }

    private void loadBankCards() {
        userBll.getUserBankCards(this, pageNo, pageSize, new Action1(){
            @Override
            public void call(Object param) {
                // The unchecked cast expects the success callback to deliver a ListResult of
                // UserBankCards.
                handleResult((ListResult<UserBankCards>) param);
            }

            public void handleResult(ListResult<UserBankCards> result) {
                // The list is cleared before adding, so each fetch replaces the contents rather
                // than appending. Repeated fetches from onResume therefore never duplicate cards.
                bankCards.clear();
                bankCards.addAll(result.getLst());
                bankCardAdapter.notifyDataSetChanged();
            }
        }, new Action2() {
            @Override
            public void call(Object o, Object o2) {
                handleError((Integer) o, (String) o2);
            }

            // Fetch failures are ignored, and the previously shown cards stay on screen.
            public void handleError(Integer errorCode, String errorMessage) {

            }
        });
    }

    /** 解绑银行卡 */
    private void unbindBankCard(final String cardNo) {
        // A separate local UserBll serves the unbind request. cardNo is final so the anonymous
        // callbacks can capture it.
        final UserBll userBll = new UserBll();

        // Unbinding only happens after confirmation. On success the list is reloaded from the
        // server. On failure a message is shown.
        new CommonDialog(this).setContent("确定解绑银行卡吗？")
                .setLeftButtonText("取消")
                .setRightButtonText("确定").setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onLeftClick(Button leftButton) {

            }

            @Override
            public void onRightClick(Button rightButton) {
                userBll.unbindBankCard(cardNo, new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        ToastUtils2.show("解绑成功");
                        loadBankCards();
                    }
                }, new Action2() {
                    @Override
                    public void call(Object o, Object o2) {
                        handleError((Integer) o, (String) o2);
                    }

                    public void handleError(Integer errorCode, String errorMessage) {
                        // A null or empty server message falls back to the generic "unbind failed"
                        // text.
                        ToastUtils2.show(errorMessage != null && errorMessage.length() > 0 ? errorMessage : "解绑失败");
                    }
                });
            }
        }).show();

    }
}

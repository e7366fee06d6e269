/*
 * Shows the signed-in user's account breakdown: usable money, withdrawable cash, store amount and
 * boutique amount, with tip icons and links to withdrawal, the category list, the mall page and
 * bill statistics. loadData reads the shared manager config and creates the UserBll. onStart then
 * requests the account money each time the screen becomes visible. Both the success and failure
 * callbacks end in showAccountMoney, which closes the loading dialog and fills the four amount
 * views. The accountMoney field is the state shared by that display step and the withdrawal check,
 * while sqtConfig and withdrawRatio feed the tip texts.
 */
package com.welvetec.sxtc.activity.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.busiss.SqtManagerConfig;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.response.user.GetUserAccountMoneyResBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.BaseCategoryActivity;
import com.welvetec.sxtc.activity.common.BusinessWebViewActivity;
import com.welvetec.sxtc.activity.mine.UserBillStatActivity;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.view.TipDialogs;

import java.math.BigDecimal;

/**
 * 说明:我的账户明细页面
 */
public class AcountDetailsActivity extends TitleBarActivity
{
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_withdrawal_money)
    TextView tvWithdrawalMoney;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.tv_store_money)
    TextView tvStoreMoney;
    @BindView(R.id.tv_store_look)
    TextView tvStoreLook;
    @BindView(R.id.tv_boutique_money)
    TextView tvBoutiqueMoney;
    @BindView(R.id.tv_boutique_go)
    TextView tvBoutiqueGo;

    /**
     * The store and boutique rows are shown or hidden by updateEntranceVisibility according to the
     * partner flag.
     */
    @BindView(R.id.rl_store)
    RelativeLayout rlStore;
    @BindView(R.id.rl_boutique)
    RelativeLayout rlBoutique;
    @BindView(R.id.iv_tips_acount)
    ImageView ivAcount;
    @BindView(R.id.iv_tips_balance)
    ImageView ivBalance;
    @BindView(R.id.iv_tips_boutique)
    ImageView ivBoutique;

    @BindView(R.id.scroll_acount)
    ScrollView scrollAcount;


    /**
     * Created in loadData and used by every account-money request made from onStart.
     */
    private UserBll userBll;

    /**
     * Starts as an empty response so the withdrawal check and the display have an object before
     * the first request returns; each successful response replaces it.
     */
    private GetUserAccountMoneyResBody accountMoney = new GetUserAccountMoneyResBody();
    /**
     * Manager config read once in loadData; it supplies the withdraw ratio, the partner price and
     * the coupon amount used in the tip texts.
     */
    private SqtManagerConfig sqtConfig;
    /**
     * Percent text shown in the account-balance tip; built once in loadData.
     */
    private String withdrawRatio;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_acount_details);
    }

    @Override
    protected void loadData(Bundle bundle) {
        sqtConfig= UserMsgManager.getSingleton().getSqtManagerConfig();
        userBll = new UserBll();
        updateEntranceVisibility();
        // The ratio is scaled to a percentage before formatting: a ratio of 0.3 times 100 gives
        // 30, which is formatted with doubleDealZeroFormat and then gets a "%" suffix.
        withdrawRatio= NumberFormatUtil.formatBigDecimal(sqtConfig.getUser_withdraw_radio().multiply(new BigDecimal(100)),NumberFormatUtil.doubleDealZeroFormat)+"%";
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadAccountMoney();
    }

    @Override
    protected void initView() {
        setTitle( UIUtils.getString(R.string.acount_title_detail));
        setRightText( UIUtils.getString(R.string.bill));
        setToolBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // The three text links are underlined so they read as tappable.
        UIUtils.setViewUnderline(tvWithdrawal);
        UIUtils.setViewUnderline(tvStoreLook);
        UIUtils.setViewUnderline(tvBoutiqueGo);
    }

    /**
     * 更新两个入口的可见性
     */
    private void updateEntranceVisibility() {
        // Both rows test the same partner flag, so they are shown or hidden together.
        rlStore.setVisibility(UserMsgManager.getSingleton().isPartner() ? View.VISIBLE : View.GONE);
        rlBoutique.setVisibility(UserMsgManager.getSingleton().isPartner() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(UserBillStatActivity.class);
                // 统计点击“账单统计”的次数
                MobclickAgent.onEvent(AcountDetailsActivity.this, "C_ACCOUNT_DETAIL_ACCOUNT");
            }
        });
    }
    @OnClick({R.id.iv_tips_acount, R.id.tv_withdrawal, R.id.iv_tips_balance,R.id.tv_store_look, R.id.iv_tips_boutique, R.id.tv_boutique_go})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tips_acount:
                // The account tip fills the acount_balance_notice template with the percent text
                // prepared in loadData.
                TipDialogs.showCommonTip(this, ivAcount, getResources().getString(R.string.acount_balance_notice,withdrawRatio));
                // 统计点击账户余额提示图标的次数
                MobclickAgent.onEvent(this, "C_ACCOUNT_ACCOUNT_TIPS");
            break;
            case R.id.tv_withdrawal:
                startWithdrawal();
                // 统计点击“提现”的次数
                MobclickAgent.onEvent(this, "C_ACCOUNT_DETAIL_WITHDRAWAL");
            break;
            case R.id.iv_tips_balance:
                // The tip amount is the partner purchase price minus the charge coupon amount; for
                // example, 500 minus 100 gives 400 before formatting.
                TipDialogs.showCommonTip(this,ivBalance , getResources().getString(R.string.acount_look_notice, NumberFormatUtil.formatBigDecimal(sqtConfig.getBuy_partner_money().subtract(sqtConfig.getCharge_coupon_amount()),NumberFormatUtil.doubleDealZeroFormat)));
                // 统计点击商城提示图标的次数
                MobclickAgent.onEvent(this, "C_ACCOUNT_SX_SHOP_TIPS");
            break;
            case R.id.tv_store_look:
                BaseCategoryActivity.start(AcountDetailsActivity.this, 0, "全部分类");
                // 统计点击“查看商城”的次数
                MobclickAgent.onEvent(this, "C_ACCOUNT_DETAIL_SX_SHOP");
            break;
            case R.id.iv_tips_boutique:
                // Unlike the other two tips, this one passes the raw coupon amount into the string
                // and uses the plain text tip style.
                TipDialogs.showTextTip(this,ivBoutique,getResources().getString(R.string.acount_go_notice,sqtConfig.getCharge_coupon_amount()));
                // 统计点击精品提示图标的次数
                MobclickAgent.onEvent(this, "C_ACCOUNT_GO_TIPS");
            break;
            case R.id.tv_boutique_go:
                BusinessWebViewActivity.startMall(AcountDetailsActivity.this);
                // 统计点击“去往精品”的次数
                MobclickAgent.onEvent(this, "C_ACCOUNT_DETAIL_GO");

                break;
            default:
        }
    }


    /**
     * Opens WithdrawalActivity with the current cash amount as the "cashAmount" extra, unless
     * compareGt reports 100 as greater than that amount, in which case only the limit toast
     * appears. For example, a cash amount of 80 stops at the toast and 150 goes on to the
     * withdrawal page.
     */
    private void startWithdrawal() {
        if (NumberUtil.compareGt(new BigDecimal(100), accountMoney.getCashAmount())) {
            ToastUtils2.show(getString(R.string.withdra_limit_desc));
        } else {
            Intent intent = new Intent(this, WithdrawalActivity.class);
            intent.putExtra("cashAmount", accountMoney.getCashAmount());
            startActivity(intent);
        }
    }


    /**
     * 加载账户余额
     */
    private void loadAccountMoney() {
        // The loading dialog opened here is closed in showAccountMoney, which both callbacks call,
        // so it closes on success and on failure alike.
        showLoadingDlg(UIUtils.getString(R.string.loading_tip));
        userBll.getAccountMoney(this, UserMsgManager.getSingleton().getUserId(),
                new Action1<GetUserAccountMoneyResBody>() {
                    @Override
                    public void call(GetUserAccountMoneyResBody body) {
                        accountMoney = body;
                        showAccountMoney();
                    }
                },
                new Action2<Integer, String>() {
                    @Override
                    public void call(Integer integer, String s) {
                        // On failure accountMoney is left as it was, so the views show the last
                        // loaded values or the empty initial response.
                        showAccountMoney();
                    }
                });
    }

    /**
     * 显示账户余额
     */
    private void showAccountMoney() {
        closeLoadingDlg();
        // A null body from the success callback is replaced with an empty response so the getters
        // below can still be called.
        if (accountMoney == null) {
            accountMoney =new GetUserAccountMoneyResBody();
        }
        tvMoney.setText( NumberFormatUtil.formatBigDecimalToMoney( accountMoney.getUniversalAmount()));
        // The cash amount uses formatBigDecimal rather than the money formatter and is placed into
        // the acount_withdrawa_go template.
        tvWithdrawalMoney.setText(getApplication().getResources().getString(R.string.acount_withdrawa_go,NumberFormatUtil.formatBigDecimal(accountMoney.getCashAmount())));
        tvStoreMoney.setText(NumberFormatUtil.formatBigDecimalToMoney( accountMoney.getHighGradeAmount()));
        tvBoutiqueMoney.setText(NumberFormatUtil.formatBigDecimalToMoney( accountMoney.getCouponAmount()));

    }

}

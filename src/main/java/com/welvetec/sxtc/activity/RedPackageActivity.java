/*
 * Shows three red packets and reveals a rebate for the order named in the intent. A tap runs
 * openRedPackage, whose shuffle animation ends by calling fetchRebate. A response with an amount
 * runs flyOutAndShow, whose animation ends in showResult, while a failure shows the empty result.
 * If the intent says a packet was already opened, the result is shown at once from the passed
 * amount. Closing or pressing back returns the amount and whether a packet was opened.
 */
package com.welvetec.sxtc.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bll.UserBll;
import com.fenrozo.common.base.BaseActivity;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ToastUtils2;

public class RedPackageActivity extends BaseActivity {

    @BindView(R.id.redpackage_root)
    View redpackageRoot;
    @BindView(R.id.redpackage_god)
    View redpackageGod;
    @BindView(R.id.redpackage_add_content1)
    View redpackageAddContent1;
    @BindView(R.id.redpackage_add_content2)
    View redpackageAddContent2;
    @BindView(R.id.redpackage_1)
    ImageView redpackage1;
    @BindView(R.id.redpackage_2)
    ImageView redpackage2;
    @BindView(R.id.redpackage_3)
    ImageView redpackage3;

    private UserBll userBll;
    private String orderId;
    private String money;
    /**
     * Set once a rebate response arrives or the intent reports an earlier opening, and returned in
     * HAS_REDPAKAGE_MONEY.
     */
    private boolean redPackageOpened;

    /**
     * The close button and the three packets share this handler.
     */
    @OnClick({R.id.redpackage_close_im, R.id.redpackage_1, R.id.redpackage_2, R.id.redpackage_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.redpackage_close_im:
                finishWithResult();
                break;
            case R.id.redpackage_1:
                // The tapped packet becomes the target and the other two are the ones sent away.
                openRedPackage(1, redpackage1);
                break;
            case R.id.redpackage_2:
                openRedPackage(2, redpackage2);
                break;
            case R.id.redpackage_3:
                openRedPackage(3, redpackage3);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_redpackage);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        userBll = new UserBll();
        orderId = getIntent().getStringExtra("order_id");
        if (hasRedPackage()) {
            redPackageOpened = true;
            money = getIntent().getStringExtra("CONSUME_REDPAKAGE_MONEY");
            // hasMoney is true only when the amount extra is present.
            showResult(money, money == null ? false : true);
        }
    }

    private boolean hasRedPackage() {
        return getIntent().getBooleanExtra("HAS_REDPAKAGE_MONEY", false);
    }

    /**
     * An index outside 1 to 3 only shows a toast with no animation, yet the packets are still
     * disabled below.
     */
    private void openRedPackage(int index, final ImageView extData) {
        if (index == 1) {
            shuffleRedPackages(redpackage2, redpackage3, redpackage1);
        } else if (index == 2) {
            shuffleRedPackages(redpackage1, redpackage3, redpackage2);
        } else if (index == 3) {
            shuffleRedPackages(redpackage1, redpackage2, redpackage3);
        } else {
            ToastUtils2.show("not support");
        }
        // All packets are disabled so a second tap cannot restart the animation. The picked one is
        // re-enabled only if the rebate response carries no amount.
        redpackage1.setEnabled(false);
        redpackage2.setEnabled(false);
        redpackage3.setEnabled(false);
        extData.setEnabled(false);
    }

    /**
     * Runs only after the shuffle animation ends; an amount is stored and flown out, while a null
     * amount re-enables the packet so it can be tapped again.
     */
    private void fetchRebate(final ImageView redPackage) {
        userBll.getRebateMoney(orderId, new Action1() {
            @Override
            public void call(Object obj) {
                onRebate((String) obj);
            }

            public void onRebate(String money) {
                redPackageOpened = true;
                if (money != null) {
                    RedPackageActivity.this.money = money;
                    flyOutAndShow(redPackage, money, true);
                } else {
                    redPackage.setEnabled(true);
                }
            }
        }, new Action2() {
            @Override
            public void call(Object o1, Object o2) {
                onError((Integer) o1, (String) o2);

            }

            // A failure marks the packet opened, keeps it disabled and ends on the empty result
            // after the fly-out.
            public void onError(Integer code, String msg) {
                redPackageOpened = true;
                redPackage.setEnabled(false);
                flyOutAndShow(redPackage, null, false);
            }
        });
    }

    private void flyOutAndShow(ImageView yourAnimallyView, final String money, final boolean hasMoney) {
        // Moves the packet to an absolute y of 500 over one second; adding the listener right
        // after start still catches the end, since the animation runs on later frames.
        ObjectAnimator flyOutAnimal = ObjectAnimator.ofFloat(yourAnimallyView, "y", 500);
        flyOutAnimal.setDuration(1000);
        flyOutAnimal.start();
        flyOutAnimal.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showResult(money, hasMoney);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void shuffleRedPackages(final ImageView loseImage1, final ImageView loseImage2, final ImageView targetImage) {
        // Target x in integer pixels: a 1080-wide screen and a 200-wide packet give 540 - 50 - 100
        // = 390.
        int distance =
                UIUtils.getScreenWidth()
                        / 2 - targetImage.getWidth() / 4 - targetImage.getWidth() / 2;

        AnimatorSet animatorSet = new AnimatorSet();

        // The other two packets drop 1000 px, and the target slides to distance; both plays are
        // independent, so all three run together for 1000 ms.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(loseImage1, "translationY", 1000);
        ObjectAnimator fadeIn2 = ObjectAnimator.ofFloat(loseImage2, "translationY", 1000);
        ObjectAnimator fadeIn3 = ObjectAnimator.ofFloat(targetImage, "x", distance);

        animatorSet.play(fadeIn).with(fadeIn2);
        animatorSet.play(fadeIn3);
        animatorSet.setDuration(1000);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fetchRebate(targetImage);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void showResult(String money, boolean hasMoney) {
        // Hides the start-screen views before inflating one of the two result stubs.
        redpackageRoot.setVisibility(View.GONE);
        redpackageGod.setVisibility(View.GONE);
        redpackageAddContent1.setVisibility(View.GONE);
        redpackageAddContent2.setVisibility(View.GONE);

        if (hasMoney) {
            // The stub is replaced in the hierarchy once inflated, so showResult has to run at
            // most once for each outcome.
            ViewStub openedViewStub = (ViewStub) findViewById(R.id.redpackage_open_vs);
            openedViewStub.inflate();
            openedViewStub.setVisibility(View.VISIBLE);
            TextView moneyTv = (TextView) findViewById(R.id.redpackage_money_account);
            moneyTv.setText(formatMoney(money));
        } else {
            ViewStub emptyViewStub = (ViewStub) findViewById(R.id.redpackage_empty_vs);
            emptyViewStub.inflate();
            emptyViewStub.setVisibility(View.VISIBLE);
        }
    }

    private SpannableString formatMoney(String money) {
        // "12.5" becomes "12.5元", and the span covers only the last character, sizing the unit at
        // 40 px.
        String moneyAcctount = money + "元";
        SpannableString sp = new SpannableString(moneyAcctount);
        sp.setSpan(
                new AbsoluteSizeSpan(40, false), moneyAcctount.length() - 1, moneyAcctount.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // money stays null if no amount was ever received.
        intent.putExtra("CONSUME_REDPAKAGE_MONEY", money);
        intent.putExtra("HAS_REDPAKAGE_MONEY", redPackageOpened);
        setResult(RESULT_OK, intent);
        finish();
    }

}

/*
 * Opens RechargeSuccessActivity for 0003 with the extras of a paid maker upgrade, then checks the
 * amount, payment type and success line. The page then starts UpgradeMakerTipActivity by itself,
 * and that page's text repeats the 100.00 amount. Tapping that text opens IdActivity. The text
 * helper reads a TextView by id.
 */
package com.welvetec.sxtc.activity.mine.balance;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.maker.UpgradeMakerTipActivity;
import com.welvetec.sxtc.activity.mine.IdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 结果页：自己升级成功后显示充值结果，再弹出升级成功页，点文字看创客权益（提现结果见 WithdrawalActivityTest）
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeSuccessActivityTest extends AppTestBase {

    @Test
    public void selfUpgradeShowsResultThenCongratulation() throws Exception {
        UserSteps.login("13800000003");
        // 缴费页查到已付款时传的参数（替身里第三方支付不会付款，这里直接打开结果页）
        Activity result = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), RechargeSuccessActivity.class)
                .putExtra("withdrawal_recharge_key", "recharge").putExtra("recharge_amount_key", "100.00")
                .putExtra("recharge_type_key", "微信支付").putExtra("upgradeType", "创客")
                .putExtra("upgradeResType", false));
        // The amount extra 100.00 is shown as given, prefixed with ￥.
        assertEquals("￥100.00", text(result, R.id.success_prompt_amount_tv));
        assertEquals("微信支付", text(result, R.id.success_prompt_type_tv));
        assertEquals("恭喜您成功升级为创客", text(result, R.id.upgrade_sucdess_tip_tv));

        // No tap comes before this: the tip page is started by the result page on its own.
        Activity tip = StartApp.awaitNext(3000);
        assertEquals(UpgradeMakerTipActivity.class, tip.getClass());
        // The amount in this sentence matches the 100.00 passed in recharge_amount_key.
        assertEquals("恭喜您成为创客！已为您充值100.00元，推荐好友即可获得收益", text(tip, R.id.aumt_content_tv));
        tip.findViewById(R.id.aumt_content_tv).performClick();
        assertEquals(IdActivity.class, StartApp.awaitNext(3000).getClass());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

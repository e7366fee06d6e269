/*
 * Shows a withdrawal's details and its audit progress as a two-step timeline. bindData asks
 * UserBll for the withdrawal by the bill's transaction id. A non-null result goes to
 * fillWithdrawDetail, which writes the amounts, bank card and application time, then calls
 * fillAuditTimeline. That method walks the audit logs to choose the texts, times and remarks of
 * the two steps and to decide whether the withdrawal has finished. showTimeline then applies those
 * choices to the circles, line, texts and remarks.
 */
package com.welvetec.sxtc.view.billdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrozo.bll.UserBll;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.cloudserver.response.withdraw.WithdrawDetailRespBody;
import com.fenrozo.common.cloudserver.response.withdraw.WithdrawLog;
import com.fenrozo.common.enums.WithdrawStatus;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;

import com.fenrozo.common.functions.Action2;

/**
 * @Description 提现详情
 */
public class WithdrawalDetailView extends BaseBillDetailView {
    public WithdrawalDetailView(Context context) {
        super(context, R.layout.view_bill_withdrawal_detail);
    }

    /**
     * Created in initViews, so bindData depends on initViews having run first.
     */
    UserBll userBll;
    TextView amountTv;//提现金额
    TextView realAmountTv;//实际到账
    TextView feeTv;//手续费
    TextView accountTv;//提现后余额
    TextView bankCardTv;//到账银行卡
    TextView applyTimeTv;//申请时间
    /**
     * The same application time is written both here and into applyTimeTv.
     */
    TextView applyTimeSecondTv;//申请时间 第二个
    TextView checkTimeTv;//审核时间
    TextView endTimeTv;//到账时间
    /**
     * Top and bottom step labels of the timeline: the top step reflects audit progress and the
     * bottom step the final outcome.
     */
    TextView timelineTopTv;
    TextView timelineBottomTv;
    TextView failRemarkTv;//到顶部的备注
    TextView bottomFailRemarkTv;//到底部的备注
    ImageView circleTopIv;
    ImageView circleBottomIv;
    View timelineLineView;
    @Override
    protected void initViews() {
        userBll = new UserBll();
        amountTv = (TextView) findView(R.id.vbdw_withdra_amount_tv);
        realAmountTv = (TextView) findView(R.id.vbdw_real_amount_tv);
        feeTv = (TextView) findView(R.id.vbdw_fee_tv);
        accountTv = (TextView) findView(R.id.vbdw_account_tv);
        bankCardTv = (TextView) findView(R.id.vbdw_bank_card_tv);
        applyTimeTv = (TextView) findView(R.id.vbdw_apply_time_tv);
        applyTimeSecondTv = (TextView) findView(R.id.vbdw_apply_b_time_tv);
        checkTimeTv = (TextView) findView(R.id.vbdw_check_time_tv);
        endTimeTv = (TextView) findView(R.id.vbdw_end_time_tv);
        timelineTopTv = (TextView) findView(R.id.vbdw_b_t3);
        timelineBottomTv = (TextView) findView(R.id.vbdw_b_t4);
        failRemarkTv = (TextView) findView(R.id.vbdw_fail_remark_tv);
        bottomFailRemarkTv = (TextView) findView(R.id.vbdw_b_t4_fail_remark);
        timelineLineView = findView(R.id.vbdw_line_2);
        circleTopIv = (ImageView) findView(R.id.vbdw_circle_2);
        circleBottomIv = (ImageView) findView(R.id.vbdw_circle_3);
    }

    //会员提现明细 提现详情
    @Override
    public void bindData(GetUserBillDetailRespBody body) {
        // The first callback receives the detail as an untyped Object, which is cast to
        // WithdrawDetailRespBody.
        userBll.getWithdrawDetail(body.getTransactionId(), new Action1() {
            @Override
            public void call(Object o) {
                handleDetail((WithdrawDetailRespBody)o);
            }

            public void handleDetail(WithdrawDetailRespBody body) {
                if (body != null) {
                    fillWithdrawDetail(body);
                }
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer integer, String s) {

            }
        });
    }
    private void fillWithdrawDetail(WithdrawDetailRespBody body) {
        //提现金额
        setTextOrEmpty( amountTv,"￥"+ NumberFormatUtil.formatBigDecimal(body.getAmount()) );
        //手续费
        setTextOrEmpty( feeTv,"￥"+ NumberFormatUtil.formatBigDecimal(body.getWithdrawCommission()) );
        //实际到账
        setTextOrEmpty( realAmountTv, "￥"+NumberFormatUtil.formatBigDecimal(body.getAmount().subtract(body.getWithdrawCommission())) );
        //提现后余额
        setTextOrEmpty( accountTv,"￥"+ NumberFormatUtil.formatBigDecimalFour(body.getNextWithdrawAmount()) );
        //到账银行卡
        setTextOrEmpty( bankCardTv , StringUtils.getLastNumStr(body.getBankName(),4)+"("+ StringUtils.getLastNumStr(body.getCardNumber(),4)   +")" );
        //申请时间
        setTextOrEmpty(applyTimeTv, DateUtils.format(body.getApplyTime(),"yyyy-MM-dd HH:mm:ss"));
        //申请时间 第二个
        setTextOrEmpty(applyTimeSecondTv, DateUtils.format(body.getApplyTime(),"yyyy-MM-dd HH:mm:ss"));
        //审核时间，到账时间
        fillAuditTimeline(body);
    }

    private void fillAuditTimeline(WithdrawDetailRespBody body) {
        // At least two audit logs are needed to build the timeline from data. With none or one,
        // the else branch shows a pending default: the withdrawal_check_load label on top,
        // withdrawal_success below, DateUtils.getCurDate() as check time and no end time.
        if(body.getAuditLogs()!=null && body.getAuditLogs().size()>1) {
            String timelineTopText = "";
            String timelineBottomText = "";
            String timelineCheckTime = "";
            String timelineEndTime = "";
            String timelineFailRemark = "";
            String timelineBottomFailRemark = "";
            // Set once an end status is found; it decides between the finished and pending look
            // below.
            boolean isFinish = false;
            // Logs are read in list order, skipping null logs and logs without a status. Each
            // ongoing status overwrites the top text, check time and top remark, so the last
            // ongoing log before an end status wins. The first end status fills its step and stops
            // the loop.
            for (WithdrawLog log : body.getAuditLogs()) {
                if(log!=null&& log.getWithdrawStatus() !=null) {
                    Integer status = log.getWithdrawStatus();
                    if (WithdrawStatus.isEnd(status)) {
                        WithdrawStatus withdrawStatus = WithdrawStatus.valueOf(status);
                        // A refused audit ends at the first step. It sets both step texts, uses
                        // its log time as both check and end time, and puts its description in the
                        // top remark.
                        if(withdrawStatus== WithdrawStatus.AUDITING_FAIL){//审核拒绝的情况
                            timelineTopText =  WithdrawStatus.AUDITING_FAIL.getName();
                            timelineBottomText = UIUtils.getString(R.string.withdrawal_fail);
                            timelineCheckTime = DateUtils.format(log.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                            timelineEndTime = DateUtils.format(log.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                            timelineFailRemark = log.getAuditDesc();
                        }else {//完成状态的情况
                            // Any other end status fills only the bottom step, keeping the top
                            // text and check time taken from earlier ongoing logs.
                            timelineBottomText = WithdrawStatus.valueOf(status).getName();
                            timelineEndTime = DateUtils.format(log.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                        }
                        // For example, an ongoing log followed by a PAY_FAIL log gives a top step
                        // from the ongoing log and a bottom step named after PAY_FAIL, with the
                        // failure description as its remark.
                        if(withdrawStatus== WithdrawStatus.PAY_FAIL){//付款失败，展示失败详情
                            timelineBottomFailRemark = log.getAuditDesc();
                        }
                        isFinish = true;
                        break;
                    }
                    if (WithdrawStatus.isOngoing(status)) {
                        timelineTopText = WithdrawStatus.valueOf(status).getName();
                        timelineCheckTime = DateUtils.format(log.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                        timelineFailRemark = log.getAuditDesc();
                    }
                }
            }
            //显示timeline
            int drawableTopInt;
            int drawableBottomInt;
            int resTimeLineColorInt;
            // Finished timelines use shape_timeline_bill_detail for both circles and a
            // colorPrimary line. Pending ones use the current-step circle on top, a gray bottom
            // circle and a color_cccccc line, plus the default success label below, since no end
            // status supplied a bottom text.
            if (isFinish) {
                drawableTopInt = R.drawable.shape_timeline_bill_detail;
                drawableBottomInt = R.drawable.shape_timeline_bill_detail;
                resTimeLineColorInt = UIUtils.getColor(R.color.colorPrimary);
            } else {
                drawableTopInt = R.drawable.shape_timeline_bill_detail_now;
                drawableBottomInt = R.drawable.shape_timeline_bill_detail_gray;
                resTimeLineColorInt = UIUtils.getColor(R.color.color_cccccc);
                timelineBottomText = UIUtils.getString(R.string.withdrawal_success);//成功没有时，显示默认的
            }
            showTimeline(timelineTopText, timelineBottomText, timelineCheckTime, timelineEndTime, drawableTopInt, drawableBottomInt, resTimeLineColorInt, isFinish, timelineFailRemark,timelineBottomFailRemark);
        }else{
            showTimeline(UIUtils.getString(R.string.withdrawal_check_load),UIUtils.getString(R.string.withdrawal_success),DateUtils.getCurDate(),null,R.drawable.shape_timeline_bill_detail_now,R.drawable.shape_timeline_bill_detail_gray,UIUtils.getColor(R.color.color_cccccc),false,"","");
        }
    }

    /**
     * 设置时间轴线
     */
    private void showTimeline(String timelineTopText, String timelineBottomText, String timelineCheckTime, String timelineEndTime, int drawableTopInt, int drawableBottomInt, int resTimeLineColorInt, boolean isFinish, String timelineFailRemark, String timelineBottomFailRemark) {
        circleTopIv.setBackgroundResource(drawableTopInt);//圆点装饰
        circleBottomIv.setBackgroundResource(drawableBottomInt);//圆点装饰
        timelineLineView.setBackgroundColor(resTimeLineColorInt);//timeline线段 颜色
        timelineTopTv.setText(timelineTopText);//timeline 顶部文字
        timelineBottomTv.setText(timelineBottomText);//timeline 底部文字
        checkTimeTv.setText(timelineCheckTime);//审核时间
        endTimeTv.setText(timelineEndTime);//结束时间
        // INVISIBLE rather than GONE keeps the end-time slot's space in the layout when there is
        // no end time.
        endTimeTv.setVisibility(StringUtils.isEmpty(timelineEndTime) ? View.INVISIBLE : View.VISIBLE);

        // The top circle is resized in place, to R.dimen.dp40 while pending and dp28 when
        // finished, and the bottom label switches to color_cccccc or color_666666 to match.
        // setLayoutParams is needed so the new size is laid out.
        ViewGroup.LayoutParams layoutParams = circleTopIv.getLayoutParams();
        int reSizeInt;
        if (!isFinish) {//未完成时的大小调整
            reSizeInt = UIUtils.getDimens(R.dimen.dp40);
            timelineBottomTv.setTextColor(UIUtils.getColor(R.color.color_cccccc));
        }else{
            reSizeInt = UIUtils.getDimens(R.dimen.dp28);
            timelineBottomTv.setTextColor(UIUtils.getColor(R.color.color_666666));
        }
        layoutParams.height = reSizeInt;
        layoutParams.width = reSizeInt;

        circleTopIv.setLayoutParams(layoutParams);

        // Remarks get the 备注： prefix only when present. Otherwise both remark views are set to an
        // empty string, so a remark from an earlier binding does not remain.
        String text = "";
        if(StringUtils.isNotEmpty(timelineFailRemark)) {
            text = "备注：" + timelineFailRemark;
        }
        String text2 = "";
        if(StringUtils.isNotEmpty(timelineBottomFailRemark)) {
            text2 = "备注：" + timelineBottomFailRemark;
        }
        failRemarkTv.setText(text);
        bottomFailRemarkTv.setText(text2);
    }
}

/*
 * Shows statistics for a recommended member in a bill detail. bindData parses the member's id from
 * the bill tag and requests that member's data statistics through UserBll. On a non-null callback
 * result, fillUserStat writes the nickname, mobile, member level, registration date, income,
 * achievement figures and referral counts into the ten text views that initViews looked up.
 */
package com.welvetec.sxtc.view.billdetail;

import android.content.Context;
import android.widget.TextView;

import com.fenrozo.bll.UserBll;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.cloudserver.response.user.UserDataStatDetailRespBody;
import com.fenrozo.common.enums.MemberType;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.StringUtils;
import com.welvetec.sxtc.R;

/**
 * @Description （会员总收益）详情
 */
public class RecommendUserDetail extends BaseBillDetailView {
    public RecommendUserDetail(Context context) {
        super(context, R.layout.view_recommend_user_detaill);
    }
    private TextView userNicknameTv;
    private TextView memberTypeTv;
    private TextView mobileTv;
    private TextView registTimeTv;
    private TextView recommendIncomeTv;
    private TextView recommendTotalIncomeTv;
    private TextView selfIncomeTv;
    private TextView teamIncomeTv;
    private TextView recommendMemberTv;
    private TextView recommendShopTv;
    @Override
    protected void initViews() {
        userNicknameTv = (TextView) findView(R.id.vrud_nickname_tv);
        memberTypeTv = (TextView) findView(R.id.vrud_member_type);
        mobileTv = (TextView) findView(R.id.vrud_mobile_tv);
        registTimeTv = (TextView) findView(R.id.vrud_regist_time_tv);
        recommendIncomeTv = (TextView) findView(R.id.vrud_recommend_income_tv);
        recommendTotalIncomeTv = (TextView) findView(R.id.vrud_recommend_total_income_type);
        selfIncomeTv = (TextView) findView(R.id.vrud_self_income_tv);
        teamIncomeTv = (TextView) findView(R.id.vrud_team_income_tv);
        recommendMemberTv = (TextView) findView(R.id.vrud_recommend_member_tv);
        recommendShopTv = (TextView) findView(R.id.vrud_recommend_shop_tv);
    }

    @Override
    public void bindData(GetUserBillDetailRespBody adapter) {
        if(adapter!=null){
            if (!StringUtils.isEmpty(adapter.getBillTag())) {
                // Any exception raised inside this block, such as Long.valueOf rejecting a
                // non-numeric tag, is logged with its message. The views then stay unfilled and
                // the error does not reach the caller.
                try {
                    Long userId = Long.valueOf(adapter.getBillTag());
                    UserBll userBll = new UserBll();
                    userBll.getUserDataStatDetail(userId, new Action1() {
                        @Override
                        public void call(Object o) {
                            // The untyped callback result is cast to UserDataStatDetailRespBody,
                            // and null bodies are skipped.
                            handleStat((UserDataStatDetailRespBody)o);
                        }
                        public void handleStat(UserDataStatDetailRespBody body) {
                            if(body!=null){
                                fillUserStat(body);
                            }
                        }
                    });
                }catch (Exception e){
                    LogUtil.e(tag,"-------------------查询会员统计数据异常"+e.getMessage());
                }
            }
        }

    }
    private void fillUserStat(UserDataStatDetailRespBody body) {
        setTextOrEmpty(userNicknameTv,body.getNickName());//推荐会员昵称
        // The mobile number passes through StringUtils.dealMobile before display, and the member
        // level is mapped to its name through MemberType.
        setTextOrEmpty(mobileTv, StringUtils.dealMobile(body.getMobile()));//手机号码
        setTextOrEmpty(memberTypeTv, MemberType.valueOf(body.getMemberLevel()).getName());//类型

        setTextOrEmpty(registTimeTv, DateUtils.format(body.getUserRegisterTime(),"yyyy-MM-dd"));//注册时间
        // Recommendation income is the sum of shop and user referral money, so 10.50 + 2.00 gives
        // 12.50. Both amounts must be non-null, since BigDecimal.add is called on one with the
        // other as its argument.
        setTextOrEmpty(recommendIncomeTv,NumberFormatUtil.formatBigDecimalToMoney(body.getReferShopMoney().add(body.getReferUserMoney())) );//推荐收益
        setTextOrEmpty(recommendTotalIncomeTv,NumberFormatUtil.formatBigDecimalToMoney(body.getReferMoneyTotal()) );//推荐总收益
        // Personal and team achievement use the zero-handling format with an extra argument of 0.
        // The referral counts are converted with Integer.valueOf and then formatted as integers.
        setTextOrEmpty(selfIncomeTv,NumberFormatUtil.formatBigDecimal(body.getPersonAchievementMoney(), NumberFormatUtil.doubleDealZeroFormat,0) );//个人业绩
        setTextOrEmpty(teamIncomeTv,NumberFormatUtil.formatBigDecimal(body.getAchievementMoney(), NumberFormatUtil.doubleDealZeroFormat,0) );//团队业绩
        setTextOrEmpty(recommendMemberTv,NumberFormatUtil.formatInteger(Integer.valueOf(body.getReferUserNumTotal())));//推荐会员
        setTextOrEmpty(recommendShopTv,NumberFormatUtil.formatInteger(Integer.valueOf(body.getReferShopNumTotal())));//推荐商家
    }

}

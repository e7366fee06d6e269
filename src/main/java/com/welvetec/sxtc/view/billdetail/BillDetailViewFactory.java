/*
 * Maps a bill type to the detail view that renders it, building each view with the given Context
 * so callers get one layout per bill record. Some types share a view: both the consumer rebate and
 * consumer red-packet types use ConsumerRebateDetailView, and both dividend types use
 * DividendDetailView.
 */
package com.welvetec.sxtc.view.billdetail;

import android.content.Context;

import com.fenrozo.bean.enumeration.UserBillTypeEnum;

/**
 * 账单类型详情布局创建工厂
 */

public class BillDetailViewFactory {
    /**
     * Types are compared by identity in a fixed chain. A null type, or any type not listed, falls
     * through every branch and the method returns null, so callers must check the result before
     * using it.
     */
    public static BaseBillDetailView createView(UserBillTypeEnum type, Context context){
        UserBillTypeEnum billType = type;
        BaseBillDetailView ret = null ;
        if(billType==UserBillTypeEnum.WITHDRAW){
            ret = new WithdrawalDetailView(context);
        }else if(billType ==UserBillTypeEnum.WITHDRAW_BACK){
            ret = new WithdrawalBackDetailView(context);
        }else if(billType==UserBillTypeEnum.CONSUMER_REBATE||billType==UserBillTypeEnum.CONSUMER_RED_PACKET){
            ret = new ConsumerRebateDetailView(context);
        }else if(billType==UserBillTypeEnum.CONSUMER){
            ret = new ConsumerDetailView(context);
        }else if (billType==UserBillTypeEnum.DIVIDEND_M2||billType==UserBillTypeEnum.DIVIDEND_M3){
            ret = new DividendDetailView(context);
        }else if(billType==UserBillTypeEnum.RED_PACKET){
            ret = new RedpacketDetailView(context);
        }else if(billType==UserBillTypeEnum.RECHARGE){
            ret = new RechargeDetailView(context);
        }else if(billType==UserBillTypeEnum.MAKER_RECOMMEND_USER_DETAIL){
            ret = new RecommendUserDetail(context);
        }else if(billType==UserBillTypeEnum.MAKER_RECOMMEND_SHOP_DETAIL){
            ret = new RecommendShopDetail(context);
        }else if(billType==UserBillTypeEnum.MAKER_INCOME_DETAIL){
            ret = new MakerIncomeDetail(context);
        }
        return ret;
    }
}

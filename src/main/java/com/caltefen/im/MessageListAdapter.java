/*
 * Renders a list of stored push messages as a ListView, one row per MessageRes. For each row,
 * getView parses the JSON content into a PushMessage and overwrites its send time with the row's
 * formatted time. It then picks one of eight row builders from the action's type id; each builder
 * inflates its own layout once and reuses it through a holder kept in the view tag. Afterwards
 * getView fills the time header and bottom spacer that every layout shares. Click listeners start
 * activities through implicit intent action strings, and the clickEnabled flag gates or redirects
 * most of them.
 */
package com.caltefen.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrozo.common.cloudserver.push.PushMessage;
import com.fenrozo.common.cloudserver.response.MessageRes;
import com.fenrozo.common.enums.ModuleType;
import com.fenrozo.common.enums.PushMsg;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.BigDecimalUtils;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.JsonUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.StringUtils;

import java.util.Date;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, not copied, so changes the caller makes show after the next
     * notifyDataSetChanged. getCount treats null as empty, but getView and getItemViewType index
     * this list directly, so they assume it is non-null whenever they are called.
     */
    private List<MessageRes> messages;
    /**
     * In most builders, a false value makes the row click do nothing; in the cash-advance row it
     * instead picks which of two activities to open.
     */
    private boolean clickEnabled = false;
    /**
     * Used as a modulus in getView: a position divisible by this value always shows its time
     * header. It must be non-zero, or position % timeEvery throws ArithmeticException for every
     * row after the first.
     */
    private int timeEvery;

    /**
     * @param timeEvery 当消息列表阅读大于timeEvery时一条就会显示一条状态时间
     */
    public MessageListAdapter(Context context, List<MessageRes> messages, boolean canClick, int timeEvery) {
        this.context = context;
        this.messages = messages;
        this.clickEnabled = canClick;
        this.timeEvery = timeEvery;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView never calls getView and the code that
        // indexes the list never runs.
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null list; an index out of range still throws from List.get.
        return messages != null ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an id follows the slot and not the message when
        // the list is reordered or has items inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The stored content is parsed again on every bind, with no caching, and the stored send
        // time replaces whatever time the JSON carried. Every builder therefore shows the same
        // month-day hour:minute text in its tv_date field.
        MessageRes result = this.messages.get(position);
        PushMessage message = JsonUtils.fromJson(result.getContent(), PushMessage.class);
        String formiterTime = DateUtils.format(result.getSendTime(), "MM月dd日 HH:mm");
        message.setSendTime(formiterTime);
        // ListView hands back a recycled view only of the same view type, which is why each
        // builder can cast getTag() to its own holder class. An id outside 0–7 matches no case,
        // and the incoming convertView is returned unchanged.
        switch (getItemViewType(position)) {
            case 0:
                convertView = makerRightsView(message, position, convertView);
                break;
            case 1:
                convertView = payOrderView(message, position, convertView);
                break;
            case 2:
                convertView = chargeView(message, position, convertView);
                break;
            case 3:
                convertView = helpChargeView(message, position, convertView);
                break;
            case 4:
                convertView = redPacketView(message, position, convertView);
                break;
            case 5:
                convertView = cashAdvanceView(message, position, convertView);
                break;
            case 6:
                convertView = consumeProfitView(message, position, convertView);
                break;
            case 7:
                convertView = recommendView(message, position, convertView);
                break;
        }
        // convertView is null here only when no case matched and nothing was recycled; in that
        // case both the header and the spacer steps are skipped.
        if (convertView != null) {
            // Each of the eight layouts has to provide tv_time and view_space, because these
            // lookups are not null-checked before setText and setVisibility.
            TextView timeTv = (TextView) convertView.findViewById(R.id.tv_time);
            StringBuilder builder = new StringBuilder();
            // With an empty send time the header is set to an empty string instead of keeping a
            // recycled row's old text. Otherwise it reads as a weekday, a space, then the hour and
            // minute.
            if (!TextUtils.isEmpty(result.getSendTime())) {
                builder.append(DateUtils.getWeek(result.getSendTime()))
                        .append(" ")
                        .append(DateUtils.gethhMMTime(DateUtils.parse(result.getSendTime())));
            }
            timeTv.setText(builder.toString());

            // show the time when more than half an hour passed since the previous message
            if (position > 0) {
                // Both times are parsed from the stored strings, not from the PushMessage, whose
                // time was already replaced by display text.
                Date time0 = DateUtils.parse(messages.get(position).getSendTime());
                Date time1 = DateUtils.parse(messages.get(position - 1).getSendTime());
                // The header is hidden only when the gap is at most 30 minutes and the position is
                // not a multiple of timeEvery. For example, with timeEvery 10 and messages at
                // 10:00 and 10:20, the gap is 1,200,000 ms, so position 3 is hidden while position
                // 10 is shown. A gap of exactly 1,800,000 ms still hides it.
                if (!((time0.getTime() - time1.getTime()) > 1800000L) && (position % timeEvery != 0)) {
                    // Visibility is set in both branches because a recycled view keeps the state
                    // from its previous row.
                    timeTv.setVisibility(View.GONE);
                } else {
                    timeTv.setVisibility(View.VISIBLE);
                }
            } else {
                // The first row has no predecessor to compare against, so it always shows its
                // header.
                timeTv.setVisibility(View.VISIBLE);
            }

            View spaceView = convertView.findViewById(R.id.view_space);
            // Only the last row shows the spacer. It is set back to GONE elsewhere so that a
            // recycled former last row loses it.
            if (position == messages.size() - 1) {
                spaceView.setVisibility(View.VISIBLE);
            } else {
                spaceView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // This must be at least the highest id getItemViewType returns plus one, because the
        // ListView keeps one recycle pool per type.
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        // The id returned here picks the case in getView's switch, so it must stay within 0–7 to
        // match a builder.
        return PushMsg.getActionIdByAction(messages.get(position).getAction());
    }

    /**
     * Cached in the row's tag so that rebinding skips the findViewById lookups.
     */
    class MakerRightsHolder {
        TextView tvDate, tvPayMoney, tvShopName, tvPayType, tvPayDes, tvSeeDetail;
    }

    /**
     * Binds five text fields, replacing null fields with an empty string or "￥0.00" so that
     * recycled rows show no stale values. The amount is formatted through
     * BigDecimalUtils.sswr_double.
     */
    private View makerRightsView(final PushMessage message, int position, View convertView) {
        final MakerRightsHolder holder;
        if (convertView == null) {
            holder = new MakerRightsHolder();
            convertView = View.inflate(context, R.layout.system_message_item_maker, null);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvPayMoney = (TextView) convertView.findViewById(R.id.tv_pay_money);
            holder.tvShopName = (TextView) convertView.findViewById(R.id.tv_shopname);
            holder.tvPayType = (TextView) convertView.findViewById(R.id.tv_pay_type);
            holder.tvPayDes = (TextView) convertView.findViewById(R.id.tv_pay_des);
            holder.tvSeeDetail = (TextView) convertView.findViewById(R.id.tv_see_detail);
            convertView.setTag(holder);
        } else {
            holder = (MakerRightsHolder) convertView.getTag();
        }
        if (message.getSendTime() != null) {
            holder.tvDate.setText(message.getSendTime());
        } else {
            holder.tvDate.setText("");
        }
        if (message.getMoney() != null) {
            holder.tvPayMoney.setText("￥" + BigDecimalUtils.sswr_double(message.getMoney()));
        } else {
            holder.tvPayMoney.setText("￥0.00");
        }
        if (message.getBizInfo() != null) {
            holder.tvShopName.setText(message.getBizInfo());
        } else {
            holder.tvShopName.setText("");
        }
        if (message.getPayType() != null) {
            holder.tvPayType.setText(message.getPayType());
        } else {
            holder.tvPayType.setText("");
        }
        if (message.getRemark() != null) {
            holder.tvPayDes.setText(message.getRemark());
        } else {
            holder.tvPayDes.setText("");
        }
        // Reads the action from the stored row rather than the parsed message. BE_PARTNER gets the
        // first label and id_type 3; every other action routed to this view type gets the second
        // label and id_type 2.
        if (messages.get(position).getAction().equals(PushMsg.BE_PARTNER.getAction())) {
            holder.tvSeeDetail.setText("合伙人权益");
            // A new listener is set on every bind so that a recycled row never opens the previous
            // row's target. clickEnabled is read at click time, not at bind time.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickEnabled) {
                        Intent intent = new Intent("com.caltefen.app.activity.mine.IdActivity.FromMessage");
                        intent.putExtra("id_type_show_bt", false);
                        intent.putExtra("id_type", 3);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            holder.tvSeeDetail.setText("创客权益");
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickEnabled) {
                        Intent intent = new Intent("com.caltefen.app.activity.mine.IdActivity.FromMessage");
                        intent.putExtra("id_type_show_bt", false);
                        intent.putExtra("id_type", 2);
                        context.startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }

    class CashAdvanceHolder {
        TextView tvDate, tvPayMoney, tvShopName, tvPayType, tvType, tvSeeDetail;
    }

    /**
     * Shows bizTime in the tv_pay_type slot, and shows a fixed notice label when statusDesc is
     * null. The money, bizInfo and send-time fields fall back the same way as in the other
     * builders.
     */
    private View cashAdvanceView(final PushMessage message, int position, View convertView) {
        final CashAdvanceHolder holder;
        if (convertView == null) {
            holder = new CashAdvanceHolder();
            convertView = View.inflate(context, R.layout.system_message_item_cash_advance, null);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tvPayMoney = (TextView) convertView.findViewById(R.id.tv_pay_money);
            holder.tvShopName = (TextView) convertView.findViewById(R.id.tv_shopname);
            holder.tvPayType = (TextView) convertView.findViewById(R.id.tv_pay_type);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tvSeeDetail = (TextView) convertView.findViewById(R.id.tv_see_detail);
            convertView.setTag(holder);
        } else {
            holder = (CashAdvanceHolder) convertView.getTag();
        }

        if (message.getMoney() != null) {
            holder.tvPayMoney.setText("￥" + BigDecimalUtils.sswr_double(message.getMoney()));
        } else {
            holder.tvPayMoney.setText("￥0.00");
        }
        if (message.getBizInfo() != null) {
            holder.tvShopName.setText(message.getBizInfo());
        } else {
            holder.tvShopName.setText("");
        }
        if (message.getBizTime() != null) {
            holder.tvPayType.setText(message.getBizTime());
        } else {
            holder.tvPayType.setText("");
        }
        if (message.getSendTime() != null) {
            holder.tvDate.setText(message.getSendTime());
        } else {
            holder.tvDate.setText("");
        }
        if (message.getStatusDesc() != null) {
            holder.tvType.setText(message.getStatusDesc());
        } else {
            holder.tvType.setText("提现通知");
        }
        if (clickEnabled) {
            holder.tvSeeDetail.setVisibility(View.VISIBLE);
        } else {
            holder.tvSeeDetail.setVisibility(View.VISIBLE);
        }
        // bizNo is captured at bind time but converted only when clicked. Long.valueOf throws
        // NumberFormatException there if it is null or not numeric.
        final String bizNo = message.getBizNo();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other gated rows, a false clickEnabled still navigates, to a
                // different activity action; both intents carry the same withdrawId extra as a
                // Long.
                if (!clickEnabled) {
                    Intent intent = new Intent("com.threecircle.threecirclebapp.activity.DepositInfoActivity");
                    intent.putExtra("withdrawId", Long.valueOf(bizNo));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent("com.welvetec.sxtc.activity.mine.UserBillDetailActivity.BillDetail");
                    intent.putExtra("withdrawId", Long.valueOf(bizNo));
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    class PayOrderHolder {
        TextView tvDate, tvPayMoney, tvShopName, tvPayType, tvPayDes;
    }

    /**
     * Binds the same five fields as the maker-rights row, but formats the amount with
     * NumberFormatUtil.formatBigDecimal. Its click is not gated by clickEnabled and passes bizNo
     * as the order_id extra in string form.
     */
    private View payOrderView(final PushMessage message, int position, View convertView) {
        final PayOrderHolder holder;
        if (convertView == null) {
            holder = new PayOrderHolder();
            convertView = View.inflate(context, R.layout.system_message_item_pay_order, null);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvPayMoney = (TextView) convertView.findViewById(R.id.tv_pay_money);
            holder.tvShopName = (TextView) convertView.findViewById(R.id.tv_shopname);
            holder.tvPayType = (TextView) convertView.findViewById(R.id.tv_pay_type);
            holder.tvPayDes = (TextView) convertView.findViewById(R.id.tv_pay_des);
            convertView.setTag(holder);
        } else {
            holder = (PayOrderHolder) convertView.getTag();
        }
        if (message.getSendTime() != null) {
            holder.tvDate.setText(message.getSendTime());
        } else {
            holder.tvDate.setText("");
        }
        if (message.getMoney() != null) {
            holder.tvPayMoney.setText("￥" + NumberFormatUtil.formatBigDecimal(message.getMoney()));
        } else {
            holder.tvPayMoney.setText("￥0.00");
        }
        if (message.getBizInfo() != null) {
            holder.tvShopName.setText(message.getBizInfo());
        } else {
            holder.tvShopName.setText("");
        }
        if (message.getPayType() != null) {
            holder.tvPayType.setText(message.getPayType());
        } else {
            holder.tvPayType.setText("");
        }
        if (message.getRemark() != null) {
            holder.tvPayDes.setText(message.getRemark());
        } else {
            holder.tvPayDes.setText("");
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.welvetec.sxtc.activity.mine.UserBillDetailActivity.BillDetail");
                intent.putExtra("order_id", message.getBizNo());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ChargeHolder {
        TextView tvDate, tvPayMoney, tvShopName, tvPayType, tvPayDes;
    }

    /**
     * Sets no click listener. Since a recycled view comes only from this same view type, no
     * listener from another builder is left attached.
     */
    private View chargeView(final PushMessage message, int position, View convertView) {
        final ChargeHolder holder;
        if (convertView == null) {
            holder = new ChargeHolder();
            convertView = View.inflate(context, R.layout.system_message_item_charge, null);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvPayMoney = (TextView) convertView.findViewById(R.id.tv_pay_money);
            holder.tvShopName = (TextView) convertView.findViewById(R.id.tv_shopname);
            holder.tvPayType = (TextView) convertView.findViewById(R.id.tv_pay_type);
            holder.tvPayDes = (TextView) convertView.findViewById(R.id.tv_pay_des);
            convertView.setTag(holder);
        } else {
            holder = (ChargeHolder) convertView.getTag();
        }
        if (message.getSendTime() != null) {
            holder.tvDate.setText(message.getSendTime());
        } else {
            holder.tvDate.setText("");
        }
        if (message.getMoney() != null) {
            holder.tvPayMoney.setText("￥" + BigDecimalUtils.sswr_double(message.getMoney()));
        } else {
            holder.tvPayMoney.setText("￥0.00");
        }
        if (message.getBizInfo() != null) {
            holder.tvShopName.setText(message.getBizInfo());
        } else {
            holder.tvShopName.setText("");
        }
        if (message.getPayType() != null) {
            holder.tvPayType.setText(message.getPayType());
        } else {
            holder.tvPayType.setText("");
        }
        if (message.getRemark() != null) {
            holder.tvPayDes.setText(message.getRemark());
        } else {
            holder.tvPayDes.setText("");
        }
        return convertView;
    }

    class HelpChargeHolder {
        TextView tvDate, tvPayMoney, tvShopName, tvPayType, tvPayDes;
    }

    /**
     * Same binding as chargeView, except that tv_pay_des shows the message content instead of its
     * remark.
     */
    private View helpChargeView(final PushMessage message, int position, View convertView) {
        final HelpChargeHolder holder;
        if (convertView == null) {
            holder = new HelpChargeHolder();
            convertView = View.inflate(context, R.layout.system_message_item_help_charge, null);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvPayMoney = (TextView) convertView.findViewById(R.id.tv_pay_money);
            holder.tvShopName = (TextView) convertView.findViewById(R.id.tv_shopname);
            holder.tvPayType = (TextView) convertView.findViewById(R.id.tv_pay_type);
            holder.tvPayDes = (TextView) convertView.findViewById(R.id.tv_pay_des);
            convertView.setTag(holder);
        } else {
            holder = (HelpChargeHolder) convertView.getTag();
        }
        if (message.getSendTime() != null) {
            holder.tvDate.setText(message.getSendTime());
        } else {
            holder.tvDate.setText("");
        }
        if (message.getMoney() != null) {
            holder.tvPayMoney.setText("￥" + BigDecimalUtils.sswr_double(message.getMoney()));
        } else {
            holder.tvPayMoney.setText("￥0.00");
        }
        if (message.getBizInfo() != null) {
            holder.tvShopName.setText(message.getBizInfo());
        } else {
            holder.tvShopName.setText("");
        }
        if (message.getPayType() != null) {
            holder.tvPayType.setText(message.getPayType());
        } else {
            holder.tvPayType.setText("");
        }
        if (message.getContent() != null) {
            holder.tvPayDes.setText(message.getContent());
        } else {
            holder.tvPayDes.setText("");
        }
        return convertView;
    }

    /**
     * 消费分润
     */
    class ConsumeProfitHolder {
        TextView tvDate, tvTitle;
    }

    /**
     * Shows only the date and the raw content as the title.
     */
    private View consumeProfitView(final PushMessage message, int position, View convertView) {
        final ConsumeProfitHolder holder;
        if (convertView == null) {
            holder = new ConsumeProfitHolder();
            convertView = View.inflate(context, R.layout.system_message_item_consume_profit, null);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_red_title);
            convertView.setTag(holder);
        } else {
            holder = (ConsumeProfitHolder) convertView.getTag();
        }
        if (message.getSendTime() != null) {
            holder.tvDate.setText(message.getSendTime());
        } else {
            holder.tvDate.setText("");
        }
        String content = message.getContent();
        if (content != null) {
            holder.tvTitle.setText(content);
        } else {
            holder.tvTitle.setText("");
        }
        // Starts the same activity action as the maker-rights row, but with only id_type_show_bt
        // and no id_type extra.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnabled) {
                    Intent intent = new Intent("com.caltefen.app.activity.mine.IdActivity.FromMessage");
                    intent.putExtra("id_type_show_bt", false);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * 推荐收益
     */
    class RecommendHolder {
        TextView tvDate, tvTitle;
    }

    /**
     * Chooses the title text from the message's own action string. Two actions delegate to helpers
     * that build longer text from rates and the recommend type.
     */
    private View recommendView(final PushMessage message, int position, View convertView) {
        final RecommendHolder holder;
        if (convertView == null) {
            holder = new RecommendHolder();
            convertView = View.inflate(context, R.layout.system_message_item_recom_profit, null);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_red_title);
            convertView.setTag(holder);
        } else {
            holder = (RecommendHolder) convertView.getTag();
        }
        holder.tvDate.setText(message.getSendTime());
        // Cleared first so that any branch or helper path that writes nothing leaves the title
        // blank instead of showing a recycled row's text.
        holder.tvTitle.setText("");

        if (message.getAction().equals("orderCash")) {
            // Money is concatenated as is, with no rounding or null check, so a null amount
            // appears as the word null.
            holder.tvTitle.setText("商家完成收银，金额¥" + message.getMoney() + "元");
        } else if (message.getAction().equals("shopAudit")) {

            bindShopAuditText(holder, message);

        } else if (message.getAction().equals("shopRateChange")) {

            bindShopRateText(holder, message);

        } else if (message.getAction().equals("shopWithdraw")) {
            // bizTime is reformatted to a year-month-day pattern and inserted ahead of the settled
            // amount.
            holder.tvTitle.setText("您好，" + DateUtils.format(message.getBizTime(), "yyyy年MM月dd日")
                    + "的交易款项 ￥" + message.getMoney() + " 已结算到银行，请关注银行到帐结果。祝您生意兴隆~");
        } else {
            // Any other action shows the raw content.
            holder.tvTitle.setText(message.getContent());
        }

        return convertView;
    }

    /**
     * Writes text only when statusDesc equals "1"; any other status leaves the cleared title. A
     * null recommendType gives a short generic message. Type 1 shows only marginRate, type 2 can
     * show both rates, and any other type is logged with the title left blank.
     */
    private void bindShopAuditText(RecommendHolder holder, PushMessage message) {
        if (message.getStatusDesc() != null && message.getStatusDesc().equals("1")) {
            if (message.getRecommendType() != null) {
                StringBuilder builder = new StringBuilder();
                // 商家审核通过描述
                if (message.getRecommendType() == 1) {
                    builder.append("恭喜您，成功入驻为联盟商家。");
                    if (message.getMarginRate() != null) {
                        // The rate is multiplied by 100 and appended as a raw double with no
                        // formatting, so 0.05 appears as 5.0%.
                        builder.append("商家返点为").append(message.getMarginRate().doubleValue() * 100).append("%，");
                    }
                    builder.append("营业额累计越多，费率越低。");
                    holder.tvTitle.setText(builder.toString());
                } else if (message.getRecommendType() == 2) {
                    builder.append("恭喜您，成功入驻为优质商家。");

                    // When percentage is present, the member rate is listed first and then the
                    // non-member marginRate; otherwise only the non-member rate is listed, if
                    // present.
                    if (message.getPercentage() != null) {
                        builder.append("商家返点为：会员消费").append(message.getPercentage().doubleValue() * 100).append("%，");

                        if (message.getMarginRate() != null) {
                            builder.append("非会员消费").append(message.getMarginRate().doubleValue() * 100).append("%。");
                        }
                    } else {
                        if (message.getMarginRate() != null) {
                            builder.append("商家返点为：非会员消费").append(message.getMarginRate().doubleValue() * 100)
                                    .append("%。");
                        }
                    }
                    builder.append("营业额累计越多，费率越低。");
                    holder.tvTitle.setText(builder.toString());
                } else {
                    LogUtil.e(MessageListAdapter.class.getSimpleName(), "商家类型错误");
                }
            } else {
                holder.tvTitle.setText("恭喜您，商家入驻成功。");
            }

        }
    }

    /**
     * Picks a text from the cumulative amount, recommend type and rates, all formatted through
     * NumberUtil.format2DoubleStr. A null amount is logged and the title is left blank.
     */
    private void bindShopRateText(RecommendHolder holder, PushMessage message) {
        if (message.getMoney() != null) {

            // The comparison is strict, so an amount of exactly 5,000,000 takes the lower branch.
            // The amount is divided by 10,000 for display; for example, 6,200,000 passes 620.0 to
            // format2DoubleStr.
            if (message.getMoney().doubleValue() > 5000000.0) {// 累计营业额 500W

                // In this branch a null recommendType writes nothing and logs nothing, while a
                // type other than 1 or 2 is logged.
                if (message.getRecommendType() != null) {
                    StringBuilder builder = new StringBuilder();
                    if (message.getRecommendType() == 1) {
                        builder.append("恭喜您，累积营业额超过500万,达到").append(NumberUtil.format2DoubleStr((message.getMoney().doubleValue() / 10000))).append("万");

                        if (message.getMarginRate() != null) {
                            builder.append("，当前商家返点为").append(NumberUtil.format2DoubleStr(message.getMarginRate().doubleValue() * 100)).append("%,");
                        }
                        builder.append("此外还享受全国业绩分红，营业额越多，分红越多。");
                        holder.tvTitle.setText(builder.toString());

                    } else if (message.getRecommendType() == 2) {
                        builder.append("恭喜您，累积营业额超过500万,达到").append(NumberUtil.format2DoubleStr((message.getMoney().doubleValue() / 10000))).append("万，非会员支付费率得到进一步降低");

                        // The same member and non-member ordering as the audit text, except that
                        // each rate here goes through format2DoubleStr after being multiplied by
                        // 100.
                        if (message.getPercentage() != null) {
                            builder.append("，当前商家返点为：会员消费")
                                    .append(NumberUtil.format2DoubleStr(message.getPercentage().doubleValue() * 100))
                                    .append("%，");

                            if (message.getMarginRate() != null) {
                                builder.append("非会员消费").append(NumberUtil.format2DoubleStr(message.getMarginRate().doubleValue() * 100)).append("%。");
                            }
                        } else {
                            if (message.getMarginRate() != null) {
                                builder.append("，当前商家返点为：非会员消费")
                                        .append(NumberUtil.format2DoubleStr(message.getMarginRate().doubleValue() * 100))
                                        .append("%。");
                            }
                        }

                        builder.append("此外还享受全国业绩分红，营业额越多，分红越多。");
                        holder.tvTitle.setText(builder.toString());
                    } else {
                        LogUtil.e(MessageListAdapter.class.getSimpleName(), "商家类型错误");
                    }
                }

            } else {// 还没到达500万的累计营业额

                // In this branch the cases reverse: a null recommendType is logged, while a type
                // other than 1 or 2 writes nothing and logs nothing.
                if (message.getRecommendType() != null) {
                    StringBuilder builder = new StringBuilder();
                    if (message.getRecommendType() == 1) {
                        // Type 1 appends its margin rate only when present, with no closing
                        // sentence after it.
                        builder.append("恭喜您，累积营业额达到").append(NumberUtil.format2DoubleStr((message.getMoney().doubleValue() / 10000))).append("万，支付费率得到进一步降低");
                        if (message.getMarginRate() != null) {
                            builder.append("，商家返点为").append(NumberUtil.format2DoubleStr(message.getMarginRate().doubleValue() * 100)).append("%");
                        }
                        holder.tvTitle.setText(builder.toString());
                    } else if (message.getRecommendType() == 2) {
                        builder.append("恭喜您，累积营业额达到").append(NumberUtil.format2DoubleStr((message.getMoney().doubleValue() / 10000))).append("万，非会员支付费率得到进一步降低");

                        if (message.getPercentage() != null) {
                            builder.append("，当前商家返点为：会员消费").append(NumberUtil.format2DoubleStr(message.getPercentage().doubleValue() * 100)).append("%，");

                            if (message.getMarginRate() != null) {
                                builder.append("非会员消费").append(NumberUtil.format2DoubleStr(message.getMarginRate().doubleValue() * 100)).append("%。");
                            }
                        } else {
                            if (message.getMarginRate() != null) {
                                builder.append("，当前商家返点为：非会员消费").append(NumberUtil.format2DoubleStr(message.getMarginRate().doubleValue() * 100)).append("%。");
                            }
                        }

                        holder.tvTitle.setText(builder.toString());
                    }
                } else {
                    LogUtil.e(MessageListAdapter.class.getSimpleName(), "商家类型错误");
                }
            }
        } else {
            LogUtil.e(MessageListAdapter.class.getSimpleName(), "获取营业额为空");
        }
    }

    /**
     * 红包
     */
    class RedPacketHolder {
        TextView tvTitle, tvDate;
        ImageView ivImage;
    }

    /**
     * The title falls back to a fixed greeting when the message title is empty. bizInfo is treated
     * as an image source and loaded with Glide, using the bundled red-packet image as both
     * placeholder and error image.
     */
    private View redPacketView(final PushMessage message, int position, View convertView) {
        final RedPacketHolder holder;
        if (convertView == null) {
            holder = new RedPacketHolder();
            convertView = View.inflate(context, R.layout.system_message_item_redp, null);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_red_img);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_red_title);
            convertView.setTag(holder);
        } else {
            holder = (RedPacketHolder) convertView.getTag();
        }
        if (message.getSendTime() != null) {
            holder.tvDate.setText(message.getSendTime());
        } else {
            holder.tvDate.setText("");
        }
        holder.tvTitle.setText(StringUtils.isEmpty(message.getTitle()) ? "抢红包啦~~~" : message.getTitle());
        if (StringUtils.isNotEmpty(message.getBizInfo())) {
            // The application context is used instead of the adapter's context, so the load is not
            // tied to the lifecycle of the hosting screen.
            Glide.with(ApplicationUtil.getApplication())
                    .load(message.getBizInfo())
                    .error(R.mipmap.bg_redpackage)
                    .placeholder(R.mipmap.bg_redpackage)
                    .crossFade(1000)
                    .dontAnimate()
                    .into(holder.ivImage);
        } else {
            // Setting the bundled image directly replaces a recycled row's previous picture when
            // this message has no image source.
            holder.ivImage.setImageResource(R.mipmap.bg_redpackage);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click passes bizNo as the packet id and the RED_PACKET module value as the
                // web view type.
                if (clickEnabled) {
                    Intent intent = new Intent("com.caltefen.app.activity.common.RedPacketWebViewActivity.FromMessage");
                    intent.putExtra("redpakage_id", message.getBizNo());
                    intent.putExtra("business_web_view_type", ModuleType.RED_PACKET.getValue());
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

}

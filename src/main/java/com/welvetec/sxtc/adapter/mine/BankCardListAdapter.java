/*
 * Backs a swipeable ListView of bank cards. Each row shows the card's bank name and card number,
 * each passed through StringUtils.getLastNumStr with 4, on a background that alternates red and
 * blue by position. generateView inflates a row and stores a CardViewHolder as its tag, and
 * fillValues reads that tag back to bind the card at the position. fillValues also resets the
 * row's SwipeLayout and wires the card area and the delete control to the listener set through
 * setOnClickBankCardListener. The clicked card is looked up in the list when the click happens.
 */
package com.welvetec.sxtc.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.fenrozo.common.cloudserver.response.bank.UserBankCards;
import com.fenrozo.common.utils.StringUtils;
import com.welvetec.sxtc.R;

import java.util.List;

/**
 * 银行卡列表
 */
public class BankCardListAdapter extends BaseSwipeAdapter {

    private Context context;
    /**
     * Held by reference, so later changes to the caller's list show up on the next refresh; a null
     * list means zero rows.
     */
    private List<UserBankCards> cards;
    private LayoutInflater inflater;
    private OnBankCardClickListener listener;

    public BankCardListAdapter(Context context, List<UserBankCards> cards) {
        this.inflater = LayoutInflater.from(context);
        this.cards = cards;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is null or the position is at or past the count.
        return cards != null && position < getCount() ? cards.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when cards are inserted or removed.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same id; fillValues uses it to find the row's SwipeLayout.
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        CardViewHolder holder = new CardViewHolder();
        // Inflated without a parent, so the root layout params in the row XML are not resolved
        // against the list.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_mine_bankcardlist, null);
        holder.nameView = (TextView) layout.findViewById(R.id.tv_name);
        holder.typeView = (TextView) layout.findViewById(R.id.tv_type);
        holder.numberView = (TextView) layout.findViewById(R.id.tv_cardNo);
        holder.logoView = (ImageView) layout.findViewById(R.id.iv_logo);
        holder.numberView = (TextView) layout.findViewById(R.id.tv_cardNo);
        holder.backgroundLayout = (RelativeLayout) layout.findViewById(R.id.rl_back);
        // The tag links the row to its holder; fillValues casts it back instead of repeating the
        // lookups.
        layout.setTag(holder);
        return layout;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // convertView must be a row built by generateView, or this cast fails.
        CardViewHolder holder = (CardViewHolder) convertView.getTag();
        UserBankCards card = cards.get(position);
        holder.nameView.setText(StringUtils.getLastNumStr(card.getBankName(), 4));
        holder.numberView.setText(StringUtils.getLastNumStr(card.getCardNumber(), 4));
        // Even positions get red and odd positions blue, so position 0 is red and position 3 is
        // blue.
        if (position % 2 == 0) {
            holder.backgroundLayout.setBackgroundResource(R.mipmap.bank_list_red);
        } else if (position % 2 == 1) {
            holder.backgroundLayout.setBackgroundResource(R.mipmap.bank_list_blue);
        }
        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        // Closing first means a reused row never appears already swiped open from an earlier card.
        swipeLayout.close();
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        // Removing the old listener before adding a new one keeps listeners from piling up on a
        // reused row; on the first bind the field is still null.
        swipeLayout.removeSwipeListener(holder.swipeListener);
        holder.swipeListener = new SimpleSwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                super.onStartOpen(layout);
            }

            @Override
            public void onOpen(SwipeLayout layout) {
            }
        };
        swipeLayout.addSwipeListener(holder.swipeListener);

        // The position is captured at bind time and the card is read at click time, so the click
        // reports whatever card then sits at that index.
        convertView.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCardClick(cards.get(position));
                }
            }
        });

        // A press that ends within the tap timeout is consumed by returning true; a longer press
        // returns false and is passed on.
        convertView.findViewById(R.id.swipe).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        // For example, with a 100 ms timeout, a release 80 ms after the down is
                        // consumed, while a release after 150 ms falls through.
                        if ((System.currentTimeMillis() - lastTouchTime) <= ViewConfiguration.getTapTimeout()) {
                            return true;//短按时拦截抬起事件
                        }
                        break;
                }
                return false;
            }
        });

        convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCardDelete(cards.get(position));
                }
            }
        });
    }

    /**
     * One value for the whole adapter; it holds the time of the latest ACTION_DOWN on any row.
     */
    private long lastTouchTime;

    class CardViewHolder {
        TextView nameView;
        TextView typeView;
        TextView numberView;
        ImageView logoView;
        RelativeLayout backgroundLayout;
        SimpleSwipeListener swipeListener;
    }

    public interface OnBankCardClickListener {
        void onCardClick(UserBankCards card);

        void onCardDelete(UserBankCards card);
    }

    /**
     * Replaces any earlier listener. Both click handlers check it at click time, so setting it
     * after binding still takes effect.
     */
    public void setOnClickBankCardListener(OnBankCardClickListener listener) {
        this.listener = listener;
    }
}

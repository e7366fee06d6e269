/*
 * Lists popup menu entries, marks each checked entry with an icon and the primary text color, and
 * reports row taps to a listener. The check state comes from each BasePopMenuBean's isCheck on
 * every bind, so changing selection means updating the beans and then rebinding.
 */
package com.welvetec.sxtc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrozo.bean.busiss.BasePopMenuBean;
import com.welvetec.sxtc.R;

import java.util.List;

public class PopWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<BasePopMenuBean> menus;
    private Context context;
    private OnPopItemClickListener listener;
    private int selectedPosition = -1;

    public PopWindowAdapter(Context context,List<BasePopMenuBean> menus){
        this.context = context;
        // A null list leaves menus unset, and getItemCount then reports zero rows.
        if(menus != null){
            this.menus = menus;
        }
    }

    public void setOnItemClickListener(OnPopItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater lInflater = LayoutInflater.from (context);
        View view = lInflater.inflate(R.layout.item_pop_achieve_menu, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((MyViewHolder)holder).title.setText(menus.get(position).getValue());
        BasePopMenuBean menuBean = menus.get(position);
        // Both branches set the color and the icon visibility, so a recycled row never keeps the
        // previous entry's checked look.
        if (menuBean.isCheck()) {
            ((MyViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            ((MyViewHolder) holder).title.setTextColor(context.getResources().getColor(R.color.color_666666));
            ((MyViewHolder) holder).checkIcon.setVisibility(View.GONE);
        }
        // The click listener is attached only during binding. Rows bound before
        // setOnItemClickListener was called get no listener until they are bound again.
        if(listener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position was captured at bind time. The check keeps a stale position
                    // past the end of a shrunken list from being reported.
                    if (position < menus.size()) {
                        listener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }
        // A resource id above zero shows the left icon. Zero or a negative value hides it.
        if (menuBean.getLeftImResId() > 0) {
            ((MyViewHolder) holder).leftIcon.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).leftIcon.setImageResource(menuBean.getLeftImResId());
        } else {
            ((MyViewHolder) holder).leftIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return menus == null ? 0 : menus.size();
    }

    /**
     * A holder keeps the looked-up child views, so binding does not repeat the findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView leftIcon;
        public ImageView checkIcon;
        public RelativeLayout itemLayout;
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_menu_item);
            checkIcon = (ImageView) view.findViewById(R.id.iv_select);
            itemLayout = (RelativeLayout) view.findViewById(R.id.mRl_item);
            leftIcon = (ImageView) view.findViewById(R.id.menu_item_im);
        }
    }

    public static interface OnPopItemClickListener{
        public void onItemClick(View view,int position);
    }
}

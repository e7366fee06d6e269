/*
 * Lists search suggestion keywords in a RecyclerView, each with an approximate result count shown
 * as 约 + count + 个结果. onCreateViewHolder and onBindViewHolder delegate to the public createHolder
 * and bindHolder. A tap passes the keyword string, not the position, to the listener set by then.
 */
package com.welvetec.sxtc.adapter.tq;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrozo.common.cloudserver.response.search.GetAutoFullKeyListResp;
import com.welvetec.sxtc.R;

import java.util.List;

/**
 * 搜索联想关键字列表
 */
public class GetAutoFullKeyListAdapter extends RecyclerView.Adapter {

    private List<GetAutoFullKeyListResp> keys;
    private Context context;
    private OnAutoKeyClickListener listener;

    public GetAutoFullKeyListAdapter(Context context, List<GetAutoFullKeyListResp> keys) {
        this.context = context;
        this.keys = keys;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AutoKeyViewHolder preferentialViewHolder = (AutoKeyViewHolder) holder;
        bindHolder(preferentialViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AutoKeyViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    public void setOnAutoKeyClickListener(OnAutoKeyClickListener listener) {
        this.listener = listener;
    }

    public interface OnAutoKeyClickListener {
        void onAutoKeyClick(String key);
    }

    public AutoKeyViewHolder createHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root means the row XML's root layout params are not resolved
        // against the RecyclerView.
        View rootView = View.inflate(context, R.layout.item_search_result_list, null);
        AutoKeyViewHolder holder = new AutoKeyViewHolder(rootView);
        return holder;
    }

    public void bindHolder(AutoKeyViewHolder holder, int position) {
        final GetAutoFullKeyListResp key = keys.get(position);
        holder.keyView.setText(key.getAutoFullKey());
        holder.countView.setText("约" + key.getResultCount() + "个结果");
        // The click captures the bound entry, so it reports that entry's keyword even if the list
        // changes later.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAutoKeyClick(key.getAutoFullKey());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // keys must not be null here; unlike the other adapters, a null list is not treated as
        // empty.
        return keys.size();
    }

    /**
     * Caches the keyword and result-count views for one suggestion row, plus its root layout.
     */
    static class AutoKeyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private TextView keyView;
        private TextView countView;

        /**
         * 构造方法
         */
        AutoKeyViewHolder(View v) {
            super(v);
            rootLayout = (RelativeLayout) v.findViewById(R.id.rl_auto_full_key);
            countView = (TextView) v.findViewById(R.id.tv_result_count);
            keyView = (TextView) v.findViewById(R.id.tv_auto_full_key);
        }
    }
}

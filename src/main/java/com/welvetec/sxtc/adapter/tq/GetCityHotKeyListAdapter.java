/*
 * Shows city hot search keywords in a RecyclerView, at most nine of them. Creation and binding go
 * through the public createHolder and bindHolder. A tap passes the keyword text to the listener
 * that was set before binding.
 */
package com.welvetec.sxtc.adapter.tq;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrozo.common.cloudserver.response.search.GetCityHotKeyListResp;
import com.welvetec.sxtc.R;

import java.util.List;

/**
 * 热门关键字列表
 */
public class GetCityHotKeyListAdapter extends RecyclerView.Adapter {

    private List<GetCityHotKeyListResp> keys;
    private Context context;
    private OnHotKeyClickListener listener;

    public GetCityHotKeyListAdapter(Context context, List<GetCityHotKeyListResp> keys) {
        this.context = context;
        this.keys = keys;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotKeyViewHolder preferentialViewHolder = (HotKeyViewHolder) holder;
        bindHolder(preferentialViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HotKeyViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    public void setOnHotKeyClickListener(OnHotKeyClickListener listener) {
        this.listener = listener;
    }

    public interface OnHotKeyClickListener {
        void onHotKeyClick(String key);
    }

    public HotKeyViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row's root layout params from XML are not applied
        // against the RecyclerView.
        View rootView = View.inflate(context, R.layout.item_city_hot_key, null);
        HotKeyViewHolder holder = new HotKeyViewHolder(rootView);
        return holder;
    }

    /**
     * The position must be below the capped count from getItemCount, so only the first nine keys
     * are ever bound.
     */
    public void bindHolder(HotKeyViewHolder holder, int position) {
        final GetCityHotKeyListResp key = keys.get(position);
        holder.keyView.setText(key.getSearchKey());
        // Rows bound before a listener is set get no click handler until they are rebound.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onHotKeyClick(key.getSearchKey());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Twelve keys give 9 rows and four keys give 4; a null list throws NullPointerException
        // because it is not checked.
        return keys.size() <= 9 ? keys.size() : 9;
    }

    static class HotKeyViewHolder extends RecyclerView.ViewHolder {
        private TextView keyView;

        /**
         * 构造方法
         */
        HotKeyViewHolder(View v) {
            super(v);
            keyView = (TextView) v.findViewById(R.id.tv_city_hot_key);
        }
    }
}

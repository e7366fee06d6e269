/*
 * Adapter that fills a list or grid with one text item per hot-search word from a fixed string
 * array. It can report item taps through OnHotItemClickListener, passing the tapped view and its
 * position.
 */
package com.fenrozo.common.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrozo.common.R;

public class HotSearchAdapter extends RecyclerView.Adapter {
    private Context context;
    private String[] hotWords;
    private OnHotItemClickListener itemClickListener;

    public HotSearchAdapter(Context context, String[] hotWords) {
        this.context = context;
        this.hotWords = hotWords;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent view, so layout attributes on the item layout's root are not
        // applied.
        View view = View.inflate(context, R.layout.item_hot_search, null);
        return new HotSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        HotSearchViewHolder viewHolder = ((HotSearchViewHolder) holder);
        viewHolder.hotTextView.setText(hotWords[position]);
        // The click handler is set only if a listener exists at bind time, and it reports the
        // position captured when this holder was bound.
        if (itemClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
    }

    @Override
    public int getItemCount() {
        // The item count is the array length, so an empty array shows no items.
        return hotWords.length;
    }

    class HotSearchViewHolder extends RecyclerView.ViewHolder {

        private TextView hotTextView;

        public HotSearchViewHolder(View itemView) {
            super(itemView);
            hotTextView = (TextView) itemView.findViewById(R.id.tv_hot_content);
        }
    }

    public interface OnHotItemClickListener {
        void onItemClick(View view, int position);
    }
}

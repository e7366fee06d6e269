/*
 * Shows category icons and names in a RecyclerView, optionally capped at the first ten entries.
 * onCreateViewHolder and onBindViewHolder delegate to the public createHolder and bindHolder.
 * bindHolder loads each logo through ImageLoader as a circular image with a fallback mipmap and
 * sets the name. It also attaches the item click listener if one was set by then.
 */
package com.welvetec.sxtc.adapter.tq;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrozo.bean.resp.ClassifyInfoResp;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ImageLoader;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    private List<ClassifyInfoResp> categories;
    private Context context;
    private OnItemClickListener listener;
    /**
     * When true, getItemCount never reports more than ten rows, however long the list is.
     */
    private boolean limitToTen = false; //是否限制显示前10个

    public CategoryAdapter(Context context, List<ClassifyInfoResp> categories, boolean limitToTen) {
        this.context = context;
        this.categories = categories;
        this.limitToTen = limitToTen;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders.
        categoryHolder cate = (categoryHolder) holder;
        bindHolder(cate, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        categoryHolder cate = createHolder(parent, viewType);
        return cate;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public categoryHolder createHolder(ViewGroup parent, int viewType) {
        // Uses the adapter's context but inflates against the parent with attachToRoot false, so
        // the XML layout params apply.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_tq_category, parent, false);
        categoryHolder holder = new categoryHolder(rootView);
        return holder;
    }

    public void bindHolder(final categoryHolder holder, final int position) {
        final ClassifyInfoResp category = categories.get(position);
        ImageLoader.loadCircleImageSimple(context, holder.iconView, category.getClassifyLogoId(), R.mipmap.icon_que);
        holder.nameView.setText(categories.get(position).getClassifyName());
        // The listener must be set before rows bind; rows bound earlier get no click handler until
        // they are bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (limitToTen) {
            // With the cap, 15 categories give 10, 7 give 7 and a null list gives 0.
            return categories != null && categories.size() > 10 ? 10 : categories != null ? categories.size() : 0;

        }
        return categories != null ? categories.size() : 0;
    }

    /**
     * Caches the icon and name views for one category row.
     */
    public static class categoryHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView iconView;
        private TextView nameView;

        categoryHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_category_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_category_name);
            rootView = itemView;
        }
    }

}

/*
 * Shows saved search keywords in a RecyclerView and narrows them as the user types. The
 * constructor calls loadHistory, which reads a comma-joined string from SharedPreferences,
 * switches between the empty-hint layout and the list plus clear button, and caps the stored
 * entries at maxCount. filter points displayedItems either at the full historyItems list or at a
 * new filtered list, then refreshes the view. Each row's text is stored as the row view's tag, and
 * onClick passes that tag to the SearchItemListener.
 */
package com.fenrozo.common.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrozo.common.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The adapter is also the click listener for every row view that createItemViewHolder inflates.
 */
public class SearchAutoAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private final Object lock = new Object();
    /**
     * 默认关键字数量
     */
    private int maxCount = 3;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * 列表数据
     */
    private ArrayList<SearchHistoryItem> historyItems;
    /**
     * 过滤的数据
     */
    private List<SearchHistoryItem> displayedItems;
    /**
     * 点击侦听器
     */
    private SearchItemListener itemClickListener;
    /**
     * 偏好设置
     */
    private SharedPreferences prefs;

    /**
     * 无历史数据时显示的布局
     */
    private LinearLayout historyLayout;
    private ImageView clearButton;

    /**
     * size replaces the default cap of 3 and is set before loadHistory reads it. The three views
     * must be non-null, because loadHistory sets their visibility. displayedItems starts as the
     * same list object as historyItems.
     */
    public SearchAutoAdapter(Context context, int size, RecyclerView recyclerView, LinearLayout historyLayout, ImageView clearButton) {
        this.context = context;
        maxCount = size;
        this.recyclerView = recyclerView;
        this.historyLayout = historyLayout;
        this.clearButton = clearButton;
        loadHistory();
        displayedItems = historyItems;
    }

    public void setOnItemClickListener(SearchItemListener listener) {
        itemClickListener = listener;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_search_view, viewGroup, false);
        ItemViewHolder holder = new ItemViewHolder(v);
        // Row clicks reach this adapter's onClick, which reads the tag that bindItem sets.
        v.setOnClickListener(this);
        return holder;
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // Null or empty text gives a blank row and an empty tag, so a click on that row reports an
        // empty string.
        if (TextUtils.isEmpty(displayedItems.get(position).getText())) {
            holder.titleView.setText("");
            holder.itemView.setTag("");
        } else {
            holder.titleView.setText(displayedItems.get(position).getText());
            holder.itemView.setTag(displayedItems.get(position).getText());
        }
    }

    @Override
    public int getItemCount() {
        return displayedItems == null ? 0 : displayedItems.size();
    }

    @Override
    public void onClick(View v) {
        // setOnItemClickListener must have been called before any row is clicked, since the
        // listener is called without a check.
        itemClickListener.onItemClick("" + v.getTag());
    }

    /**
     * This is the only place prefs is assigned, so it must run before clearHistory; the
     * constructor guarantees that.
     */
    public void loadHistory() {
        prefs = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        String historyStr = prefs.getString("search_history", "");
        //判断字符串是否为空
        if (TextUtils.isEmpty(historyStr)) {
            //显示提示布局，隐藏RecyclerView和清除按钮
            historyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        } else {
            //显示RecyclerView和清除按钮，隐藏提示布局
            historyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }

        // A trailing comma in the stored form adds no item, e.g. "a,b,c," gives three entries. An
        // empty stored string still gives one empty entry, which bindItem shows as a blank row.
        String[] historyArr = historyStr.split(",");
        // With maxCount 3, "a,b,c,d," keeps a, b and c, and the preference is rewritten as
        // "a,b,c," with a synchronous commit.
        if (historyArr.length > maxCount) {
            historyArr = Arrays.copyOfRange(historyArr, 0, maxCount);
            StringBuilder builder = new StringBuilder();
            for (String history : historyArr) {
                builder.append(history + ",");
            }
            prefs.edit().putString("search_history", builder.toString()).commit();
        }
        historyItems = new ArrayList<>();
        if (historyArr.length > 0) {
            for (int i = 0; i < historyArr.length; i++) {
                historyItems.add(new SearchHistoryItem().setText(historyArr[i]));
            }
        }
    }

    public void filter(CharSequence constraint) {
        if (constraint == null || constraint.length() == 0) {
            synchronized (lock) {
                displayedItems = historyItems;
            }
        } else {
            // Matching ignores case, because both the constraint and each entry are lowercased
            // before comparing.
            String prefix = constraint.toString().toLowerCase();
            final int count = historyItems.size();
            final ArrayList<SearchHistoryItem> newValues = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                //获取文本
                String text = historyItems.get(i).getText();
                String value = text.toLowerCase();
                // First match against the whole, non-splitted value
                if (value.contains(prefix) || value.startsWith(prefix)) {
                    newValues.add(new SearchHistoryItem().setText(text));
                } else {
                    final String[] words = value.split(" ");
                    for (String aWord : words) {
                        if (aWord.startsWith(prefix)) {
                            newValues.add(new SearchHistoryItem().setText(text));
                            break;
                        }
                    }
                }
                // 如果关键字个数大于规定设定值，停止累加
                if (maxCount > 0) {
                    if (newValues.size() > maxCount - 1) {
                        break;
                    }
                }
            }
            // This is a new list, separate from historyItems.
            displayedItems = newValues;
        }
        notifyDataSetChanged();
    }

    public interface SearchItemListener {
        void onItemClick(String text);
    }

    /**
     * 清理历史记录
     */
    public void clearHistory() {
        // Both lists are cleared because displayedItems may be the same object as historyItems or
        // a filtered copy. prefs.edit().clear() removes every key in that preferences file, not
        // only the history string.
        displayedItems.clear();
        historyItems.clear();
        prefs.edit().clear().commit();
        notifyDataSetChanged();
    }

    /**
     * Looks up the title TextView once, so bindItem can set the text without searching the row
     * again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public ItemViewHolder(View view) {
            super(view);
            //noinspection ConstantConditions
            titleView = (TextView) view.findViewById(R.id.mTv_content);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}

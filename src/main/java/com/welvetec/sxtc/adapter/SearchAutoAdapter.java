/*
 * Shows saved search history as a list and filters it as the user types. Tapping an entry opens
 * the search result screen with that text. loadHistory reads a comma-separated string from
 * SharedPreferences, trims it to maxHistory entries and toggles the empty, list and clear views.
 * filter swaps displayList between the full history and a matching subset. clearHistory empties
 * both lists and the stored preferences. displayList either is historyList itself or is a separate
 * filtered list.
 */
package com.welvetec.sxtc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrozo.bean.busiss.SearchAutoData;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.SearchResultActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchAutoAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {
    /**
     * Guards only the reset of displayList in filter.
     */
    private final Object lock = new Object();
    private List<SearchAutoData> displayList;
    private ArrayList<SearchAutoData> historyList;
    private Activity activity;
    /**
     * The constructor overwrites this default. A value of zero or less turns off both the trim in
     * loadHistory and the cap in filter.
     */
    private int maxHistory = 10;
    private SharedPreferences prefs;
    private LinearLayout clearView;
    private LinearLayout emptyView;
    private RecyclerView recyclerView;
    private Intent intent;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindSearchViewHolder((SearchViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateSearchViewHolder(parent, viewType);
    }

    public SearchAutoAdapter(Activity activity, int mMaxHistory, Intent intent, RecyclerView recyclerView, LinearLayout emptyView, LinearLayout clearView) {
        this.activity = activity;
        maxHistory = mMaxHistory;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.clearView = clearView;
        // loadHistory changes the visibility of the empty, list and clear views, so those fields
        // must be assigned before this call. displayList starts as the same list object as
        // historyList.
        loadHistory();
        displayList = historyList;
        this.intent = intent;
    }

    public SearchViewHolder onCreateSearchViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_search_view, parent, false);
        SearchViewHolder viewHolder = new SearchViewHolder(view);
        // The adapter itself handles every row tap and reads the text from the row's tag.
        view.setOnClickListener(this);
        return viewHolder;
    }

    public void onBindSearchViewHolder(SearchViewHolder holder, int position) {
        // A blank entry is shown as an empty row.
        if (TextUtils.isEmpty(displayList.get(position).getContent())) {
            holder.contentView.setText("");
            holder.itemView.setTag("");
        } else {
            holder.contentView.setText(displayList.get(position).getContent());
            // The last row hides its spacer view. Every other row shows it.
            if (position == getItemCount() - 1) {
                holder.spaceView.setVisibility(View.GONE);
            } else {
                holder.spaceView.setVisibility(View.VISIBLE);
            }
            holder.itemView.setTag(displayList.get(position).getContent());
        }
    }

    @Override
    public int getItemCount() {
        return displayList == null ? 0 : displayList.size();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        View spaceView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.mTv_content);
            spaceView = itemView.findViewById(R.id.view_space);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent2 = new Intent(activity, SearchResultActivity.class);
        // The tag holds the row's text. The remaining extras are copied from the launching intent,
        // with false and 0 as defaults when they are absent. The result comes back under request
        // code 100.
        intent2.putExtra("searchKey", v.getTag() + "");
        intent2.putExtra("search_bill", intent.getBundleExtra("search_bill"));
        intent2.putExtra("is_from_home", intent.getBooleanExtra("is_from_home", false));
        intent2.putExtra("classifyId", intent.getIntExtra("classifyId", 0));
        intent2.putExtra("classifyName", intent.getStringExtra("classifyName"));
        activity.startActivityForResult(intent2, 100);
    }

    public void loadHistory() {
        prefs = activity.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        String savedSearchHistory = prefs.getString("search_history", "");
        // Visibility is decided from the raw stored string before it is split.
        if (TextUtils.isEmpty(savedSearchHistory)) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            clearView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            clearView.setVisibility(View.VISIBLE);
        }
        // Java's split drops trailing empty strings, so the trailing comma written below adds no
        // extra entry.
        String[] savedSearchHistories = savedSearchHistory.split(",");
        // Entries past maxHistory are dropped from the end and the shorter list is stored again.
        // For example, 12 saved entries with a maximum of 10 keep the first 10, written back as
        // "e1,...,e10,".
        if (maxHistory > 0 && savedSearchHistories.length > maxHistory) {
            savedSearchHistories = Arrays.copyOfRange(savedSearchHistories, 0, maxHistory);
            StringBuilder spb = new StringBuilder();
            for (int i = 0; i < savedSearchHistories.length; i++) {
                spb.append(savedSearchHistories[i] + ",");
            }
            prefs.edit().putString("search_history", spb.toString()).commit();
        }
        historyList = new ArrayList<SearchAutoData>();
        if (savedSearchHistories.length > 0)
            for (int i = 0; i < savedSearchHistories.length; i++) {
                historyList.add(new SearchAutoData().setContent(savedSearchHistories[i]));
            }
    }

    public void filter(CharSequence prefix) {
        // A null or empty prefix restores the full history list as shown.
        if (prefix == null || prefix.length() == 0) {
            synchronized (lock) {
                displayList = historyList;
            }
        } else {
            // Matching ignores case, but each match keeps the stored text in its original case.
            String prefixString = prefix.toString().toLowerCase();
            int count = historyList.size();
            final ArrayList<SearchAutoData> newValues = new ArrayList<SearchAutoData>(count);
            for (int i = 0; i < count; i++) {
                final String value = historyList.get(i).getContent();
                final String valueText = value.toLowerCase();
                // First match against the whole, non-splitted value
                if (valueText.contains(prefixString) || valueText.startsWith(prefixString)) {
                    // A whole-text match adds the original casing, as does a word match below.
                    newValues.add(new SearchAutoData().setContent(value));
                } else {
                    final String[] words = valueText.split(" ");
                    final int wordCount = words.length;

                    // Start at index 0, in case valueText starts with space(s)
                    for (int k = 0; k < wordCount; k++) {
                        if (words[k].startsWith(prefixString)) {
                            newValues.add(new SearchAutoData().setContent(value));
                            break;
                        }
                    }
                }
                // Scanning stops once maxHistory matches have been collected. With a maximum of
                // 10, the loop breaks right after the tenth match.
                if (maxHistory > 0 && newValues.size() > maxHistory - 1) {
                    break;
                }
            }
            displayList = newValues;
        }
        notifyDataSetChanged();
    }

    public void clearHistory() {
        // When no filter is active, displayList and historyList are the same list object, so the
        // second clear finds it already empty.
        displayList.clear();
        historyList.clear();
        // This removes every key in the "search_history" preferences file, not only the history
        // string.
        prefs.edit().clear().commit();
        notifyDataSetChanged();
    }

}

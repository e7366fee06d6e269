/*
 * Drives a pinned-header city picker. Row 0 shows the current location, row 1 holds a grid of hot
 * cities, and rows from 2 onward show the cities in order, offset by two. Section headers come
 * from two caller-supplied parallel lists: sectionLetters gives each section's letter and
 * sectionPositions gives the list row where it begins. getSectionForPosition and
 * getPositionForSection translate between rows and sections, and getView, getHeaderState and
 * configureHeader all rely on them. As a scroll listener, the adapter forwards the first visible
 * row to a PinnedHeaderListView.
 */
package com.welvetec.sxtc.adapter.city;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenrozo.bean.busiss.CityInfo;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.view.WrapHeightGridView;
import com.welvetec.sxtc.view.PinnedHeaderListView;

import java.util.Arrays;
import java.util.List;

public class CityListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CityInfo> cities;
    private List<CityInfo> hotCities;
    private List<CityInfo> groupCities;
    private CityGridAdapter hotAdapter;
    private CityGridAdapter groupAdapter;
    /**
     * sectionPositions must be ascending and as long as sectionLetters, since it is
     * binary-searched and indexed by section number.
     */
    private List<String> sectionLetters;
    private List<Integer> sectionPositions;
    /**
     * -1 means no row is pinned; getHeaderState compares rows against this value and resets it to
     * -1.
     */
    private int pinnedPosition = -1;

    private String currentCity;

    public CityListAdapter(Context context, List<CityInfo> cities, List<CityInfo> hotCities, List<CityInfo> groupCities, List<String> sectionLetters, List<Integer> sectionPositions) {
        this.inflater = LayoutInflater.from(context);
        this.cities = cities;
        this.sectionLetters = sectionLetters;
        this.sectionPositions = sectionPositions;
        this.context = context;
        this.hotCities = hotCities;
        this.groupCities = groupCities;
        hotAdapter = new CityGridAdapter(this.context, hotCities);
        groupAdapter = new CityGridAdapter(this.context, groupCities);
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Two extra rows precede the cities: the current-location row and the hot-city grid.
        return cities.size() + 2;
    }

    @Override
    public Object getItem(int position) {

        return position > 1 ? cities.get(position - 2) : null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row shows the section header only when it is the first row of its section, found by
        // mapping the row to its section and back.
        int section = getSectionForPosition(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item, null);
        }

        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.friends_item_header_parent);
        TextView letter = (TextView) convertView.findViewById(R.id.friends_item_header_text);

        if (getPositionForSection(section) == position) {
            layout.setVisibility(View.VISIBLE);
            letter.setText(sectionLetters.get(section));
        } else {
            layout.setVisibility(View.GONE);
        }

        TextView userIcon = (TextView) convertView.findViewById(R.id.friends_item);
        WrapHeightGridView cityGridView = (WrapHeightGridView) convertView.findViewById(R.id.city_gv);
        LinearLayout currentLayout = (LinearLayout) convertView.findViewById(R.id.current_ll);
        TextView currentTv = (TextView)convertView.findViewById(R.id.current_city);
        // Each row branch sets the visibility of all three content views because convertView may
        // be a recycled row of another kind. Until setCurrentCity supplies a name, row 0 shows the
        // locating placeholder text.
        if(position == 0){
            currentLayout.setVisibility(View.VISIBLE);
            cityGridView.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
            if(null == currentCity){
                currentTv.setText("正在定位");
            } else {
                currentTv.setText(currentCity);
            }
        }

        if (position == 1) {
            // Clicks inside the hot-city grid reach this adapter's onItemClick with the position
            // inside the grid, not the list row.
            cityGridView.setAdapter(hotAdapter);
            cityGridView.setVisibility(View.VISIBLE);
            currentLayout.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);

            cityGridView.setOnItemClickListener(this);
        }

        if (position > 1) {
            cityGridView.setVisibility(View.GONE);
            currentLayout.setVisibility(View.GONE);
            userIcon.setVisibility(View.VISIBLE);
            userIcon.setText(cities.get(position-2).getCityName());
        }

        return convertView;
    }

    // 滑动监听
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    // 滑动监听
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView is told about the new first visible row; other list types
        // are ignored.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
        }
    }

    /**
     * 判断位置，返回header状态：0 隐藏，1 显示，2 被顶起。
     */
    @Override
    public int getHeaderState(int position) {
        int realPosition = position;

        // A negative row, or a row equal to pinnedPosition, yields state 0 (hidden).
        if (realPosition < 0 || (pinnedPosition != -1 && pinnedPosition == realPosition)) {
            return 0;
        }

        pinnedPosition = -1;

        int section = getSectionForPosition(realPosition);
        // State 2 is returned for the last row before the next section starts. With section starts
        // 0, 1, 2 and 5, row 4 gives 2 while row 3 gives 1. The last section has no next start
        // (-1), so its rows always give 1.
        int nextSectionPosition = getPositionForSection(section + 1);

        if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) {
            return 2;
        }

        return 1;
    }

    @Override
    public void configureHeader(View header, int position, int alpha) {
        int realPosition = position;
        int section = getSectionForPosition(realPosition);
        // The header text is the section letter of the given row, looked up through getSections.
        String title = (String) getSections()[section];
        ((TextView) header.findViewById(R.id.friends_list_header_text)).setText(title);
    }

    @Override
    public Object[] getSections() {
        return sectionLetters.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= sectionLetters.size()) {
            return -1;
        }

        // Returns the stored start row for the section, or -1 for an index outside the section
        // list.
        return sectionPositions.get(section).intValue();
    }

    /**
     * 根据ListView的当前位置获取所在分组的索引
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }

        // Binary search gives the exact index when the row starts a section. Otherwise it returns
        // -(insertion point) - 1, and -index - 2 turns that into the insertion point minus one,
        // which is the section the row falls in. Example: starts [0, 1, 2, 5] with row 3 give -4,
        // then 2. A row before the first start yields -1.
        int index = Arrays.binarySearch(sectionPositions.toArray(), Integer.valueOf(position));

        return index >= 0 ? index : -index - 2;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("CityAdapter", "position");
        // Without a registered listener the click is only logged; otherwise it is passed on
        // unchanged.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}

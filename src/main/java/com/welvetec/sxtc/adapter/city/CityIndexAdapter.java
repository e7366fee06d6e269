/*
 * Lists areas grouped by index letter and builds a letter-to-position index that
 * getPositionForLetter answers from. The constructor and notifyDataSetChanged run the same scan
 * over the area list. It records "#" at position 0 and, for every area whose index letter differs
 * from the previous area's, records that letter at the area's index plus one. getView repeats the
 * same previous-letter comparison to decide whether a row shows its letter header. Clicks on a
 * row's name report its area to an OnAreaClickListener.
 */
package com.welvetec.sxtc.adapter.city;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrozo.dao.db.entitiy.GetAreasResBody;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.IndexLetterUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 所有城市列表适配器
 */
public class CityIndexAdapter extends BaseAdapter {
    private Context context;
    private List<GetAreasResBody> areas;
    private LayoutInflater inflater;

    // 区域名称的首字母拼音（包括头字母#）
    private String[] sectionLetters;
    private HashMap<String, Integer> letterPositions;

    public interface OnAreaClickListener {
        public void onAreaClick(GetAreasResBody area);
    }

    private OnAreaClickListener listener;

    public CityIndexAdapter(Context context, List<GetAreasResBody> areas) {
        this.context = context;
        this.areas = areas;

        this.inflater = LayoutInflater.from(context);

        if(areas == null) {
            areas = new ArrayList<GetAreasResBody>();
        }
        // 建立首字母索引
        int size = areas.size();
        letterPositions = new HashMap<String, Integer>();
        letterPositions.put("#", 0);
        sectionLetters = new String[size + 1];
        sectionLetters[0] = "#";
        // Example: letters A, A, B give letterPositions {#: 0, A: 1, B: 3} and sectionLetters [#,
        // A, null, B], so rows that do not start a section leave a null slot. The list must be
        // grouped by letter, because a letter that reappears later overwrites its earlier
        // position.
        for (int i = 0; i < size; i++) {
            String indexLetter = IndexLetterUtil.getIndexLetter(areas.get(i).getFirstLetter());
            String lastLetter = i >= 1?IndexLetterUtil.getIndexLetter(areas.get(i - 1).getFirstLetter()):"";
            if (!TextUtils.equals(indexLetter, lastLetter)) {
                letterPositions.put(indexLetter, i + 1);
                sectionLetters[i + 1] = indexLetter;
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The index is rebuilt before super is called, so observers reacting to the notification
        // see positions that match the current list contents.
        int size = areas.size();
        letterPositions = new HashMap<String, Integer>();
        letterPositions.put("#", 0);
        sectionLetters = new String[size + 1];
        sectionLetters[0] = "#";
        for (int i = 0; i < size; i++) {
            String indexLetter = IndexLetterUtil.getIndexLetter(areas.get(i).getFirstLetter());
            String lastLetter = i >= 1?IndexLetterUtil.getIndexLetter(areas.get(i - 1).getFirstLetter()):"";
            if (!TextUtils.equals(indexLetter, lastLetter)) {
                letterPositions.put(indexLetter, i + 1);
                sectionLetters[i + 1] = indexLetter;
            }
        }

        super.notifyDataSetChanged();
    }

    /**
     * Returns -1 for a letter with no entry, including a letter absent from the current list.
     */
    public int getPositionForLetter(String letter) {
        Integer position = letterPositions.get(letter);
        return position == null ? -1 : position;
    }

    @Override
    public int getCount() {
        return areas == null ? 0 : areas.size();
    }

    @Override
    public Object getItem(int position) {
        return getArea(position);
    }

    public GetAreasResBody getArea(int position) {
        return areas == null ? null : areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AreaViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
            holder = new AreaViewHolder();
            holder.letterText = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder) convertView.getTag();
        }

        String area = areas.get(position).getCityName();

        holder.nameText.setText(area);

        // The header shows on the first row and wherever the letter changes, the same rule the
        // index uses. Setting it GONE otherwise matters because a recycled row may still carry a
        // visible header.
        String indexLetter = IndexLetterUtil.getIndexLetter(areas.get(position).getFirstLetter());
        String lastLetter = position >= 1?IndexLetterUtil.getIndexLetter(areas.get(position - 1).getFirstLetter()):"";
        if (!TextUtils.equals(indexLetter, lastLetter)
                ) {
            holder.letterText.setVisibility(View.VISIBLE);
            holder.letterText.setText(indexLetter);
        } else {
            holder.letterText.setVisibility(View.GONE);
        }

        // The listener field is read at click time, so a listener set after rows were drawn still
        // receives clicks. The area reported is the one at the position captured for this bind.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAreaClick(areas.get(position));
                }
            }
        });

        return convertView;
    }

    public static class AreaViewHolder {
        TextView letterText;
        TextView nameText;
    }

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.listener = listener;
    }
}

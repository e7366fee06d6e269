/*
 * Shows bill categories as buttons in a RecyclerView and keeps a single selection. The button at
 * selectedPosition is drawn selected, and a click records the new position and reports the
 * category's type string to a listener.
 */
package com.welvetec.sxtc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.fenrozo.bean.busiss.UserBillType;
import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.adapter.listview.RecyclerViewHolder;
import com.welvetec.sxtc.R;

import java.util.List;

public class SelectCategoryAdapter extends CommonRecyclerViewAdapter<UserBillType> {
    public OnCategorySelectedListener listener;
    public int selectedPosition;

    public SelectCategoryAdapter(Context context, List<UserBillType> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final UserBillType item, final int position) {
        final Button button = (Button) holder.getView(R.id.select_bt);
        button.setText(item.getDesc());
        // selectedPosition starts at 0, so the first item is drawn selected until a click or
        // setSelectedPosition changes it.
        button.setSelected(selectedPosition == position);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a listener is registered. After reporting, the full
                // refresh redraws every button, so the previously selected one loses its selected
                // state.
                if(listener != null){
                    button.setSelected(true);
                    listener.onCategorySelected(item.getType());
                    setSelectedPosition(position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnCategorySelectedListener{
        void onCategorySelected(String category);
    }
}

/*
 * Shows one row per walking step with its instruction text, in list order, using the shared
 * item_route_step layout.
 */
package com.welvetec.sxtc.activity.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.WalkStep;
import com.welvetec.sxtc.R;

import java.util.List;

/**
 * 步行路线分段：逐段显示行进指示
 */
public class RouteStepAdapter extends BaseAdapter {

    private Context context;
    private List<WalkStep> steps;

    public RouteStepAdapter(Context context, List<WalkStep> steps) {
        this.context = context;
        this.steps = steps;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested.
        return steps == null ? 0 : steps.size();
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is inflated only when no recycled row is given. The text is set again on
        // every bind, so old text never stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_route_step, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.route_step_tv)).setText(steps.get(position).getInstruction());
        return convertView;
    }
}

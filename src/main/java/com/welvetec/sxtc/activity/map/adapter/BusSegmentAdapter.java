/*
 * Shows one row per step of a bus path. Each row holds the step's walking instructions, one per
 * line, then a sentence naming the line with its boarding and alighting stations. The list given
 * to the constructor is used as it is.
 */
package com.welvetec.sxtc.activity.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;
import com.welvetec.sxtc.R;

import java.util.List;

/**
 * 公交路线分段：步行与乘车
 */
public class BusSegmentAdapter extends BaseAdapter {

    private Context context;
    private List<BusStep> steps;

    public BusSegmentAdapter(Context context, List<BusStep> steps) {
        this.context = context;
        this.steps = steps;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView and getItem are never asked for a row.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_route_step, parent, false);
        }
        BusStep step = steps.get(position);
        StringBuilder text = new StringBuilder();
        // The walking part is optional, and each walking instruction goes on its own line.
        if (step.getWalk() != null) {
            for (WalkStep walkStep : step.getWalk().getSteps()) {
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append(walkStep.getInstruction());
            }
        }
        RouteBusLineItem line = step.getBusLine();
        if (line != null) {
            // A newline goes only between parts, so a bus-only step has no blank first line.
            if (text.length() > 0) {
                text.append("\n");
            }
            // This reads, for example, "乘坐1路，A站 上车，B站 下车". A step with neither part gets empty
            // text, which still clears a recycled row.
            text.append("乘坐").append(line.getBusLineName())
                    .append("，").append(line.getDepartureBusStation().getBusStationName())
                    .append(" 上车，").append(line.getArrivalBusStation().getBusStationName())
                    .append(" 下车");
        }
        ((TextView) convertView.findViewById(R.id.route_step_tv)).setText(text.toString());
        return convertView;
    }
}

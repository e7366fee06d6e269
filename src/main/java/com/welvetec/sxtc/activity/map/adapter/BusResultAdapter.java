/*
 * Lists the bus paths of one route result, one row per path, with its title and time and distance
 * line from MapPointUtils. setBusRouteResult replaces the rows and keeps the whole result. A row
 * tap starts BusRouteDetailActivity with the tapped path, that result, and the FromToInfo and JSON
 * string given to the constructor.
 */
package com.welvetec.sxtc.activity.map.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.map.BusRouteDetailActivity;
import com.welvetec.sxtc.activity.map.FromToInfo;
import com.welvetec.sxtc.activity.map.MapPointUtils;
import com.welvetec.sxtc.activity.map.RouteActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交方案列表，点击进入公交路线详情
 */
public class BusResultAdapter extends BaseAdapter {

    private RouteActivity activity;
    private FromToInfo fromToInfo;
    /**
     * Not read here, only passed on as the "md" extra.
     */
    private String mapDirectionJson;
    private BusRouteResult busRouteResult;
    private List<BusPath> busPaths = new ArrayList<>();

    public BusResultAdapter(RouteActivity activity, FromToInfo fromToInfo, String mapDirectionJson) {
        this.activity = activity;
        this.fromToInfo = fromToInfo;
        this.mapDirectionJson = mapDirectionJson;
    }

    /**
     * The paths are copied into busPaths, so later changes to the result's list do not reach the
     * rows until this is called again.
     */
    public void setBusRouteResult(BusRouteResult busRouteResult) {
        this.busRouteResult = busRouteResult;
        busPaths.clear();
        busPaths.addAll(busRouteResult.getPaths());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return busPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return busPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change meaning when a new result is set.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its texts and click listener are set again
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_route_plan, parent, false);
        }
        final BusPath busPath = busPaths.get(position);
        ((TextView) convertView.findViewById(R.id.route_plan_title_tv)).setText(MapPointUtils.busPathTitle(busPath));
        ((TextView) convertView.findViewById(R.id.route_plan_desc_tv)).setText(MapPointUtils.busPathSubtitle(busPath));
        // Set on every bind, because a recycled row may still hold the listener for an earlier
        // path.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BusRouteDetailActivity.class);
                // These four keys must match what BusRouteDetailActivity reads; each value must be
                // Parcelable or Serializable for putExtra.
                intent.putExtra("bus_path", busPath);
                intent.putExtra("bus_result", busRouteResult);
                intent.putExtra("fromto", fromToInfo);
                intent.putExtra("md", mapDirectionJson);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}

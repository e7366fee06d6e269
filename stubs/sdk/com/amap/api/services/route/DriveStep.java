package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Stand-in for AMap search's DriveStep: one leg by car. The stand-in's legs follow no road and
 * make no turn, so road and action are empty.
 */
public class DriveStep {
    private final String instruction;
    private final List<LatLonPoint> polyline;

    DriveStep(String instruction, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.polyline = polyline;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getRoad() {
        return "";
    }

    public String getAction() {
        return "";
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}

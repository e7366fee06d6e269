package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap search's RouteBusWalkItem: the walk between two rides of a bus trip. The
 * stand-in's bus trips are one ride from start to end, so none of their steps has a walk; the
 * class is here because map2d's BusRouteOverlay refers to it.
 */
public class RouteBusWalkItem {
    private final List<WalkStep> steps = new ArrayList<>();

    public List<WalkStep> getSteps() {
        return steps;
    }
}

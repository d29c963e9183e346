// Stand-in for AMap's WalkPath (com.amap.api:search), written from this app's calls: a walk route
// as its steps.
package com.amap.api.services.route;

import java.util.List;

public class WalkPath {

    private final List<WalkStep> steps;

    WalkPath(List<WalkStep> steps) {
        this.steps = steps;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}

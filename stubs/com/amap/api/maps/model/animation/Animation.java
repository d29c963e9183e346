// Stand-in for AMap's marker Animation (com.amap.api:3dmap), written from this app's calls: keeps
// its settings (the stand-in map does not play animations).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {

    private Interpolator interpolator;
    private long duration;

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

// Stand-in for AMap's Polygon (com.amap.api:3dmap), written from this app's calls: an area drawn
// on the map by AMap (the app only adds them).
package com.amap.api.maps.model;

public class Polygon {

    private final PolygonOptions options;

    /** Made by AMap.addPolygon. */
    public Polygon(PolygonOptions options) {
        this.options = options;
    }

    public PolygonOptions getOptions() {
        return options;
    }
}

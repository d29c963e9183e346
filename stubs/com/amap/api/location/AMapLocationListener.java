// Stand-in for AMap's AMapLocationListener (com.amap.api:location), written from this app's calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

// Stand-in for AMap's AMapLocation (com.amap.api:location), written from this app's calls: a fix
// as an android.location.Location.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(Location fix) {
        super(fix);
    }
}

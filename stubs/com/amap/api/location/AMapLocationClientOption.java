// Stand-in for AMap's AMapLocationClientOption (com.amap.api:location), written from this app's
// calls: keeps the settings; the interval is used by AMapLocationClient.
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * The library's enum also has Battery_Saving and Device_Sensors; this one has only
     * Hight_Accuracy.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationPurpose {
        Sport
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private AMapLocationPurpose locationPurpose;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        this.locationPurpose = purpose;
        return this;
    }

    /** Milliseconds between two fixes. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}

// Stand-in for AMap's AMapLocationClient (com.amap.api:location), written from this app's calls:
// once started, it reports the last fix of Android's LocationManager (the newest of gps, network
// and passive) to its listener on the main looper, at the option's interval, until stopped.
package com.amap.api.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private Notification backgroundNotification;
    private int backgroundNotificationId;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Location goes on in the background the same way; the SDK's foreground service shows the app's notification. */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
        this.backgroundNotificationId = notificationId;
        this.backgroundNotification = notification;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        if (removeNotification && backgroundNotification != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(backgroundNotificationId);
        }
        this.backgroundNotification = null;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            Location fix = lastFix(context);
            // With no fix the listener is not called here. AMap calls it with an error code
            // instead.
            if (fix != null && listener != null) {
                listener.onLocationChanged(new AMapLocation(fix));
            }
            // This repeats even when the option asks for one fix only, unlike AMap, which stops
            // after one.
            handler.postDelayed(this, option.getInterval());
        }
    };

    /** The newest last-known fix of the gps, network and passive providers, or null. Also used by AMap. */
    public static Location lastFix(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager == null) {
            return null;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: no fix from it
            }
        }
        return best;
    }
}

package com.demo.hjj.library.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.demo.hjj.library.base.BaseApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Device facts sent with requests. The device id, number and token are all the Android ID.
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        // ANDROID_ID changes after a factory reset, and from Android 8 it differs per app signing
        // key and user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceNo(Context context) {
        return getDeviceId(context);
    }

    /** The same as getDeviceNo(Context), through the application context. */
    public static String getDeviceNo() {
        // Throws if called before BaseApplication.onCreate has set the context.
        return getDeviceId(BaseApplication.getContext());
    }

    public static String getDeviceToken(Context context) {
        return getDeviceId(context);
    }

    /** Maker, model and Android version, e.g. "Google Pixel 3 Android 9". */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /** The first non-loopback IPv4 address of the device's interfaces, or "" if none. */
    public static String getIpAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces may return null when there are no interfaces.
            if (interfaces == null) return "";
            for (NetworkInterface nif : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Four raw bytes marks IPv4, so IPv6 addresses are skipped. When several
                    // qualify, interface order decides which one wins.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // no interfaces to read
        }
        return "";
    }
}

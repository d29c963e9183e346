// Part of the AMap search stand-in (not an AMap class): the small list of places that PoiSearch
// and Inputtips answer from. Made-up sample places in and around the app's service area (its map
// opens at 39.95975, 116.81694), not survey data.
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SamplePlaces {

    /** name, address, latitude, longitude */
    private static final Object[][] PLACES = {
            {"中心广场", "迎宾大街1号", 39.9601, 116.8172},
            {"市民公园", "迎宾大街18号", 39.9625, 116.8150},
            {"长途汽车站", "站前路6号", 39.9570, 116.8205},
            {"图书馆", "文化路12号", 39.9585, 116.8130},
            {"体育馆", "文化路30号", 39.9630, 116.8210},
            {"第一中学", "学院路2号", 39.9555, 116.8160},
            {"人民医院", "站前路21号", 39.9610, 116.8230},
            {"火车站", "北环路1号", 39.9800, 116.8000},
            {"滨河公园", "滨河路8号", 39.9400, 116.8400},
            {"大学城", "学院路88号", 40.0100, 116.7900},
    };

    private SamplePlaces() {
    }

    /**
     * The places whose name contains the keyword (all for an empty one); with a centre, only those
     * within radius metres of it, nearest first.
     */
    public static List<PoiItem> find(String keyword, final LatLonPoint center, int radius) {
        List<PoiItem> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            PoiItem item = new PoiItem((String) place[0], (String) place[1],
                    new LatLonPoint((Double) place[2], (Double) place[3]));
            if ((keyword == null || item.getTitle().contains(keyword))
                    && (center == null || distance(center, item.getLatLonPoint()) <= radius)) {
                found.add(item);
            }
        }
        if (center != null) {
            Collections.sort(found, Comparator.comparingDouble(item -> distance(center, item.getLatLonPoint())));
        }
        return found;
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }
}

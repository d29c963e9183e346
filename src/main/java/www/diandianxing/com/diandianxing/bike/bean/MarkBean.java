/*
 * Nearby map data: the red-packet activity flag plus lists of parking areas and bikes. Every
 * coordinate and count is a string and must be parsed before it is used for markers.
 */
package www.diandianxing.com.diandianxing.bike.bean;

import java.util.List;

/**
 * 地图上的单车和停车区 (附近)
 */

public class MarkBean {

    private String hd;//"1" = 红包车活动进行中
    private List<AreaListBean> areaList;
    /**
     * Each bike carries its position, status and activity code; an isActivity of "16" marks it as
     * a red-packet bike.
     */
    private List<BikeListBean> bikeList;

    public String getHd() {
        return hd;
    }

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    public List<BikeListBean> getBikeList() {
        return bikeList;
    }

    /**
     * 停车区; coordinates are strings, parse them before use.
     */
    public static class AreaListBean {
        private String latitude;
        private String longitude;
        private String putNum;//剩余停车位
        /**
         * Parking spaces left and bikes already parked are separate values, so neither one can be
         * derived from the other.
         */
        private String isPutNum;//已停靠车辆数

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getPutNum() {
            return putNum;
        }

        public String getIsPutNum() {
            return isPutNum;
        }
    }

    /**
     * One bike on the map. Its coordinates are strings, like those of AreaListBean, and need
     * parsing before use.
     */
    public static class BikeListBean {
        private String latitude;
        private String longitude;
        private String bikeStatus;
        private String isActivity;//"16" = 红包车

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getBikeStatus() {
            return bikeStatus;
        }

        public String getIsActivity() {
            return isActivity;
        }
    }
}

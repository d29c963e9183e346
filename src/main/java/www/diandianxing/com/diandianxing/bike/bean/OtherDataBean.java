/*
 * Bundles the data for the home-screen pop-ups: agreement and latest version, red packets, the
 * current activity, coupons and an advert. Each part is a nested type with only getters, and any
 * part may be null, so every consumer must check before using it.
 */
package www.diandianxing.com.diandianxing.bike.bean;

import java.util.List;

/**
 * 首页弹窗数据: 协议/版本, 红包, 活动, 优惠券, 广告 (each may be null)
 */

public class OtherDataBean {

    private XieyiBean xieyi;
    private List<HongbaoBean> hongbao;
    private HuodongBean huodong;
    private List<YouhuiBean> youhui;
    private GuangGaoBean guanggao;

    public XieyiBean getXieyi() {
        return xieyi;
    }

    public List<HongbaoBean> getHongbao() {
        return hongbao;
    }

    public HuodongBean getHuodong() {
        return huodong;
    }

    public List<YouhuiBean> getYouhui() {
        return youhui;
    }

    public GuangGaoBean getGuanggao() {
        return guanggao;
    }

    /**
     * 用户协议和最新版本
     */
    public static class XieyiBean {
        /**
         * versionNo is the agreement's version, distinct from appVersion, which names the latest
         * app build.
         */
        private String versionNo;//协议版本
        private String contentText;//协议 (html)
        private String appVersion;//最新 app 版本名
        /**
         * Only "1" means the update is forced; any other value, including null, does not.
         */
        private String qiangUpdate;//"1" = 强制更新
        private String appUrl;
        private String updateImg;

        public String getVersionNo() {
            return versionNo;
        }

        public String getContentText() {
            return contentText;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getQiangUpdate() {
            return qiangUpdate;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public String getUpdateImg() {
            return updateImg;
        }
    }

    /**
     * A red-packet pop-up carries only the amount, kept as a string.
     */
    public static class HongbaoBean {
        private String money;

        public String getMoney() {
            return money;
        }
    }

    /**
     * An activity pop-up. amtype separates a normal activity ("0") from a birthday one, and
     * activity_type picks what tapping it does.
     */
    public static class HuodongBean {
        private String amId;
        private String amtype;//"0" = 活动, 其他 = 生日
        /**
         * activity_type is read as 3 or 4 to redeem coupons, 5 to collect a red packet and 7 to
         * open external_url; the value is a string, so compare it as text.
         */
        private String activity_type;//3,4: 兑换优惠券 5: 领红包 7: 外链
        private String activity_name;
        private String activity_detail;
        private String external_url;
        private String home_pic;
        /**
         * Holds the birthday coupons that belong to the activity, each modelled by the nested
         * ListBean.
         */
        private List<ListBean> list;

        public String getAmId() {
            return amId;
        }

        public String getAmtype() {
            return amtype;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getActivity_detail() {
            return activity_detail;
        }

        public String getExternal_url() {
            return external_url;
        }

        public String getHome_pic() {
            return home_pic;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 生日券
         */
        public static class ListBean {
            private String type;
            private String couponname;
            private String discount;
            /**
             * addtime and endtime are longs here, unlike the string times used elsewhere in this
             * file's parent types.
             */
            private long addtime;
            private long endtime;

            public String getType() {
                return type;
            }

            public String getCouponname() {
                return couponname;
            }

            public String getDiscount() {
                return discount;
            }

            public long getAddtime() {
                return addtime;
            }

            public long getEndtime() {
                return endtime;
            }
        }
    }

    /**
     * A coupon from the coupon pop-up: its type, name, discount and validity window, with the
     * start and end times held as longs.
     */
    public static class YouhuiBean {
        private String type;
        private String coupon_name;
        private String discount;
        private long startTime;
        private long endTime;

        public String getType() {
            return type;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getDiscount() {
            return discount;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }

    /**
     * The advert pop-up: an id, a name, detail text and the picture shown in the pop-up.
     */
    public static class GuangGaoBean {
        private String id;
        private String advertName;
        private String advertDetail;
        private String popPic;

        public String getId() {
            return id;
        }

        public String getAdvertName() {
            return advertName;
        }

        public String getAdvertDetail() {
            return advertDetail;
        }

        public String getPopPic() {
            return popPic;
        }
    }
}

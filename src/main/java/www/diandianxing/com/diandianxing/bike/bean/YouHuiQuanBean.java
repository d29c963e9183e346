/*
 * A coupon or card voucher whose seven fields are all strings. It implements Parcelable, so a
 * chosen coupon can be put into an Intent or Bundle and rebuilt through CREATOR.
 */
package www.diandianxing.com.diandianxing.bike.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券 / 卡券. The chosen coupon goes back to the pay screen in a Parcel, so the constructor
 * reads the fields in the order writeToParcel writes them.
 */

public class YouHuiQuanBean implements Parcelable {

    private String id;
    private String type;//1: 免骑行券 2: 优惠券 3: 月卡打折券 4: 季卡打折券
    private String coupon_name;
    private String discount;
    private String surplusDay;//剩余天数
    private String addTime;//毫秒
    private String endTime;//毫秒

    /**
     * Reads seven strings in the order writeToParcel writes them; because every field is a string,
     * swapping two reads would not fail but would silently put values in the wrong fields.
     */
    protected YouHuiQuanBean(Parcel in) {
        id = in.readString();
        type = in.readString();
        coupon_name = in.readString();
        discount = in.readString();
        surplusDay = in.readString();
        addTime = in.readString();
        endTime = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR for rebuilding from a Parcel; newArray just
     * allocates a typed array of the given size.
     */
    public static final Creator<YouHuiQuanBean> CREATOR = new Creator<YouHuiQuanBean>() {
        @Override
        public YouHuiQuanBean createFromParcel(Parcel in) {
            return new YouHuiQuanBean(in);
        }

        @Override
        public YouHuiQuanBean[] newArray(int size) {
            return new YouHuiQuanBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getDiscount() {
        return discount;
    }

    public String getSurplusDay() {
        return surplusDay;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must stay the read order in the Parcel constructor.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(coupon_name);
        dest.writeString(discount);
        dest.writeString(surplusDay);
        dest.writeString(addTime);
        dest.writeString(endTime);
    }
}

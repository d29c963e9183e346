/*
 * Holds the purchase screen's member discount, level name, stacking flag and coupon list. Each
 * coupon is a ListBean that implements Parcelable, so it can be put into an Intent or Bundle and
 * rebuilt on the receiving side through CREATOR.
 */
package www.diandianxing.com.diandianxing.bike.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 购卡页的会员折扣和可用打折券
 */

public class BuyCardInfoBean {

    private String discount;//会员折扣, "10" = 无折扣
    private String levelname;
    private String zszStatus;//0:会员折扣和赠送券可以叠加使用 1：不可以叠加使用
    private List<ListBean> list;

    public String getDiscount() {
        return discount;
    }

    public String getLevelname() {
        return levelname;
    }

    public String getZszStatus() {
        return zszStatus;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一张打折券; it travels to the coupon screen in a Parcel, so the constructor reads the fields
     * in the order writeToParcel writes them.
     */
    public static class ListBean implements Parcelable {
        private int id;
        private String type;//3:月卡打折券, 其他:季卡
        private double discount;
        private long second;//剩余秒数
        private long addTime;
        private long endTime;

        /**
         * Reads an int, a string, a double and then three longs: the same types in the same order
         * that writeToParcel writes them. A field added to one method must be added at the same
         * position in the other, or every later value is read wrongly.
         */
        protected ListBean(Parcel in) {
            id = in.readInt();
            type = in.readString();
            discount = in.readDouble();
            second = in.readLong();
            addTime = in.readLong();
            endTime = in.readLong();
        }

        /**
         * Parcelable requires this static CREATOR so Android can rebuild a ListBean from a Parcel;
         * newArray only allocates an empty typed array of the requested size.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public double getDiscount() {
            return discount;
        }

        public long getSecond() {
            return second;
        }

        public long getAddTime() {
            return addTime;
        }

        public long getEndTime() {
            return endTime;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors or other special objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the read order in the Parcel constructor, so keep both in
            // step.
            dest.writeInt(id);
            dest.writeString(type);
            dest.writeDouble(discount);
            dest.writeLong(second);
            dest.writeLong(addTime);
            dest.writeLong(endTime);
        }
    }
}

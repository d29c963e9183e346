/*
 * Holds the result of a level change (money, level name, id, pay flag, the from-to level mark and
 * relegation) and lets it be passed between Android components as a Parcelable. writeToParcel
 * writes the six strings in a fixed order, and CREATOR rebuilds an instance through the protected
 * constructor, which reads them back in that same order. The only declared constructor takes a
 * Parcel, so the class has no no-argument constructor.
 */
package www.diandianxing.com.diandianxing.bike.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 进行点踩显示的bean对象
 */

public class PointForBean implements Parcelable {

    /**
     * 打击后的钱：addMoney
     * 打击后的级别:levelName
     * ID:id
     * 从哪个级别打击到那个级别:mark   例如"mark":"2-1"
     * 是否支付：isPay
     * */

    private String relegation;
    private String addMoney;
    private String levelName;
    private String id;
    private String isPay;

    private String mark;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getRelegation() {
        return relegation;
    }

    public void setRelegation(String relegation) {
        this.relegation = relegation;
    }

    public String getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(String addMoney) {
        this.addMoney = addMoney;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; swapping two reads would
     * silently put one field's value into another.
     */
    protected PointForBean(Parcel in) {
        relegation = in.readString();
        addMoney = in.readString();
        levelName = in.readString();
        id = in.readString();
        isPay = in.readString();
        mark = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object from a Parcel; newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<PointForBean> CREATOR = new Creator<PointForBean>() {
        @Override
        public PointForBean createFromParcel(Parcel in) {
            return new PointForBean(in);
        }

        @Override
        public PointForBean[] newArray(int size) {
            return new PointForBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here needs a matching read at the same position in the constructor.
        dest.writeString(relegation);
        dest.writeString(addMoney);
        dest.writeString(levelName);
        dest.writeString(id);
        dest.writeString(isPay);
        dest.writeString(mark);
    }
}

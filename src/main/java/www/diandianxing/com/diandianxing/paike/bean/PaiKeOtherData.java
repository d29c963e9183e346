/*
 * Holds one user profile (names, picture, counters, flags and text details) and lets it pass
 * between Android components as a Parcelable. writeToParcel writes the nineteen fields in a fixed
 * order and the protected Parcel constructor reads them back in exactly that order, while CREATOR
 * is the entry the platform calls to rebuild instances. Apart from that pair, every member is a
 * plain getter or setter with no checks.
 */
package www.diandianxing.com.diandianxing.paike.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PaiKeOtherData implements Parcelable {

    /**
     * birthday and number stay Strings; nothing here parses them, so their format is whatever the
     * setter or the Parcel supplied.
     */
    private String birthday;
    private String userQrcode;
    private String xz;
    private int fscount;
    private String address;
    private int gender;
    private int gzcount;
    private String signature;
    private String nickName;
    private int cuPaikeId;
    private int userId;
    private String headPic;
    private String number;
    private int isAuth;
    private String userMobile;
    private int ages;
    private String schoolName;
    private int dzcount;
    /**
     * isGz is the last field written and read; any field added later must be appended to both
     * writeToParcel and the Parcel constructor at the same position, or every value after it
     * shifts.
     */
    private int isGz;

    public int getIsGz() {
        return isGz;
    }

    public void setIsGz(int isGz) {
        this.isGz = isGz;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUserQrcode() {
        return userQrcode;
    }

    public void setUserQrcode(String userQrcode) {
        this.userQrcode = userQrcode;
    }

    public String getXz() {
        return xz;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public int getFscount() {
        return fscount;
    }

    public void setFscount(int fscount) {
        this.fscount = fscount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGzcount() {
        return gzcount;
    }

    public void setGzcount(int gzcount) {
        this.gzcount = gzcount;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getCuPaikeId() {
        return cuPaikeId;
    }

    public void setCuPaikeId(int cuPaikeId) {
        this.cuPaikeId = cuPaikeId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public int getAges() {
        return ages;
    }

    public void setAges(int ages) {
        this.ages = ages;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getDzcount() {
        return dzcount;
    }

    public void setDzcount(int dzcount) {
        this.dzcount = dzcount;
    }


    /**
     * Returns 0, so the object reports no file descriptor among its contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order, Strings through writeString and ints through
     * writeInt. A null String is recorded as null and reads back as null, so unset text survives
     * the trip, while ints always carry a value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.birthday);
        dest.writeString(this.userQrcode);
        dest.writeString(this.xz);
        dest.writeInt(this.fscount);
        dest.writeString(this.address);
        dest.writeInt(this.gender);
        dest.writeInt(this.gzcount);
        dest.writeString(this.signature);
        dest.writeString(this.nickName);
        dest.writeInt(this.cuPaikeId);
        dest.writeInt(this.userId);
        dest.writeString(this.headPic);
        dest.writeString(this.number);
        dest.writeInt(this.isAuth);
        dest.writeString(this.userMobile);
        dest.writeInt(this.ages);
        dest.writeString(this.schoolName);
        dest.writeInt(this.dzcount);
        dest.writeInt(this.isGz);
    }


    /**
     * Rebuilds an instance by reading each value with the same type and at the same position
     * writeToParcel used; reading an int where a String was written, or skipping one read,
     * misaligns every later field.
     */
    protected PaiKeOtherData(Parcel in) {
        this.birthday = in.readString();
        this.userQrcode = in.readString();
        this.xz = in.readString();
        this.fscount = in.readInt();
        this.address = in.readString();
        this.gender = in.readInt();
        this.gzcount = in.readInt();
        this.signature = in.readString();
        this.nickName = in.readString();
        this.cuPaikeId = in.readInt();
        this.userId = in.readInt();
        this.headPic = in.readString();
        this.number = in.readString();
        this.isAuth = in.readInt();
        this.userMobile = in.readString();
        this.ages = in.readInt();
        this.schoolName = in.readString();
        this.dzcount = in.readInt();
        this.isGz = in.readInt();
    }

    /**
     * CREATOR must be public, static and named exactly CREATOR, since Android finds it by that
     * name to unparcel the class; createFromParcel delegates to the protected constructor.
     */
    public static final Creator<PaiKeOtherData> CREATOR = new Creator<PaiKeOtherData>() {
        @Override
        public PaiKeOtherData createFromParcel(Parcel source) {
            return new PaiKeOtherData(source);
        }

        @Override
        public PaiKeOtherData[] newArray(int size) {
            return new PaiKeOtherData[size];
        }
    };
}

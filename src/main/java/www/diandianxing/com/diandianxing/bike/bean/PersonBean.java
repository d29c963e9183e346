/*
 * Holds a user's profile as mostly string fields plus a long credit score time, and implements
 * Parcelable so instances can be passed between Android components. writeToParcel writes
 * twenty-one strings and one long in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order. The ordinary getters and setters store and
 * return values without checks, so flags, balances and scores stay as text for callers to parse.
 */
package www.diandianxing.com.diandianxing.bike.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人信息实体类 实现parcelable接口
 */

public class PersonBean implements Parcelable {
    private String hongbao;
    private String credit_score;
    /**
     * scoretag has accessors but is neither written to nor read from the Parcel, so an instance
     * rebuilt through CREATOR has it null.
     */
    private String scoretag;
    private String gender;
    private String nickName;
    private String wechatStatus;
    private String qqStatus;
    private String sinaStatus;
    private String wallet_balance;
    private String level_grade;
    private String identityCard;
    private String userName;
    private String isAuth;
    private String level_name;
    private String userMobile;
    private String deposit;
    private String id;
    /**
     * The only non-string field; it goes through writeLong and readLong, and an unset value is 0.
     */
    private long credit_score_time;
    private String countday;
    private String cardpic;
    private String handImg;
    private String is_pay;
    private String level;
    public String getScoretag() {
        return scoretag;
    }

    public void setScoretag(String scoretag) {
        this.scoretag = scoretag;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
    /**
     * The only constructor in this class. It reads values strictly in the order writeToParcel
     * writes them, so adding, removing or reordering a field here without the same change there
     * shifts every later value into the wrong field.
     */
    protected PersonBean(Parcel in) {
        hongbao = in.readString();
        credit_score = in.readString();
        gender = in.readString();
        nickName = in.readString();
        wechatStatus = in.readString();
        qqStatus = in.readString();
        sinaStatus = in.readString();
        wallet_balance = in.readString();
        level_grade = in.readString();
        identityCard = in.readString();
        userName = in.readString();
        isAuth = in.readString();
        level_name = in.readString();
        userMobile = in.readString();
        deposit = in.readString();
        id = in.readString();
        // The single long sits between id and countday; if the read and write types differ at this
        // position, every read after it is misaligned.
        credit_score_time = in.readLong();
        countday = in.readString();
        cardpic = in.readString();
        handImg = in.readString();
        is_pay = in.readString();
        level = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of the given size with every slot null.
     */
    public static final Creator<PersonBean> CREATOR = new Creator<PersonBean>() {
        @Override
        public PersonBean createFromParcel(Parcel in) {
            return new PersonBean(in);
        }

        @Override
        public PersonBean[] newArray(int size) {
            return new PersonBean[size];
        }
    };

    public String getHongbao() {
        return hongbao;
    }

    public void setHongbao(String hongbao) {
        this.hongbao = hongbao;
    }

    public String getCredit_score() {
        return credit_score;
    }

    public void setCredit_score(String credit_score) {
        this.credit_score = credit_score;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getWechatStatus() {
        return wechatStatus;
    }

    public void setWechatStatus(String wechatStatus) {
        this.wechatStatus = wechatStatus;
    }

    public String getQqStatus() {
        return qqStatus;
    }

    public void setQqStatus(String qqStatus) {
        this.qqStatus = qqStatus;
    }

    public String getSinaStatus() {
        return sinaStatus;
    }

    public void setSinaStatus(String sinaStatus) {
        this.sinaStatus = sinaStatus;
    }

    public String getWallet_balance() {
        return wallet_balance;
    }

    public void setWallet_balance(String wallet_balance) {
        this.wallet_balance = wallet_balance;
    }

    public String getLevel_grade() {
        return level_grade;
    }

    public void setLevel_grade(String level_grade) {
        this.level_grade = level_grade;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCredit_score_time() {
        return credit_score_time;
    }

    public void setCredit_score_time(long credit_score_time) {
        this.credit_score_time = credit_score_time;
    }

    public String getCountday() {
        return countday;
    }

    public void setCountday(String countday) {
        this.countday = countday;
    }

    public String getCardpic() {
        return cardpic;
    }

    public void setCardpic(String cardpic) {
        this.cardpic = cardpic;
    }

    public String getHandImg() {
        return handImg;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }
    /**
     * Returns 0 because no field holds a file descriptor; only strings and one long are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. The order below is the layout the Parcel constructor reads, starting with
     * hongbao and ending with level.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hongbao);
        dest.writeString(credit_score);
        dest.writeString(gender);
        dest.writeString(nickName);
        dest.writeString(wechatStatus);
        dest.writeString(qqStatus);
        dest.writeString(sinaStatus);
        dest.writeString(wallet_balance);
        dest.writeString(level_grade);
        dest.writeString(identityCard);
        dest.writeString(userName);
        dest.writeString(isAuth);
        dest.writeString(level_name);
        dest.writeString(userMobile);
        dest.writeString(deposit);
        dest.writeString(id);
        dest.writeLong(credit_score_time);
        dest.writeString(countday);
        dest.writeString(cardpic);
        dest.writeString(handImg);
        // is_pay and level close the sequence; a new field appended after them in both places
        // leaves all earlier positions aligned.
        dest.writeString(is_pay);
        dest.writeString(level);
    }
}

/*
 * Holds what comes back after scanning a bike code: bike state, GPS, electricity, Bluetooth,
 * signal and mac values for the bike, plus wallet, ID, credit, red packet and lock-opening values
 * for the user. Every field is a String with a plain getter and setter, so no codes are checked or
 * converted here.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 返回扫描的单车信息
 */

public class ZXingBikeBean {

    /**
     * Status values are strings, so states are compared as text.
     */
    private String bikeStatus;
    private String gpsStatus;
    private String electricity;
    private String isBluetooth;
    private String signalNo;
    /**
     * Kept as given; nothing here checks its format.
     */
    private String mac;

    /**
     * walletBalance	钱包是否存在余额，0没有，1有
     * isPay    ID号状态，0未开通，1待审核，2审核成功，3审核失败
     * identification    ID号
     * creditScore    信用分
     * hongbao    红包优惠
     * */

    private String walletBalance;
    /**
     * The documented states 0 to 3 arrive as strings, so branches must compare against "0" to "3".
     */
    private String isPay;
    private String identification;
    /**
     * Text, so numeric limits on the score need parsing and must handle null.
     */
    private String creditScore;
    private String hongbao;
    /**
     * Not covered by the list above; like the other flags it is stored as raw text and left null
     * until set.
     */
    private String isOpenLock;

    public String getIsOpenLock() {
        return isOpenLock;
    }

    public void setIsOpenLock(String isOpenLock) {
        this.isOpenLock = isOpenLock;
    }

    public String getHongbao() {
        return hongbao;
    }

    public void setHongbao(String hongbao) {
        this.hongbao = hongbao;
    }

    public String getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(String creditScore) {
        this.creditScore = creditScore;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public String getBikeStatus() {
        return bikeStatus;
    }

    public void setBikeStatus(String bikeStatus) {
        this.bikeStatus = bikeStatus;
    }

    public String getGpsStatus() {
        return gpsStatus;
    }

    public void setGpsStatus(String gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public String getIsBluetooth() {
        return isBluetooth;
    }

    public void setIsBluetooth(String isBluetooth) {
        this.isBluetooth = isBluetooth;
    }

    public String getSignalNo() {
        return signalNo;
    }

    public void setSignalNo(String signalNo) {
        this.signalNo = signalNo;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}

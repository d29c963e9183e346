/*
 * Holds one money option: the amount as a string, an int id, an int fixed mark and five more int
 * fields named gold, silver, black, platinum and public. The ints default to 0 when unset while
 * the string amount defaults to null, so callers must check the two kinds differently.
 */
package www.diandianxing.com.diandianxing.bike.bean;

public class ChongZhiBean {
    /**
     * The amount alone is a string, so it must be parsed before any arithmetic alongside the int
     * fields.
     */
    private String rmMoney;
    private int rmId;
    private int rmFixedMark;
    private int rmGold;
    private int rmSilver;
    private int rmBlack;
    private int rmPlatinum;
    private int rmPublic;

    public int getRmSilver() {
        return rmSilver;
    }

    public void setRmSilver(int rmSilver) {
        this.rmSilver = rmSilver;
    }

    public int getRmGold() {
        return rmGold;
    }

    public void setRmGold(int rmGold) {
        this.rmGold = rmGold;
    }

    public String getRmMoney() {
        return rmMoney;
    }

    public void setRmMoney(String rmMoney) {
        this.rmMoney = rmMoney;
    }

    public int getRmId() {
        return rmId;
    }

    public void setRmId(int rmId) {
        this.rmId = rmId;
    }

    public int getRmPlatinum() {
        return rmPlatinum;
    }

    public void setRmPlatinum(int rmPlatinum) {
        this.rmPlatinum = rmPlatinum;
    }

    public int getRmPublic() {
        return rmPublic;
    }

    public void setRmPublic(int rmPublic) {
        this.rmPublic = rmPublic;
    }

    public int getRmFixedMark() {
        return rmFixedMark;
    }

    public void setRmFixedMark(int rmFixedMark) {
        this.rmFixedMark = rmFixedMark;
    }

    public int getRmBlack() {
        return rmBlack;
    }

    public void setRmBlack(int rmBlack) {
        this.rmBlack = rmBlack;
    }
}

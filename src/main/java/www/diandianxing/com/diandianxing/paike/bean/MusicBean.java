/*
 * Holds one music record: text for the track (mscUrl, mscName, mscSinger, mscPic, mscTime), int
 * ids and counters, two long timestamps, and an isPlaying flag that callers toggle through
 * setPlaying. Every member is a plain accessor; nothing is validated or derived.
 */
package www.diandianxing.com.diandianxing.paike.bean;

public class MusicBean {


    /**
     * The accessors for this flag are named isPlaying and setPlaying, so under JavaBean naming the
     * property is called playing, not isPlaying.
     */
    private boolean isPlaying;
    private long addTime;
    private int useNum;
    private String mscUrl;
    private String mscSinger;
    /**
     * mscStatus is an unconstrained int; this class gives its values no meaning and it reads 0
     * until set.
     */
    private int mscStatus;
    private int musicId;
    private String mscPic;
    private String mscName;
    /**
     * mscTime is kept as a String, unlike addTime and updateTime which are longs; no parsing
     * happens here, so callers get the text exactly as stored.
     */
    private String mscTime;
    private long updateTime;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public String getMscUrl() {
        return mscUrl;
    }

    public void setMscUrl(String mscUrl) {
        this.mscUrl = mscUrl;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getMscName() {
        return mscName;
    }

    public void setMscName(String mscName) {
        this.mscName = mscName;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public String getMscSinger() {
        return mscSinger;
    }

    public void setMscSinger(String mscSinger) {
        this.mscSinger = mscSinger;
    }

    public int getMscStatus() {
        return mscStatus;
    }

    public void setMscStatus(int mscStatus) {
        this.mscStatus = mscStatus;
    }

    public String getMscPic() {
        return mscPic;
    }

    public void setMscPic(String mscPic) {
        this.mscPic = mscPic;
    }

    public String getMscTime() {
        return mscTime;
    }

    public void setMscTime(String mscTime) {
        this.mscTime = mscTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

/*
 * Holds one list entry with String fields (zxId, titles, image URLs, addTime and two counts) and
 * serves as a MultiItemEntity for a multi-type adapter from the BaseRecyclerViewAdapterHelper
 * library, which calls getItemType to choose the layout.
 */
package www.diandianxing.com.diandianxing.paike.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ZiXunBean implements MultiItemEntity {
    private String tuijianImg;
    private String zxId;
    private String infoImg;
    private String infoTitle;
    /**
     * addTime, count and count1 are Strings, unlike the long timestamps in the other beans, so no
     * arithmetic or parsing happens here.
     */
    private String addTime;
    private String count;
    private String count1;
    private int type=1;
    private int isDz;

    /**
     * Every call returns 1, whatever tuijianImg holds, so each ZiXunBean maps to the same item
     * type and layout.
     */
    @Override
    public int getItemType() {
        if (TextUtils.isEmpty(tuijianImg)) {
        }
        return 1;
    }

    public String getZxId() {
        return zxId;
    }

    public void setZxId(String zxId) {
        this.zxId = zxId;
    }

    public String getInfoImg() {
        return infoImg;
    }

    public void setInfoImg(String infoImg) {
        this.infoImg = infoImg;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }


    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount1() {
        return count1;
    }

    public void setCount1(String count1) {
        this.count1 = count1;
    }

    public String getTuijianImg() {
        return tuijianImg;
    }

    public void setTuijianImg(String tuijianImg) {
        this.tuijianImg = tuijianImg;
    }
}

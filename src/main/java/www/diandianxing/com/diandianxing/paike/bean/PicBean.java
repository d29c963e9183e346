/*
 * Holds four independent String URLs for a picture: picUrl, picUrlTotal, compressUrl and
 * compressUrlTotal. Setters store what they get and getters return it, null until set; no field is
 * built from another here.
 */
package www.diandianxing.com.diandianxing.paike.bean;

public class PicBean {

    private String picUrl;
    private String picUrlTotal;
    private String compressUrl;
    private String compressUrlTotal;

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrlTotal(String picUrlTotal) {
        this.picUrlTotal = picUrlTotal;
    }

    public String getPicUrlTotal() {
        return picUrlTotal;
    }

    public void setCompressUrl(String compressUrl) {
        this.compressUrl = compressUrl;
    }

    public String getCompressUrl() {
        return compressUrl;
    }

    public void setCompressUrlTotal(String compressUrlTotal) {
        this.compressUrlTotal = compressUrlTotal;
    }

    public String getCompressUrlTotal() {
        return compressUrlTotal;
    }

}

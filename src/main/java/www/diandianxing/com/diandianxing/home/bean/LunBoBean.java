/*
 * Holds five String values with getters and setters (an image, a type, a url, an id and a title),
 * all starting null and stored without validation.
 */
package www.diandianxing.com.diandianxing.home.bean;

public class LunBoBean {

    private String lunImg;
    /**
     * lunType is a String, so callers that branch on it compare text and must handle a null type
     * themselves.
     */
    private String lunType;
    private String lunUrl;
    private String lunId;
    private String lunTitle;

    public String getLunImg() {
        return lunImg;
    }

    public void setLunImg(String lunImg) {
        this.lunImg = lunImg;
    }

    public String getLunType() {
        return lunType;
    }

    public void setLunType(String lunType) {
        this.lunType = lunType;
    }

    public String getLunUrl() {
        return lunUrl;
    }

    public void setLunUrl(String lunUrl) {
        this.lunUrl = lunUrl;
    }

    public String getLunId() {
        return lunId;
    }

    public void setLunId(String lunId) {
        this.lunId = lunId;
    }

    public String getLunTitle() {
        return lunTitle;
    }

    public void setLunTitle(String lunTitle) {
        this.lunTitle = lunTitle;
    }
}

/*
 * Holds three String values (an id, a title and a content body) through plain getters and setters
 * with null defaults.
 */
package www.diandianxing.com.diandianxing.home.bean;

public class LunBoDetail {

    private String lunId;
    private String lunTitle;
    /**
     * lunContent is stored as given; nothing here trims, parses or limits its length.
     */
    private String lunContent;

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

    public String getLunContent() {
        return lunContent;
    }

    public void setLunContent(String lunContent) {
        this.lunContent = lunContent;
    }
}

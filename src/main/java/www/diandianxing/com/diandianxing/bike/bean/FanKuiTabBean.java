/*
 * Holds one entry with an int id, a type name, a child type name and an int type code, each with a
 * plain getter and setter.
 */
package www.diandianxing.com.diandianxing.bike.bean;

public class FanKuiTabBean {
    private int id;
    private String feddbackTypeName;
    private String childTypeName;
    /**
     * An int, so an unset value reads back as 0 rather than null, unlike the two name strings.
     */
    private int feedbackType;

    public String getChildTypeName() {
        return childTypeName;
    }

    public void setChildTypeName(String childTypeName) {
        this.childTypeName = childTypeName;
    }

    public String getFeddbackTypeName() {
        return feddbackTypeName;
    }

    public void setFeddbackTypeName(String feddbackTypeName) {
        this.feddbackTypeName = feddbackTypeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }
}

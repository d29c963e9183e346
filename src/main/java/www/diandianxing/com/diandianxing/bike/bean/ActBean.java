/*
 * Carries one activity record as five strings: an id, a type, a detail text, an intro text and an
 * external URL. Each has a getter and setter that simply store and return the value.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 活动
 */

public class ActBean {
    private String id;
    private String activityType;
    private String activityDetail;
    private String activityIntr;
    /**
     * Stays null unless set, and nothing here checks that it is a valid URL, so callers opening it
     * must handle both cases.
     */
    private String externalUrl;

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getActivityIntr() {
        return activityIntr;
    }

    public void setActivityIntr(String activityIntr) {
        this.activityIntr = activityIntr;
    }

    public String getActivityDetail() {
        return activityDetail;
    }

    public void setActivityDetail(String activityDetail) {
        this.activityDetail = activityDetail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}

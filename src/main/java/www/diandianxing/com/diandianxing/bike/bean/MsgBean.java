/*
 * Holds one message record made of string fields, with a read flag kept as text and an add time as
 * a long. The accessors store and return values as given, so links, content type and read state
 * must be interpreted by the caller.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 该消息的实体类
 */

public class MsgBean {
    /**
     * The activity fields and relationId are separate from ma_id; nothing here ties a message to
     * an activity or checks that both ids are set.
     */
    private String activity_type;
    private String activity_id;
    private String ma_url;
    private String ma_type;
    private String ma_introduce;
    private String ma_content_type;
    private String ma_content;
    /**
     * The image reference is stored as given; the field and accessor names keep this spelling, so
     * renaming either changes the public accessors.
     */
    private String ma_samll_img;
    /**
     * Read state is a string, not a boolean, so code that checks it must compare text and handle
     * null.
     */
    private String isRead;
    /**
     * A long that defaults to 0 when unset; this class does not fix its unit.
     */
    private long ma_add_time;
    private String relationId;
    private String ma_id;
    private String ma_name;

    public String getMa_name() {
        return ma_name;
    }

    public void setMa_name(String ma_name) {
        this.ma_name = ma_name;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getMa_url() {
        return ma_url;
    }

    public void setMa_url(String ma_url) {
        this.ma_url = ma_url;
    }

    public String getMa_introduce() {
        return ma_introduce;
    }

    public void setMa_introduce(String ma_introduce) {
        this.ma_introduce = ma_introduce;
    }

    public String getMa_content_type() {
        return ma_content_type;
    }

    public void setMa_content_type(String ma_content_type) {
        this.ma_content_type = ma_content_type;
    }

    public String getMa_content() {
        return ma_content;
    }

    public void setMa_content(String ma_content) {
        this.ma_content = ma_content;
    }

    public String getMa_samll_img() {
        return ma_samll_img;
    }

    public void setMa_samll_img(String ma_samll_img) {
        this.ma_samll_img = ma_samll_img;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public long getMa_add_time() {
        return ma_add_time;
    }

    public void setMa_add_time(long ma_add_time) {
        this.ma_add_time = ma_add_time;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getMa_id() {
        return ma_id;
    }

    public void setMa_id(String ma_id) {
        this.ma_id = ma_id;
    }

    public String getMa_type() {
        return ma_type;
    }

    public void setMa_type(String ma_type) {
        this.ma_type = ma_type;
    }
}

/*
 * Holds the app version data returned for an update check: the edition number, randNum and the app
 * download address, all as strings.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 版本信息
 */

public class VersionBean {

    /**
     * The field name starts with a capital E while the accessors use getEditionNum and
     * setEditionNum; renaming either changes which name tools that read fields or accessors see.
     */
    private String EditionNum;
    private String randNum;
    private String appUrl;

    public String getEditionNum() {
        return EditionNum;
    }

    public void setEditionNum(String EditionNum) {
        this.EditionNum = EditionNum;
    }

    public String getRandNum() {
        return randNum;
    }

    public void setRandNum(String randNum) {
        this.randNum = randNum;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}

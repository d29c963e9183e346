/*
 * Carries only the status string returned for a temporary parking request.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 临时停车的结果
 */

public class LinShiBean {

    private String status;

    public String getStatus() {
        return status;
    }
}

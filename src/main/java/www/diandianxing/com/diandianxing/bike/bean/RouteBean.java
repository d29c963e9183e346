/*
 * Holds three string totals for the last order's route (countjianpai, countmileage and counttime)
 * behind plain getters and setters, with no parsing, defaults or checks.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 返回上一次订单的路线
 */

public class RouteBean {

    /**
     * All three fields stay null until set; nothing converts them to numbers.
     */
    private String countjianpai;
    private String countmileage;
    private String counttime;

    public String getCountjianpai() {
        return countjianpai;
    }

    public void setCountjianpai(String countjianpai) {
        this.countjianpai = countjianpai;
    }

    public String getCountmileage() {
        return countmileage;
    }

    public void setCountmileage(String countmileage) {
        this.countmileage = countmileage;
    }

    public String getCounttime() {
        return counttime;
    }

    public void setCounttime(String counttime) {
        this.counttime = counttime;
    }
}

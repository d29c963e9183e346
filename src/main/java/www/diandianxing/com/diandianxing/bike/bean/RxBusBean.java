/*
 * An event object posted on the RxBus. Both key and value are plain strings, set once in the
 * constructor and never changed afterwards.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * RxBus 事件: key 说明是什么事件, value 是它的参数
 */

public class RxBusBean {

    private String key;
    private String value;

    public RxBusBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

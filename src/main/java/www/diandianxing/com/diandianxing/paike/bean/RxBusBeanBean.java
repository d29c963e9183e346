package www.diandianxing.com.diandianxing.paike.bean;

/**
 * RxBus 事件 whose value is an object (the chosen report type), unlike bike.bean.RxBusBean's String.
 */
public class RxBusBeanBean {

    private String key;
    private Object value;

    public RxBusBeanBean(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}

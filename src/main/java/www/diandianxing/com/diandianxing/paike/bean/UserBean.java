package www.diandianxing.com.diandianxing.paike.bean;

/**
 * RxBus 事件: 关注列表里选中的用户, to be @-mentioned; key is "at" or "@".
 */
public class UserBean {

    private String key;
    private PaiKeFenSiBean bean;

    /**
     * bean comes straight from the follow list's raw adapter, so it is taken as Object.
     */
    public UserBean(String key, Object bean) {
        this.key = key;
        this.bean = (PaiKeFenSiBean) bean;
    }

    public String getKey() {
        return key;
    }

    public PaiKeFenSiBean getBean() {
        return bean;
    }
}

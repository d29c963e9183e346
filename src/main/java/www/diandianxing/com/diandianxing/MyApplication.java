package www.diandianxing.com.diandianxing;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.demo.hjj.library.base.BaseApplication;
import com.demo.hjj.library.utils.SpUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import www.diandianxing.com.diandianxing.bike.bean.AboutUsBean;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.home.bean.LoginBean;
import www.diandianxing.com.diandianxing.home.bean.ThirdBean;

/**
 * The app's Application. The session (user id, phone), the RSA key of the bike server ("pd") and
 * the last location live in SpUtils' "config" file; DataManager reads "pd" and "userId" there.
 */
public class MyApplication extends BaseApplication {

    private static MyApplication instance;
    private static AboutUsBean aboutUs;

    private IWXAPI wxApi;
    /** Credit score of the bike account, as the balance call gives it. */
    private String pdCode = "";
    /** Reused as payment-context slots: what was paid ("CHONG_ZHI", "BUY_CARD", ...) and the amount/card type. */
    private String address = "";
    private String city = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static MyApplication get(Context context) {
        // The cast holds only while the manifest's application class is MyApplication. Otherwise
        // it throws ClassCastException.
        return (MyApplication) context.getApplicationContext();
    }

    /** The logged-in user's id ("" when logged out). No getUserId(): ContextWrapper has one. */
    public static String getUserId2() {
        return SpUtils.getString(getContext(), "userId", "");
    }

    public static String getPhone() {
        return SpUtils.getString(getContext(), "phone", "");
    }

    public static boolean isLoggedIn() {
        // Logged in means a non-empty stored user id. The phone is not checked.
        return !TextUtils.isEmpty(getUserId2());
    }

    public static void saveLogin(LoginBean bean) {
        SpUtils.put(getContext(), "userId", bean.getUserId());
        SpUtils.put(getContext(), "phone", bean.getUserMobile());
    }

    public static void saveThirdLogin(ThirdBean bean) {
        SpUtils.put(getContext(), "userId", bean.getCui().getUserId());
        SpUtils.put(getContext(), "phone", bean.getCui().getUserMobile());
    }

    /** Stores the bike server's RSA public key that DataManager encrypts with. */
    public static void savePdCode(String pd) {
        SpUtils.put(getContext(), "pd", pd);
    }

    public static void setAboutUs(AboutUsBean bean) {
        aboutUs = bean;
    }

    public void logout() {
        SpUtils.put(this, "userId", null);
        SpUtils.put(this, "phone", null);
    }

    public void setLocation(LatLng latLng) {
        // Stored as decimal strings. String.valueOf of a double parses back to the same value in
        // getLocation.
        SpUtils.put(this, "lat", String.valueOf(latLng.latitude));
        SpUtils.put(this, "lng", String.valueOf(latLng.longitude));
    }

    /** The last location set, or null before the first fix. */
    public LatLng getLocation() {
        String lat = SpUtils.getString(this, "lat", "");
        String lng = SpUtils.getString(this, "lng", "");
        // If either coordinate is missing, there is no fix.
        if (lat.isEmpty() || lng.isEmpty()) return null;
        return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    public String getPdCode() {
        // This is an in-memory field, separate from the stored "pd" key that savePdCode writes.
        return pdCode;
    }

    public void setPdCode(String pdCode) {
        this.pdCode = pdCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        // Address and city live only in memory and return to "" when the process restarts.
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public IWXAPI getWxApi() {
        // Created and registered on first use, then reused.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, AppConstants.WECHAT_APP_ID, true);
            wxApi.registerApp(AppConstants.WECHAT_APP_ID);
        }
        return wxApi;
    }
}

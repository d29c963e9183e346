/*
 * Backs the main screen by issuing requests through the ServiceHub data manager and pushing parsed
 * replies to the view. Most methods follow one pattern: show the progress dialog, then post a
 * param map keyed on the user id from MyApplication. In the HttpSubscriber callbacks they hide the
 * dialog and, when a view is attached, hand over the parsed bean. loadAboutUs also writes shared
 * application state: it caches the about-us bean, may log the user out and sets the global service
 * phone. collectRedPacket chains into loadBikeUser, so the balance refreshes after a successful
 * claim.
 */
package www.diandianxing.com.diandianxing.bike.presenter;

import android.content.Context;
import android.content.Intent;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.DeviceUtils;
import com.demo.hjj.library.utils.JsonUtils;
import com.demo.hjj.library.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.bean.AboutUsBean;
import www.diandianxing.com.diandianxing.bike.bean.BikeUserBean;
import www.diandianxing.com.diandianxing.bike.bean.MarkBean;
import www.diandianxing.com.diandianxing.bike.bean.OtherDataBean;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.bike.presenter.MainContract.Presenter;
import www.diandianxing.com.diandianxing.bike.presenter.MainContract.View2;
import www.diandianxing.com.diandianxing.home.activity.LoginActivity;

public class MainPresenter extends Presenter {

    private Context context;
    private ServiceHub httpHelper;

    public MainPresenter(Context context, ServiceHub httpHelper) {
        this.context = context;
        this.httpHelper = httpHelper;
    }

    /**
     * Fetches balance and deposit data for the current user and passes a BikeUserBean to the view.
     * It runs again after collectRedPacket succeeds.
     */
    @Override
    public void loadBikeUser() {
        if (view != null) {
            view.showProgressDialog();
        }

        Map<String, String> params = new HashMap<>();
        params.put("au", MyApplication.getUserId2());
        httpHelper.getDataManager().loadEncipherPostJsonInfo("user/cas/selectBalanceDeposit", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    ((View2) view).showBikeUser(JsonUtils.parseObject(result,BikeUserBean.class));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }

    /**
     * Posts the user id with the two coordinates as strings and gives the parsed MarkBean to the
     * view.
     */
    @Override
    public void loadNearbyBikes(double dLatitude, double dLontitude) {
        if (view != null) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("ai", MyApplication.getUserId2());
        // Every caller passes the longitude first: it goes under "bl" and the latitude under "cl".
        params.put("bl",dLatitude+"");
        params.put("cl",dLontitude+"");
        httpHelper.getDataManager().loadEncipherPostJsonInfo("bike/bike/bikeAndAreaInfo",params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((String) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        super.onError(e);
                    }

                    public void handleResult(String s) {
                        if (view != null) {
                            view.hideProgressDialog();
                            ((View2) view).showNearbyBikes(JsonUtils.parseObject(s,MarkBean.class));
                        }
                    }

                });
    }

    /**
     * Loads about-us data, caches it on MyApplication and updates AppConstants.SERVICE_PHONE from
     * the reply. Nothing is passed to the view.
     */
    @Override
    public void loadAboutUs() {
        if (view != null) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        httpHelper.getDataManager().loadEncipherPostJsonInfo("order/bike/selectAboutUs", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String rspMsg) {
                if (view != null) {
                    view.hideProgressDialog();
                    AboutUsBean bean = JsonUtils.parseObject(rspMsg,AboutUsBean.class);
                    // The bean is stored before the status check, so it stays cached even when the
                    // account is then logged out.
                    MyApplication.setAboutUs(bean);
                    // a disabled account is logged out and sent back to the login screen
                    if (bean.getUserStatus().equals("1")) {
                        MyApplication.getInstance().logout();
                        ToastUtils.showAppToast("您的账号被禁用，请联系客服");
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                    // This runs after the disabled-account branch as well, so the service phone is
                    // updated in both cases.
                    AppConstants.SERVICE_PHONE = bean.getTelephone();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }

    /**
     * Sends the activity id hdid for the current user. The reply is not read; only the dialog is
     * hidden.
     */
    @Override
    public void receiveRedPacket(String hdid) {
        if (view != null) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("hdid", hdid);
        httpHelper.getDataManager().loadEncipherPostJsonInfo("user/cas/updateActRedbao", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String s) {
                if (view != null) {
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }

    /**
     * Has the same request shape as receiveRedPacket, with hdid, but goes to the coupon-exchange
     * endpoint. The reply is not read.
     */
    @Override
    public void exchangeCoupon(String hdid) {
        if (view != null) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("hdid", hdid);
        httpHelper.getDataManager().loadEncipherPostJsonInfo("user/cas/updateActToCoupon", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String s) {
                if (view != null) {
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }

    /**
     * Sends the user id and the device id and passes an OtherDataBean to the view. It does not
     * show the progress dialog first, but its callbacks hide it as the other methods do.
     */
    @Override
    public void loadUserMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        params.put("yhno", DeviceUtils.getDeviceId(context));
        httpHelper.getDataManager().loadEncipherPostJsonInfo("user/cas/selectUserMessageAll", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String json) {
                if (view != null) {
                    view.hideProgressDialog();
                    ((View2) view).showOtherData(JsonUtils.parseObject(json,OtherDataBean.class));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }

    /**
     * Reports an advert click keyed by device id rather than user id, with advert id ggid and
     * position ggwz. It posts through loadOneEncipherPostJsonInfo instead of the call the other
     * methods use.
     */
    @Override
    public void clickAdvert(String ggid, String ggwz) {
        if (view != null) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("yhno", DeviceUtils.getDeviceId(context));
        params.put("ggwz", ggwz);
        params.put("ggid", ggid);
        httpHelper.getDataManager().loadOneEncipherPostJsonInfo("user/login/clickAdvertInfo", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String s) {
                if (view != null) {
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }


    /**
     * Claims the user's red packet. This method is not part of MainContract, so callers need the
     * concrete MainPresenter type. On success it shows a toast and reloads the balance through
     * loadBikeUser, which opens its own progress dialog.
     */
    public void collectRedPacket(){
        if (view != null) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("yhid", MyApplication.getUserId2());
        httpHelper.getDataManager().loadEncipherPostJsonInfo("user/cas/updateRedbaoGet", params).subscribe(new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String s) {
                if (view != null) {
                    view.hideProgressDialog();
                    ToastUtils.showAppToast("领取成功");
                    // The reload starts only while a view is attached, so it does not run after
                    // the view is gone.
                    loadBikeUser();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        });
    }
}

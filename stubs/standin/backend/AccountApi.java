/*
 * Stand-in for the backend's account methods (user/login, cas/mh, the profile, message, activity,
 * help and report parts of user/cas, legacy s=Sms/s=Login): part of the backend stand-in, answering
 * from its in-memory State.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.Handler;
import standin.backend.State.User;

import static standin.backend.BackendServer.fail;
import static standin.backend.State.m;
import static standin.backend.State.now;
import static standin.backend.State.o;
import static standin.backend.State.url;

final class AccountApi {

    private AccountApi() {
    }

    static final String[] THIRD = {"1", "2", "3"};   // WeChat, Weibo, QQ

    static String bound(User u, String type) {
        return u.third.containsKey(type) ? "0" : "1";
    }

    static Map<String, Object> binds(User u) {
        return o("wechatStatus", bound(u, "1"), "sinaStatus", bound(u, "2"), "qqStatus", bound(u, "3"));
    }

    static Map<String, Object> login(User u) {
        Map<String, Object> map = o("userId", "" + u.id, "userMobile", u.phone, "isAuth", u.isAuth, "gender", u.gender);
        map.putAll(binds(u));
        return map;
    }

    /** PersonBean: the bike profile with wallet, deposit, credit, level and card. */
    static Map<String, Object> person(User u) {
        String[] grade = WalletApi.grade(u);
        long left = Math.max(0, u.cardEnd - now()) / 1000;
        Map<String, Object> map = o("id", "" + u.id, "nickName", u.nickName, "handImg", url(u.handImg), "gender", u.gender,
                "userMobile", u.phone, "isAuth", u.isAuth, "userName", u.userName, "identityCard", u.idCard,
                "wallet_balance", m(u.balance), "hongbao", m(u.hongbao), "deposit", m(u.deposit),
                "is_pay", u.depositPaid ? "0" : "1", "credit_score", "" + u.credit, "credit_score_time", now(),
                "scoretag", u.credit >= 100 ? "信用极好" : u.credit >= 80 ? "信用良好" : u.credit >= 60 ? "信用一般" : "信用较差",
                "level", grade[0], "level_name", grade[1], "level_grade", "" + u.points,
                "countday", "" + left, "cardpic", left > 0 ? url("seed/img2.png") : "");
        map.putAll(binds(u));
        return map;
    }

    static String code(State st, String phone) {
        if (phone.length() < 11) throw fail("请输入正确的手机号");
        String code = String.format("%04d", st.random.nextInt(10000));
        st.smsCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
        return "";
    }

    static void checkCode(State st, String phone, String code) {
        String sent = st.smsCodes.get(phone);
        if (sent == null) throw fail("请先获取验证码");
        if (!sent.equals(code)) throw fail("验证码错误");
        st.smsCodes.remove(phone);
    }

    static void bind(State st, User u, String type, String thirdId) {
        if (!type.matches("[123]") || thirdId.isEmpty()) throw fail("绑定失败");
        User other = st.userByThird(type, thirdId);
        if (other != null && other != u) throw fail("该账号已绑定其他用户");
        u.third.put(type, thirdId);
    }

    static void register(BackendServer s, Map<String, Handler> t) {
        State st = s.state;
        long start = now();
        // bike message centre: the same system and activity messages for every user
        List<Map<String, Object>> messages = new ArrayList<>();
        messages.add(o("ma_id", "1", "ma_name", "欢迎使用共享单车", "ma_type", "1", "ma_introduce", "扫码即可开锁骑行",
                "ma_content_type", "1", "ma_content", "<p>欢迎使用共享单车！交纳押金后扫码即可骑行，骑行每30分钟1元。</p>",
                "ma_url", "", "ma_samll_img", url("seed/img0.png"), "ma_add_time", start - State.DAY,
                "activity_type", "", "activity_id", "", "relationId", "1"));
        messages.add(o("ma_id", "2", "ma_name", "骑行送红包", "ma_type", "3", "ma_introduce", "点击领取1元红包",
                "ma_content_type", "1", "ma_content", "<p>活动期间点击消息即可领取1元骑行红包，每人限一次。</p>",
                "ma_url", "", "ma_samll_img", url("seed/img1.png"), "ma_add_time", start,
                "activity_type", "5", "activity_id", "5", "relationId", "2"));

        // ---- user/login -----------------------------------------------------------------------
        t.put("user/login/getCode", r -> code(st, r.s("aum")));
        t.put("user/login/selectAdvertInfo", r -> o("id", "1", "advertName", "绿色出行", "contentType", st.advertType,
                "homePic", url("seed/advert.png"), "videoUrl", url("seed/video0.mp4"), "url", url("seed/advert.html"),
                "advertDetail", "<p>绿色出行，从骑行开始。</p>"));
        t.put("user/login/clickAdvertInfo", r -> {
            if (r.has("ggid")) st.advertClicks++;
            return "";
        });
        t.put("user/login/selectAgreementManage", r -> {
            String[] page = Texts.agreement(r.s("xyid"));
            return o("name", page[0], "contentText", page[1]);
        });
        t.put("s=Sms/sendSms", r -> code(st, r.s("mobile")));
        t.put("s=Login/register", r -> {
            String phone = r.need("contact", "请输入手机号");
            if (st.userByPhone(phone) != null) throw fail("该手机号已注册");
            return login(st.newUser(phone));
        });

        // ---- cas/mh: the portal account ---------------------------------------------------------
        t.put("cas/mh/login", r -> {
            String phone = r.need("userMobile", "请输入手机号");
            checkCode(st, phone, r.s("code"));
            User u = st.userByPhone(phone);
            return login(u != null ? u : st.newUser(phone));
        });
        t.put("cas/mh/thirdLogin", r -> {
            User u = st.userByThird(r.s("thirdType"), r.need("thirdId", "登录失败"));
            return u == null ? o("loginType", "1") : o("loginType", "0", "cui", login(u));
        });
        t.put("cas/mh/bindingPhNo", r -> {
            String phone = r.need("userMobile", "请输入手机号");
            checkCode(st, phone, r.s("code"));
            User u = st.userByPhone(phone);
            if (u == null) {
                u = st.newUser(phone);
                if (r.has("nikeName")) u.nickName = r.s("nikeName");
            }
            bind(st, u, r.s("thirdType"), r.s("thirdId"));
            return login(u);
        });
        t.put("cas/mh/pklogin", r -> {
            User u = st.userByPhone(r.s("userMobile"));
            if (u == null) throw fail("用户不存在");
            return o("userId", "" + u.id, "nickName", u.nickName);
        });
        t.put("cas/mh/bikelogin", r -> {
            User u = st.userByPhone(r.s("userMobile"));
            if (u == null) throw fail("用户不存在");
            return o("cui", o("aud", "" + u.id, "gnn", u.nickName, "dk", s.publicKey, "bun", "", "khi", "",
                    "cum", u.phone, "pmn", ""));
        });
        t.put("cas/mh/findMyUserInfo", r -> {
            User u = r.user();
            Map<String, Object> map = o("nickName", u.nickName, "handImg", url(u.handImg), "isAuth", u.isAuth,
                    "userMobile", u.phone, "gender", u.gender);
            map.putAll(binds(u));
            return map;
        });
        t.put("cas/mh/findUserInfo", r -> {
            User u = r.userOf("userId");
            return o("nickName", u.nickName, "handImg", url(u.handImg));
        });
        t.put("cas/mh/upGatewayNikeName", r -> {
            r.user().nickName = r.need("a", "昵称不能为空");
            return "";
        });
        t.put("cas/mh/upGatewayGender", r -> {
            r.user().gender = r.s("a").equals("2") ? "2" : "1";
            return "";
        });
        t.put("cas/mh/upGatewayHandImg", r -> {
            r.user().handImg = State.rel(r.need("a", "请先上传头像"));
            return "";
        });
        Handler bindIt = r -> {
            User u = r.method.startsWith("user/") ? r.userOf("au") : r.user();
            bind(st, u, r.s("thirdType"), r.s("thirdId"));
            return binds(u);
        };
        Handler unbind = r -> {
            User u = r.method.startsWith("user/") ? r.userOf("au") : r.user();
            u.third.remove(r.s("thirdType"));
            return binds(u);
        };
        t.put("cas/mh/threeBinding", bindIt);
        t.put("cas/mh/threeUnbind", unbind);
        t.put("user/cas/threeBinding", bindIt);
        t.put("user/cas/threeUnbind", unbind);

        // ---- user/cas: the bike profile --------------------------------------------------------
        t.put("user/cas/selectUserInformation", r -> person(r.user()));
        t.put("user/cas/updateNickName", r -> {
            r.user().nickName = r.need("nc", "昵称不能为空");
            return "";
        });
        t.put("user/cas/updateGender", r -> {
            User u = r.user();
            if (u.isAuth.equals("0")) throw fail("已实名认证，性别不可修改");
            u.gender = r.s("xb").equals("2") ? "2" : "1";
            return "";
        });
        t.put("user/cas/updateHeadImg", r -> {
            r.user().handImg = State.rel(r.need("headImg", "请先上传头像"));
            return "";
        });
        Handler auth = r -> {
            User u = r.user();
            r.need("sfzz", "请上传身份证正面照片");
            r.need("sfzf", "请上传身份证反面照片");
            u.isAuth = "0";
            u.userName = u.nickName;
            return "";
        };
        t.put("user/cas/nameAuthentication", auth);
        t.put("gateway/information/nameAuthentication", auth);
        t.put("user/cas/insertCasLog", r -> {
            r.user().logs.add(o("operationtext", r.s("operationtext"), "addTime", now()));
            return "";
        });

        // ---- home popups, activities and messages ----------------------------------------------
        t.put("user/cas/selectUserMessageAll", r -> {
            User u = r.user();
            List<Map<String, Object>> hongbao = new ArrayList<>(), youhui = new ArrayList<>();
            if (u.pendingHongbao > 0) hongbao.add(o("money", m(u.pendingHongbao)));
            else if (!u.couponsShown) {
                u.couponsShown = true;
                for (State.Coupon c : st.usableCoupons(u)) {
                    youhui.add(o("coupon_name", c.name, "discount", c.discount, "type", c.type,
                            "startTime", c.addTime, "endTime", c.endTime));
                }
            }
            String[] page = Texts.agreement("1");
            Map<String, Object> out = o("xieyi", o("versionNo", "1", "appVersion", u.update != null ? u.update[0] : com.demo.hjj.library.BuildInfo.VERSION_NAME,
                            "qiangUpdate", u.update != null ? u.update[1] : "0", "updateImg", url("seed/img5.png"), "contentText", page[1],
                            "appUrl", url("seed/app.apk")),
                    "hongbao", hongbao, "youhui", youhui);
            if ("huodong".equals(u.popup)) out.put("huodong", o("amId", "31", "amtype", "0", "activity_type", "4",
                    "activity_name", "骑行送券", "activity_detail", "<p>活动期间骑行即送免骑行券。</p>", "home_pic", url("seed/img4.png")));
            if ("guanggao".equals(u.popup)) out.put("guanggao", o("id", "7", "advertName", "点点行", "advertDetail",
                    "<p>绿色出行，从点点行开始。</p>", "popPic", url("seed/advert.png")));
            u.popup = null;
            return out;
        });
        t.put("user/cas/updateRedbaoGet", r -> {
            User u = r.user();
            if (u.pendingHongbao <= 0) throw fail("暂无可领取的红包");
            u.hongbao += u.pendingHongbao;
            u.trans.add(o("mark", "领取红包", "money", "+" + m(u.pendingHongbao), "addTime", now()));
            u.pendingHongbao = 0;
            return "";
        });
        t.put("user/cas/updateActRedbao", r -> {
            User u = r.userOf("yhid");   // the claim names its user by yhid
            String key = "redbao:" + r.s("hdid");
            List<Map<String, Object>> got = new ArrayList<>();
            if (r.has("hdid") && u.granted.add(key)) {
                u.hongbao += 1;
                u.trans.add(o("mark", "活动红包", "money", "+1.00", "addTime", now()));
                got.add(o("money", "1.00"));
            }
            return got;
        });
        t.put("user/cas/updateActToCoupon", r -> {
            User u = r.user();
            if (!u.granted.add("coupon:" + r.s("hdid"))) throw fail("您已领取过该活动的优惠券");
            st.coupon(u, "活动免骑行券", "1", "0", 15);
            return "";
        });
        t.put("user/cas/updateRegisterCoupon", r -> {
            r.user();
            return List.of(o("couponname", "邀请好友免骑行券", "discount", 0, "addTime", now(), "endTime", now() + 30 * State.DAY, "type", 1),
                    o("couponname", "好友骑行8折券", "discount", 8, "addTime", now(), "endTime", now() + 30 * State.DAY, "type", 2));
        });
        t.put("user/cas/selectLevelToAct", r -> {
            r.user();
            return List.of(o("id", "1", "activityType", "1", "activityIntr", "会员升级送红包",
                            "activityDetail", "<p>会员每升一级即送骑行红包。</p>", "externalUrl", ""),
                    o("id", "2", "activityType", "1", "activityIntr", "充值送积分",
                            "activityDetail", "<p>充值即送积分，积分可兑换会员权益。</p>", "externalUrl", ""));
        });
        t.put("user/cas/selectUserMessageList", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> msg : messages) {
                Map<String, Object> copy = o();
                copy.putAll(msg);
                copy.put("isRead", u.readMsgs.contains((String) msg.get("relationId")) ? "0" : "1");
                list.add(copy);
            }
            Collections.reverse(list);
            return r.page(list);
        });
        t.put("user/cas/selectMessageRead", r -> {
            r.user().readMsgs.add(r.s("relationid"));
            return "";
        });
        t.put("user/cas/selectUserCreditcord", r -> {
            List<Map<String, Object>> list = new ArrayList<>(r.user().credits);
            Collections.reverse(list);
            return r.page(list);
        });

        // ---- customer service, help and reports ------------------------------------------------
        t.put("order/bike/selectAboutUs", r -> o("userStatus", r.userOrNull() != null && r.userOrNull().disabled ? "1" : "0", "telephone", "400-800-1234",
                "wechat", "diandianxing", "cname", "点点行共享单车", "mail", "service@bikeshare.example",
                "netAddress", "http://app.bikeshare.example:8080/", "publicNo", "点点行", "qiangUpdate", "0",
                "appVersion", com.demo.hjj.library.BuildInfo.VERSION_NAME, "appUrl", url("seed/app.apk")));
        t.put("user/cas/selectFAQList", r -> Texts.faq());
        t.put("user/cas/updateSolved", r -> {
            r.need("faqid", "参数错误");
            return "";
        });
        t.put("user/cas/selectFeedbackList", r -> Texts.feedbackTypes(r.i("feedbacktype", 3)));
        t.put("user/cas/insertFeedbackRecode", r -> {
            User u = r.user();
            if (!r.has("wtxxms") && !r.has("wtxl")) throw fail("请描述您遇到的问题");
            Map<String, Object> rec = o("userId", u.id, "addTime", now());
            rec.putAll(r.p);
            st.feedback.add(rec);
            return "";
        });
    }
}

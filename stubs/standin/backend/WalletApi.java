/*
 * Stand-in for the backend's money methods (wallet, recharge, deposit and refunds, ride cards,
 * coupons, member levels and points exchange, and the prepay orders order/bike/insertBeforeOrder*):
 * part of the backend stand-in. A prepay order is paid when the payment provider reports it
 * (BackendServer.completePayment, or GET /standin/pay?no=…); an exchange with no cash is done at once.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.Fail;
import standin.backend.BackendServer.Handler;
import standin.backend.State.Coupon;
import standin.backend.State.Payment;
import standin.backend.State.User;

import static standin.backend.BackendServer.fail;
import static standin.backend.State.DAY;
import static standin.backend.State.m;
import static standin.backend.State.now;
import static standin.backend.State.o;
import static standin.backend.State.url;

final class WalletApi {

    private WalletApi() {
    }

    static final double DEPOSIT = 99;
    /** Member grades: name, points needed, ride discount, month-card discount, season-card discount, coupon stacks ("0"). */
    static final String[][] GRADES = {{"青铜会员", "0", "10", "10", "10", "1"}, {"白银会员", "200", "9.8", "9.8", "9.8", "1"},
            {"黄金会员", "500", "9.5", "9.5", "9.5", "0"}, {"铂金会员", "1000", "9", "9", "9", "0"},
            {"钻石会员", "2000", "8.8", "8.8", "8.8", "0"}, {"黑钻会员", "100000", "8.5", "8.5", "8.5", "0"}};
    /** Recharge options 1..5: amount, points given. */
    static final int[][] RECHARGE = {{10, 10}, {20, 25}, {50, 60}, {100, 130}, {200, 280}};
    /** Ride cards: id, name, type, days, original price, current price. */
    static final String[][] CARDS = {{"1", "悦骑月卡", "1", "30", "30.00", "20.00"}, {"2", "悦骑季卡", "2", "90", "90.00", "50.00"}};
    /** Points exchange items: id, grade name, points needed, cash, what it gives. */
    static final String[][] EXCHANGE = {{"1", "白银会员", "200", "0", "免骑行券1张"}, {"2", "黄金会员", "500", "5", "月卡7天"},
            {"3", "铂金会员", "1000", "10", "月卡30天"}};

    /** {level 1..6, name, ride discount, month-card discount, season-card discount, stacks}. */
    static String[] grade(User u) {
        int level = 1;
        for (int i = 0; i < GRADES.length; i++) if (u.points >= Integer.parseInt(GRADES[i][1])) level = i + 1;
        String[] g = GRADES[level - 1];
        return new String[]{"" + level, g[0], g[2], g[3], g[4], g[5]};
    }

    static Map<String, Object> couponBean(Coupon c) {
        long left = Math.max(0, c.endTime - now());
        return o("id", "" + c.id, "coupon_name", c.name, "type", c.type, "discount", c.discount,
                "addTime", "" + c.addTime, "endTime", "" + c.endTime, "surplusDay", "" + left / DAY);
    }

    static String[] card(String id) {
        for (String[] c : CARDS) if (c[0].equals(id) || c[2].equals(id)) return c;
        throw fail("该卡不存在");
    }

    static Coupon coupon(State st, User u, String id, boolean free) {
        if (id == null || id.isEmpty() || id.equals("none")) return null;
        Coupon c = null;
        try {
            c = st.coupons.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        if (c == null || c.userId != u.id || c.used || c.endTime < now()) throw fail("优惠券不可用");
        if (!free && c.type.equals("1")) throw fail("该优惠券不能用于购卡");
        return c;
    }

    static void addPoints(User u, int points, String why) {
        u.points += points;
        u.pointRecs.add(o("creditTypeCn", why, "levelNum", "" + points, "addTime", "" + now()));
    }

    /** A prepay order: Alipay (ddpt 2) gets an order string, WeChat (ddpt 1) the PayReq fields. */
    static Object prepay(State st, BackendServer.Req req, Payment p) {
        p.no = "P" + now() + st.id();
        p.payType = req.s("ddpt");
        st.payments.put(p.no, p);
        if (p.payType.equals("1")) {
            // These fields follow WeChat Pay's PayReq, and the string below follows Alipay's
            // app-pay order string. In this stub, though, the WeChat sign is a fixed text and the
            // Alipay string carries no sign or sign_type parameter. Both services check a
            // signature made with the merchant's key and refuse an order whose signature fails. So
            // these orders turn paid only through complete.
            return o("appid", "wx0000000000standin", "partnerid", "1900000000", "prepayid", p.no, "packageX", "Sign=WXPay",
                    "noncestr", Long.toHexString(st.random.nextLong()), "timestamp", "" + now() / 1000, "sign", "STANDIN");
        }
        return o("body", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + p.no
                + "&total_amount=" + m(p.amount) + "&subject=" + p.title
                + "&notify_url=http://app.bikeshare.example:8080/standin/pay?no=" + p.no);
    }

    /** The provider's report that a prepay order was paid: its effect on the account. */
    static boolean complete(BackendServer s, String no) {
        State st = s.state;
        Payment p = st.payments.get(no);
        if (p == null || p.paid) return false;
        User u = st.users.get(p.userId);
        p.paid = true;
        switch (p.kind) {
            case "deposit":
                u.depositPaid = true;
                u.deposit = p.amount;
                u.depositTime = now();
                u.depositPayType = p.payType;
                u.trans.add(o("mark", "交纳押金", "money", "-" + m(p.amount), "addTime", now()));
                break;
            case "recharge":
                u.balance += p.amount;
                u.trans.add(o("mark", "余额充值", "money", "+" + m(p.amount), "addTime", now()));
                addPoints(u, (int) p.points, "充值送积分");
                break;
            case "card":
                String[] c = card(p.ref);
                u.cardEnd = Math.max(now(), u.cardEnd) + Integer.parseInt(c[3]) * DAY;
                u.cardName = c[1];
                if (!p.couponId.isEmpty()) st.coupons.get(Integer.parseInt(p.couponId)).used = true;
                u.cardBuys.add(o("cardName", c[1], "cardPic", url("seed/img2.png"), "money", m(p.amount),
                        "originalPrice", c[4], "addTime", "" + now()));
                u.trans.add(o("mark", "购买" + c[1], "money", "-" + m(p.amount), "addTime", now()));
                break;
            default:
                exchange(st, u, p.ref);
                if (p.amount > 0) u.trans.add(o("mark", "权益兑换", "money", "-" + m(p.amount), "addTime", now()));
        }
        return true;
    }

    static void exchange(State st, User u, String itemId) {
        u.exchanged.add(itemId);
        if (itemId.equals("1")) st.coupon(u, "会员免骑行券", "1", "0", 30);
        else u.cardEnd = Math.max(now(), u.cardEnd) + (itemId.equals("2") ? 7 : 30) * DAY;
        u.pointRecs.add(o("creditTypeCn", "权益兑换", "levelNum", "0", "addTime", "" + now()));
    }

    static void refund(User u, String how) {
        if (!u.depositPaid) throw fail("您还未交纳押金");
        u.trans.add(o("mark", how, "money", "+" + m(u.deposit), "addTime", now()));
        u.depositPaid = false;
        u.deposit = 0;
    }

    static void register(BackendServer s, Map<String, Handler> t) {
        State st = s.state;

        // ---- wallet and records -----------------------------------------------------------------
        t.put("user/cas/selectRecommendCard", r -> o("cardName", CARDS[0][1], "currentPrice", CARDS[0][5]));
        t.put("user/cas/selectDetailsRecord", r -> r.page(reversed(r.user().trans)));
        t.put("user/cas/selectMouthCardRecord", r -> r.page(reversed(r.user().cardBuys)));
        t.put("user/cas/selectUserLevelcord", r -> r.page(reversed(r.user().pointRecs)));

        // ---- recharge -------------------------------------------------------------------------------
        t.put("user/cas/selectRechargeMarkList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < RECHARGE.length; i++) {
                list.add(o("rmId", i + 1, "rmMoney", "" + RECHARGE[i][0], "rmFixedMark", RECHARGE[i][1],
                        "rmGold", 0, "rmSilver", 0, "rmBlack", 0, "rmPlatinum", 0, "rmPublic", 0));
            }
            return list;
        });
        t.put("order/bike/insertBeforeOrder2", r -> {
            Payment p = new Payment();
            p.userId = r.user().id;
            p.kind = "recharge";
            p.title = r.s("ddbt");
            p.option = r.i("dddw", 6);
            p.amount = r.d("ddje");
            if (p.amount <= 0 || p.amount > 200) throw fail("请输入正确的充值金额");
            p.points = p.option >= 1 && p.option <= RECHARGE.length ? RECHARGE[p.option - 1][1] : (int) p.amount;
            return prepay(st, r, p);
        });

        // ---- deposit ------------------------------------------------------------------------------
        t.put("order/bike/selectDepositSetInfo", r -> o("deposit", m(DEPOSIT)));
        t.put("order/bike/insertBeforeOrder", r -> {
            User u = r.user();
            if (u.depositPaid) throw fail("您已交纳押金");
            Payment p = new Payment();
            p.userId = u.id;
            p.kind = "deposit";
            p.title = r.s("ddbt");
            p.amount = DEPOSIT;
            return prepay(st, r, p);
        });
        t.put("user/cas/selectReason", r -> List.of(o("id", "1", "keyWard", "不再使用", "check", false),
                o("id", "2", "keyWard", "附近车辆太少", "check", false), o("id", "3", "keyWard", "车辆故障多", "check", false),
                o("id", "4", "keyWard", "其他原因", "check", false)));
        t.put("order/bike/returnDeposit", r -> {
            User u = r.user();
            State.Order o = st.activeOrder(u);
            if (o != null && !o.orderStatus.equals("2")) throw fail("您有未完成的订单，暂不能退押金");
            if (u.depositPaid && now() - u.depositTime > 365 * DAY) throw new Fail(3, "退款超过平台时限", u.depositPayType);
            refund(u, "退还押金");
            return "";
        });
        Handler manual = r -> {
            User u = r.method.startsWith("s=") ? r.userOf("uid") : r.user();
            refund(u, "押金人工退款");
            return "";
        };
        t.put("order/bike/handReturnDeposit", manual);
        t.put("s=Payment/refundDeposit", manual);

        // ---- ride cards ---------------------------------------------------------------------------
        t.put("user/cas/selectCardList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] c : CARDS) {
                list.add(o("id", c[0], "cardName", c[1], "cardTyp", c[2], "validity", c[3] + "天", "originalPrice", c[4],
                        "currentPrice", c[5], "discount", "", "cardPic", url("seed/img2.png"), "mark", "", "isRecommend", c[0].equals("1") ? "1" : "0",
                        "entitlements", "有效期内每次骑行减免2元", "entitlementsLimit", "有效期" + c[3] + "天",
                        "notice", "<p>购买后立即生效，有效期内每次骑行减免2元；不可退款。</p>"));
            }
            return list;
        });
        t.put("user/cas/selectCardCoupon", r -> {
            User u = r.user();
            String[] g = grade(u);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Coupon c : st.usableCoupons(u)) {
                if (c.type.equals("1")) continue;
                list.add(o("id", c.id, "discount", Double.parseDouble(c.discount), "type", c.type, "addTime", c.addTime,
                        "endTime", c.endTime, "second", Math.max(0, c.endTime - now()) / 1000));
            }
            return o("discount", r.s("cardtype").equals("2") ? g[4] : g[3], "levelname", g[1], "zszStatus", g[5], "list", list);
        });
        t.put("order/bike/insertBeforeOrder3", r -> {
            User u = r.user();
            if (!u.depositPaid) throw fail("请先交纳押金");
            if (u.credit <= 0) throw fail("信用积分过低，无法购卡");
            String[] c = card(r.s("ykid")), g = grade(u);
            Coupon coupon = coupon(st, u, r.s("cpid"), false);
            double price = Double.parseDouble(c[5]);
            if (coupon == null || g[5].equals("0")) price = price * Double.parseDouble(c[2].equals("2") ? g[4] : g[3]) / 10;
            if (coupon != null) price = price * Double.parseDouble(coupon.discount) / 10;
            Payment p = new Payment();
            p.userId = u.id;
            p.kind = "card";
            p.title = c[1];
            p.ref = c[0];
            p.couponId = coupon == null ? "" : "" + coupon.id;
            p.amount = Math.round(price * 100) / 100.0;
            return prepay(st, r, p);
        });

        // ---- coupons ------------------------------------------------------------------------------
        t.put("user/cas/selectCountCoupon", r -> {
            User u = r.user();
            int[] n = new int[3];
            for (Coupon c : st.coupons.values()) {
                if (c.userId == u.id) n[c.used ? 1 : c.endTime < now() ? 2 : 0]++;
            }
            Map<String, Object> counts = o("daishiyong", "" + n[0], "yishiyong", "" + n[1], "yiguoqi", "" + n[2]);
            return List.of(counts, counts, counts);
        });
        for (String tab : new String[]{"Daishiyong", "Yishiyong", "Yiguoqi"}) {
            t.put("user/cas/selectCoupon" + tab, r -> {
                User u = r.user();
                List<Map<String, Object>> list = new ArrayList<>();
                for (Coupon c : st.coupons.values()) {
                    if (c.userId != u.id) continue;
                    String state = c.used ? "Yishiyong" : c.endTime < now() ? "Yiguoqi" : "Daishiyong";
                    if (state.equals(tab)) list.add(couponBean(c));
                }
                Collections.reverse(list);
                return r.page(list);
            });
        }

        // ---- member grades and points exchange ----------------------------------------------------
        t.put("user/cas/selectLevelSetList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < GRADES.length; i++) {
                String[] g = GRADES[i];
                list.add(o("id", "" + (i + 1), "levelName", g[0], "scoreStand", g[1], "discount", g[2], "ykDiscount", g[3],
                        "jkDiscount", g[4], "zszStatus", g[5], "czjfStatus", "0", "srHongbao", "" + (i * 2),
                        "relegation", g[1], "addMoney", "0", "quanyi", "骑行" + g[2] + "折",
                        "mark", "积分由充值和骑行获得，等级越高骑行折扣越多"));
            }
            return list;
        });
        t.put("user/cas/selectProGradeList", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] e : EXCHANGE) {
                list.add(o("id", e[0], "levelName", e[1], "relegation", e[2], "addMoney", e[3],
                        "isPay", u.exchanged.contains(e[0]) ? "1" : "0", "mark", e[4]));
            }
            return list;
        });
        t.put("order/bike/insertBeforeOrder4", r -> {
            User u = r.user();
            String[] item = null;
            for (String[] e : EXCHANGE) if (e[0].equals(r.s("ddid"))) item = e;
            if (item == null) throw fail("该权益不存在");
            if (u.exchanged.contains(item[0])) throw fail("您已兑换过该权益");
            if (u.points < Integer.parseInt(item[2])) throw fail("积分不足");
            double cash = Double.parseDouble(item[3]);
            if (cash <= 0 || !r.has("ddpt")) {
                if (cash > 0) throw fail("请选择支付方式");
                exchange(st, u, item[0]);
                return "";
            }
            Payment p = new Payment();
            p.userId = u.id;
            p.kind = "exchange";
            p.title = r.s("ddbt");
            p.ref = item[0];
            p.amount = cash;
            return prepay(st, r, p);
        });
    }

    static List<Map<String, Object>> reversed(List<Map<String, Object>> list) {
        List<Map<String, Object>> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }
}

/*
 * Stand-in for the backend's ride methods (bike/bike, the ride and payment parts of order/bike,
 * user/cas/selectBalanceDeposit): part of the backend stand-in. Unlock (createOrder) opens an order
 * and the stand-in's bike "opens"; the rider closing the lock by hand is reported through
 * BackendServer.closeLock (bike status 12); temporary parking (status 3) ends by itself after an
 * hour; endOrder closes the order for payment and orderPayMoney pays it from the balance or red packets.
 * Fare: each started 30 minutes of riding or parking costs 1 yuan.
 */
package standin.backend;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.Handler;
import standin.backend.State.Bike;
import standin.backend.State.Coupon;
import standin.backend.State.Order;
import standin.backend.State.User;

import static standin.backend.BackendServer.fail;
import static standin.backend.State.MIN;
import static standin.backend.State.m;
import static standin.backend.State.now;
import static standin.backend.State.o;

final class RideApi {

    private RideApi() {
    }

    static long lockTime(Order o) {
        if (o.close > 0) return o.close;
        if (!o.stops.isEmpty() && o.stops.get(o.stops.size() - 1)[1] == 0) return o.stops.get(o.stops.size() - 1)[0];
        return now();
    }

    static long seconds(Order o) {
        return ((o.close > 0 ? o.close : now()) - o.start) / 1000;
    }

    static long stopSeconds(Order o) {
        long sum = 0;
        for (long[] s : o.stops) sum += ((s[1] > 0 ? s[1] : o.close > 0 ? o.close : now()) - s[0]) / 1000;
        return sum;
    }

    static double money(Order o) {
        return Math.ceil(((o.close > 0 ? o.close : now()) - o.start) / 1_800_000.0);
    }

    static double km(Order o) {
        double sum = 0;
        for (int i = 1; i < o.route.size(); i++) {
            double[] a = o.route.get(i - 1), b = o.route.get(i);
            sum += State.distanceKm(a[0], a[1], b[0], b[1]);
        }
        return sum;
    }

    /** Temporary parking longer than an hour ends the ride at the hour. */
    static void tick(State st, Order o) {
        if (o == null || !o.orderStatus.equals("1") || o.stops.isEmpty()) return;
        long[] last = o.stops.get(o.stops.size() - 1);
        if (last[1] == 0 && now() - last[0] > 60 * MIN) {
            double[] at = o.stopPoints.get(o.stopPoints.size() - 1);
            end(st, o, last[0] + 60 * MIN, at[0], at[1]);
        }
    }

    static void end(State st, Order o, long at, double lat, double lng) {
        for (long[] s : o.stops) if (s[1] == 0) s[1] = at;
        double[] last = o.route.get(o.route.size() - 1);
        if (lat == 0 && lng == 0) {
            lat = last[0];
            lng = last[1];
        } else {
            o.route.add(new double[]{lat, lng, at});
        }
        o.close = at;
        o.orderStatus = "3";
        o.bikeStatus = "12";
        Bike b = st.bikes.get(o.bikeNum);
        b.status = "1";
        b.riderId = 0;
        b.lat = lat;
        b.lng = lng;
    }

    static List<Map<String, Object>> points(List<double[]> list, boolean time) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (double[] p : list) {
            Map<String, Object> map = o("lat", "" + p[0], "log", "" + p[1]);
            if (time) map.put("timeStamp", (long) p[2]);
            out.add(map);
        }
        return out;
    }

    static List<Map<String, Object>> stops(Order o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (double[] p : o.stopPoints) out.add(o("route", points(List.of(p), false)));
        return out;
    }

    static Map<String, Object> riding(Order o) {
        return o("orderId", "" + o.id, "orderStatus", o.orderStatus, "bikeStatus", o.bikeStatus, "bikeNum", o.bikeNum,
                "startTime", "" + o.start, "closeTime", "" + lockTime(o), "rideTime", "" + seconds(o),
                "stopTime", "" + stopSeconds(o), "rideMileage", m(km(o)), "money", m(money(o)), "ddf", m(o.ddf),
                "route", points(o.route, false), "temporaryStop", stops(o));
    }

    /** What the rider pays: card relief, then the member discount (unless a coupon excludes it), then the coupon. */
    static Map<String, Object> price(User u, Order o, Coupon c) {
        String[] g = WalletApi.grade(u);
        double base = money(o), card = u.hasCard() ? Math.min(base, 2) : 0, rest = base - card, member = 0, coupon = 0;
        if (c == null || g[5].equals("0")) {
            member = Math.round(rest * (1 - Double.parseDouble(g[2]) / 10) * 100) / 100.0;
            rest -= member;
        }
        if (c != null) {
            coupon = c.type.equals("1") ? rest : Math.round(rest * (1 - Double.parseDouble(c.discount) / 10) * 100) / 100.0;
            rest -= coupon;
        }
        return o("sumMoney", m(base + o.ddf), "payMoney", m(Math.max(0, rest) + o.ddf), "levelName", g[1], "userDiscount", g[2],
                "userDiscountMoney", m(member), "dispatch", m(o.ddf), "monthMoney", m(card),
                "payCardDiscount", c == null ? "" : c.discount, "payCardDiscountMoney", m(coupon),
                "payCardName", c == null ? "" : c.name, "sumDiscountMoney", m(card + member + coupon));
    }

    static Order order(State st, User u, String id) {
        Order o = null;
        try {
            o = st.orders.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        if (o == null || o.userId != u.id) throw fail("订单不存在");
        tick(st, o);
        return o;
    }

    static boolean closeLock(BackendServer s, String bikeNum) {
        for (Order o : s.state.orders.values()) {
            if (o.bikeNum.equals(bikeNum) && o.orderStatus.equals("1") && o.bikeStatus.equals("2")) {
                o.bikeStatus = "12";
                return true;
            }
        }
        return false;
    }

    static boolean closeLockOutside(BackendServer s, String bikeNum, double ddf) {
        for (Order o : s.state.orders.values()) {
            if (o.bikeNum.equals(bikeNum) && o.orderStatus.equals("1") && o.bikeStatus.equals("2")) {
                o.bikeStatus = "4";
                o.ddf = ddf;
                return true;
            }
        }
        return false;
    }

    static double[] at(BackendServer.Req r, String lat, String lng, double[] fallback) {
        double a = r.d(lat), b = r.d(lng);
        return a == 0 && b == 0 ? fallback : new double[]{a, b, now()};
    }

    static void register(BackendServer s, Map<String, Handler> t) {
        State st = s.state;

        t.put("user/cas/selectBalanceDeposit", r -> {
            User u = r.user();
            Order o = st.activeOrder(u);
            tick(st, o);
            return o("userId", "" + u.id, "userStatus", "0", "isPay", u.depositPaid ? "0" : "1", "deposit", m(u.deposit),
                    "walletBalance", m(u.balance), "hongbao", m(u.hongbao), "creditScore", "" + u.credit, "isAuth", u.isAuth,
                    "level", WalletApi.grade(u)[0], "orderStatus", o == null ? "0" : o.orderStatus,
                    "bikeStatus", o == null ? "" : o.bikeStatus, "orderId", o == null ? "" : "" + o.id,
                    "bikeNum", o == null ? "" : o.bikeNum, "ddf", o == null ? "0" : m(o.ddf), "platformType", "1",
                    "registerDays", "" + (now() - u.created) / State.DAY, "userTag", "", "userOrigin", "1",
                    "packageTyp", u.hasCard() ? u.cardName : "", "hd", "1");
        });
        t.put("bike/bike/bikeAndAreaInfo", r -> {
            double lng = r.d("bl"), lat = r.d("cl");   // the app's callers give the longitude first
            List<Map<String, Object>> bikes = new ArrayList<>(), areas = new ArrayList<>();
            for (Bike b : st.bikes.values()) {
                if (!b.status.equals("1") || State.distanceKm(lat, lng, b.lat, b.lng) > 5) continue;
                String status = b.redPacket ? "16" : "1";
                bikes.add(o("bikeNum", b.num, "latitude", "" + b.lat, "longitude", "" + b.lng, "bikeStatus", status, "isActivity", status));
            }
            for (double[] a : st.areas) {
                if (State.distanceKm(lat, lng, a[0], a[1]) > 5) continue;
                int parked = 0;
                for (Bike b : st.bikes.values()) if (b.status.equals("1") && State.distanceKm(a[0], a[1], b.lat, b.lng) < 0.1) parked++;
                areas.add(o("latitude", "" + a[0], "longitude", "" + a[1], "putNum", "" + Math.max(0, (int) a[2] - parked), "isPutNum", "" + parked));
            }
            return o("hd", "1", "bikeList", bikes, "areaList", areas);
        });
        t.put("bike/bike/bikeInfo", r -> {
            User u = r.user();
            Bike b = st.bikes.get(r.s("ai"));
            if (b == null) throw fail("未找到该车辆，请核对车辆编号");
            String status = b.status.equals("1") ? "1" : "19";
            if (r.has("boi")) status = order(st, u, r.s("boi")).bikeNum.equals(b.num) ? "1" : "18";
            else if (b.riderId == u.id) status = "19";
            return o("bikeStatus", status, "gpsStatus", "1", "electricity", b.electricity, "isBluetooth", b.mac.isEmpty() ? "" : "0",
                    "isOpenLock", b.mac.isEmpty() ? "0" : "1", "signalNo", "", "mac", b.mac, "identification", b.num,
                    "walletBalance", m(u.balance), "hongbao", m(u.hongbao), "isPay", u.depositPaid ? "0" : "1", "creditScore", "" + u.credit);
        });
        t.put("order/bike/createOrder", r -> {
            User u = r.user();
            Bike b = st.bikes.get(r.s("abn"));
            if (b == null) throw fail("未找到该车辆，请核对车辆编号");
            if (!u.depositPaid) throw fail("您还未交纳押金，交押金后即刻骑行");
            if (u.credit <= 0) throw fail("信用积分过低不可骑行，请联系客服");
            if (r.has("boi")) {   // continue after temporary parking: the same bike opens again
                Order o = order(st, u, r.s("boi"));
                if (!o.orderStatus.equals("1")) throw fail("该订单已结束");
                if (!o.bikeNum.equals(b.num)) return o("type", "18", "hdId", "0", "isActivity", "0", "bikeNum", b.num);
                for (long[] stop : o.stops) if (stop[1] == 0) stop[1] = now();
                o.bikeStatus = "2";
                return o("type", "0", "hdId", "0", "isActivity", "0", "bikeNum", b.num);
            }
            Order cur = st.activeOrder(u);
            tick(st, cur);
            if (cur != null && cur.orderStatus.equals("1")) throw fail("您有正在进行中的订单");
            if (cur != null && cur.orderStatus.equals("3")) throw fail("您有未支付的订单，请先支付");
            if (u.balance < 2 && u.hongbao < 2) throw fail("余额不足2元，请先充值");
            if (!b.status.equals("1")) return o("type", "2", "hdId", "0", "isActivity", "0", "bikeNum", b.num);
            if (Integer.parseInt(b.electricity) < 10) return o("type", "5", "hdId", "0", "isActivity", "0", "bikeNum", b.num);
            Order o = new Order();
            o.id = st.id();
            o.userId = u.id;
            o.bikeNum = b.num;
            o.orderNo = "D" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
            o.start = now();
            o.route.add(at(r, "lat", "log", new double[]{b.lat, b.lng, now()}));
            o.hdId = b.redPacket ? o.orderNo : "0";
            st.orders.put(o.id, o);
            b.status = "2";
            b.riderId = u.id;
            return o("type", "0", "hdId", o.hdId, "isActivity", b.redPacket ? "16" : "0", "bikeNum", b.num);
        });
        t.put("bike/bike/riding", r -> {
            Order o = st.activeOrder(r.user());
            if (o == null) throw fail("暂无骑行订单");
            tick(st, o);
            return riding(o);
        });
        t.put("order/bike/updateOrderRoute", r -> {
            Order o = st.activeOrder(r.user());
            if (o == null) throw fail("暂无骑行订单");
            tick(st, o);
            List<Map<String, Object>> pts = s.gson.fromJson(r.s("coordinate"), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (o.orderStatus.equals("1") && pts != null) {
                for (Map<String, Object> p : pts) {
                    double time = 0;
                    for (Object v : p.values()) if (v instanceof Number && ((Number) v).doubleValue() > 1e11) time = ((Number) v).doubleValue();
                    double last = o.route.get(o.route.size() - 1)[2];
                    if (time <= last) continue;   // known already (the app sends back the route it was given, time 0)
                    o.route.add(new double[]{Double.parseDouble("" + p.get("lat")), Double.parseDouble("" + p.get("log")), time});
                }
            }
            return riding(o);
        });
        t.put("order/bike/resetLock", r -> {
            Bike b = st.bikes.get(r.s("bikeNum"));
            if (b == null || b.riderId != r.user().id) throw fail("重新开锁失败");
            return "";
        });
        t.put("order/bike/temporaryCloseLock", r -> {
            Order o = order(st, r.user(), r.s("ao"));
            if (!o.orderStatus.equals("1") || o.bikeStatus.equals("3")) return o("status", "1");
            double[] last = o.route.get(o.route.size() - 1);
            o.stops.add(new long[]{now(), 0});
            o.stopPoints.add(at(r, "lat", "log", last));
            o.bikeStatus = "3";
            return o("status", "0");
        });
        t.put("order/bike/continueRiding", r -> {
            Order o = order(st, r.user(), r.s("boi"));
            if (!o.orderStatus.equals("1")) throw fail("临时停车已超过1小时，本次骑行已自动结束");
            long parked = o.stops.isEmpty() ? 0 : (now() - o.stops.get(o.stops.size() - 1)[0]) / MIN;
            return o("msg", "临时停车超过1小时将自动结束本次骑行", "time", "已临时停车" + parked + "分钟");
        });
        t.put("order/bike/endOrder", r -> {
            Order o = order(st, r.user(), r.s("boi"));
            if (o.orderStatus.equals("2")) throw fail("该订单已支付");
            if (o.orderStatus.equals("1")) {
                double[] p = at(r, "lat", "log", new double[]{0, 0, 0});
                end(st, o, now(), p[0], p[1]);
            }
            return "";
        });
        t.put("order/bike/subOrderInfo", r -> {
            User u = r.user();
            Order o = order(st, u, r.s("boi"));
            String[] g = WalletApi.grade(u);
            Map<String, Object> info = o("orderId", "" + o.id, "bikeNum", o.bikeNum, "orderStatus", o.orderStatus,
                    "startTime", "" + o.start, "closeTime", "" + lockTime(o), "rideTime", "" + seconds(o),
                    "stopTime", "" + stopSeconds(o), "rideMileage", m(km(o)), "money", m(money(o)), "ddf", m(o.ddf),
                    "bzjg", "1元/30分钟", "zszStatus", g[5], "monthCardDiscountMoney", m(u.hasCard() ? Math.min(money(o), 2) : 0),
                    "daishiyong", "" + st.usableCoupons(u).size(), "route", points(o.route, true), "temporaryStop", stops(o));
            return o("money", m(money(o)), "auod", "", "discount", g[2], "levelName", g[1], "isSD", "0",
                    "sumUseTime", "" + seconds(o), "orderInfo", info);
        });
        t.put("order/bike/orderPayMoneyInfo", r -> {
            User u = r.user();
            return price(u, order(st, u, r.s("ao")), WalletApi.coupon(st, u, r.s("by"), true));
        });
        t.put("order/bike/orderPayMoney", r -> {
            User u = r.user();
            Order o = order(st, u, r.s("ao"));
            if (o.orderStatus.equals("1")) throw fail("请先结束骑行");
            if (o.orderStatus.equals("2")) throw fail("该订单已支付");
            Coupon c = WalletApi.coupon(st, u, r.s("by"), true);
            Map<String, Object> price = price(u, o, c);
            double pay = Double.parseDouble((String) price.get("payMoney"));
            boolean redPacket = r.s("ci").equals("1");
            if ((redPacket ? u.hongbao : u.balance) < pay) throw fail(redPacket ? "当前红包金额不足,无法支付" : "当前余额不足" + m(pay) + "元,请充值");
            if (redPacket) u.hongbao -= pay;
            else u.balance -= pay;
            if (c != null) c.used = true;
            o.orderStatus = "2";
            o.payTime = now();
            o.payType = redPacket ? "1" : "2";
            o.payMoney = pay;
            o.cardMoney = Double.parseDouble((String) price.get("monthMoney"));
            o.userDiscountMoney = Double.parseDouble((String) price.get("userDiscountMoney"));
            o.couponMoney = Double.parseDouble((String) price.get("payCardDiscountMoney"));
            o.couponId = c == null ? "" : c.name;
            o.levelName = (String) price.get("levelName");
            o.discount = (String) price.get("userDiscount");
            if (pay > 0) u.trans.add(o("mark", redPacket ? "骑行消费(红包)" : "骑行消费", "money", "-" + m(pay), "addTime", now()));
            WalletApi.addPoints(u, 5, "骑行奖励");
            return "";
        });
        t.put("order/bike/selectUserRideCount", r -> {
            long secs = 0;
            double km = 0;
            for (Order o : st.orders.values()) {
                if (o.userId != r.user().id || o.close == 0) continue;
                secs += seconds(o);
                km += km(o);
            }
            return o("counttime", "" + secs, "countmileage", m(km), "countjianpai", m(km * 0.27));
        });
        t.put("order/bike/selectUserRideList", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order o : st.orders.values()) {
                if (o.userId != u.id || o.close == 0) continue;
                list.add(0, o("orderNo", o.orderNo, "addTime", "" + o.start, "endTime", "" + o.close,
                        "rideTime", "" + seconds(o), "payMoney", m(o.orderStatus.equals("2") ? o.payMoney : money(o))));
            }
            return r.page(list);
        });
        t.put("order/bike/selectOrderNo", r -> {
            User u = r.user();
            Order o = null;
            for (Order x : st.orders.values()) if (x.orderNo.equals(r.s("ddbh")) && x.userId == u.id) o = x;
            if (o == null) throw fail("订单不存在");
            boolean paid = o.orderStatus.equals("2");
            return o("orderId", "" + o.id, "bikeNum", o.bikeNum, "orderStatus", o.orderStatus, "bikeStatus", o.bikeStatus,
                    "startTime", "" + o.start, "closeTime", "" + lockTime(o), "stopTime", "" + stopSeconds(o),
                    "rideTime", "" + seconds(o), "countTime", "" + seconds(o), "rideMileage", m(km(o)), "jianpai", m(km(o) * 0.27),
                    "money", m(money(o)), "ddf", o.ddf == 0 ? "0" : m(o.ddf), "payMoney", m(paid ? o.payMoney : money(o)),
                    "payTime", "" + (paid ? o.payTime : lockTime(o)), "payType", o.payType,
                    "payUserLevel", o.levelName, "payUserDiscount", o.discount, "payUserDiscountMoney", m(o.userDiscountMoney),
                    "cardName", o.couponId, "cardInfo", o.couponId, "cardMoney", m(o.couponMoney),
                    "cardDiscountMoney", m(o.cardMoney), "yyh", m(o.cardMoney + o.userDiscountMoney + o.couponMoney),
                    "route", points(o.route, true), "temporaryStop", stops(o));
        });
    }
}

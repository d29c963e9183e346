/*
 * Stand-in for the backend's portal methods (gateway/information: news, banners, highlight and
 * life-service posts, their likes and comments; goods/busi): part of the backend stand-in.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.Handler;
import standin.backend.State.News;
import standin.backend.State.Post;
import standin.backend.State.PostComment;
import standin.backend.State.User;

import static standin.backend.BackendServer.fail;
import static standin.backend.State.now;
import static standin.backend.State.o;
import static standin.backend.State.url;

/**
 * Registers handlers for the portal paths into the given table, and every handler reads and
 * changes the one State held by the server. Posts and comments are turned into string-keyed maps
 * by postFields, post and comment, which add author details, like and comment counts, and the
 * viewer's like flag (0 when there is no viewer). Id lookups throw fail with a message when
 * nothing matches, and for posts also when the id is not numeric. Post, comment and message lists
 * are built by inserting at index 0, which reverses the iteration order, and are then handed to
 * r.page. Like messages are instead sorted by their time string in descending order. Reading a
 * post or a news item adds one to its views, a second like by the same user is rejected, and
 * deleting a post also deletes its comments. Several paths return fixed values.
 */
final class PortalApi {

    private PortalApi() {
    }

    static int commentCount(State st, Post p) {
        int n = 0;
        for (PostComment c : st.postComments) if (c.postId == p.id) n++;
        return n;
    }

    /** The post fields shared by ShengHuoFuWuItemBean, TieZiCmtDetailBean, MhPlBean and DianZanMsgBean. */
    static Map<String, Object> postFields(Post p) {
        Map<String, Object> map = o("tzId", "" + p.id, "tzTitle", p.title, "tzContent", p.content, "tzType", p.type,
                "tzShenghuotype", p.subType, "tzUserid", "" + p.userId, "tzAddtime", "" + p.time, "tzStatus", "0");
        for (int i = 1; i <= 9; i++) map.put("tzImgurl" + i, i <= p.imgs.size() ? url(p.imgs.get(i - 1)) : "");
        return map;
    }

    static Map<String, Object> post(State st, Post p, User viewer) {
        User author = st.users.get(p.userId);
        Map<String, Object> map = postFields(p);
        map.put("nickName", author.nickName);
        map.put("handImg", url(author.handImg));
        map.put("userMobile", author.phone);
        map.put("count1", p.views);
        map.put("count2", p.likedBy.size());
        map.put("count3", commentCount(st, p));
        map.put("isDz", viewer != null && p.likedBy.containsKey(viewer.id) ? 1 : 0);
        return map;
    }

    static Map<String, Object> comment(State st, PostComment c) {
        Post p = st.posts.get(c.postId);
        User from = st.users.get(c.userId), to = st.users.get(c.toUserId);
        Map<String, Object> map = postFields(p);
        map.putAll(o("plId", "" + c.id, "plTzid", "" + c.postId, "plContent", c.content, "plAddtime", "" + c.time,
                "plUserid", "" + c.userId, "userName", from.nickName, "userHandImg", url(from.handImg),
                "plUseridtwo", to == null ? "" : "" + to.id, "userTwoName", to == null ? "" : to.nickName,
                "userTwoHandImg", to == null ? "" : url(to.handImg), "plStatus", "0",
                "pingluncount", "" + commentCount(st, p), "handImg", url(from.handImg)));
        return map;
    }

    static Post post(State st, String id) {
        try {
            Post p = st.posts.get(Integer.parseInt(id));
            if (p != null) return p;
        } catch (NumberFormatException ignored) {
        }
        throw fail("该帖子不存在或已删除");
    }

    static News news(State st, String id) {
        for (News n : st.news) if (("" + n.id).equals(id)) return n;
        throw fail("该资讯不存在");
    }

    static void register(BackendServer s, Map<String, Handler> t) {
        State st = s.state;

        // ---- news and banners ---------------------------------------------------------------------
        t.put("gateway/information/List", r -> {
            User u = r.userOrNull();
            List<Map<String, Object>> list = new ArrayList<>();
            for (News n : st.news) {
                if (r.has("selecText") && !n.title.contains(r.s("selecText"))) continue;
                list.add(o("zxId", "" + n.id, "infoTitle", n.title, "infoImg", url(n.img), "tuijianImg", url(n.img),
                        "addTime", "" + n.time, "count", "" + n.likedBy.size(), "count1", "" + n.views, "type", n.type,
                        "isDz", u != null && n.likedBy.contains(u.id) ? 1 : 0));
            }
            return r.page(list);
        });
        t.put("gateway/information/lunbotu", r -> st.banners);
        t.put("gateway/information/lunBoInfoLick", r -> "");
        t.put("gateway/information/lunBoInfo", r -> {
            for (Map<String, Object> b : st.banners) {
                if (b.get("lunId").equals(r.s("lunId"))) return o("lunId", b.get("lunId"), "lunTitle", b.get("lunTitle"), "lunContent", b.get("lunContent"));
            }
            throw fail("该活动不存在");
        });
        t.put("gateway/information/selectInformation", r -> {
            News n = news(st, r.s("zxId"));
            User u = r.userOrNull();
            n.views++;
            return o("zxId", "" + n.id, "infoTitle", n.title, "infoContent", n.content, "infoImg", url(n.img), "addTime", "" + n.time,
                    "count", "" + n.likedBy.size(), "count1", "" + n.views, "isDz", u != null && n.likedBy.contains(u.id) ? 1 : 0);
        });
        t.put("gateway/information/addDianZan", r -> {
            if (!news(st, r.s("zxId")).likedBy.add(r.user().id)) throw fail("您已经赞过了");
            return "";
        });

        // ---- posts --------------------------------------------------------------------------------
        t.put("gateway/information/informationLttypeList", r -> st.postTypes);
        t.put("gateway/information/byInformationLtList", r -> {
            User u = r.userOrNull();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Post p : st.posts.values()) {
                if (!p.type.equals(r.s("tzType")) || r.has("tzShenghuotype") && !p.subType.equals(r.s("tzShenghuotype"))) continue;
                list.add(0, post(st, p, u));
            }
            return r.page(list);
        });
        t.put("gateway/information/myTieZiList", r -> {
            User owner = r.userOf("userId"), viewer = r.userOf("userId1");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Post p : st.posts.values()) {
                if (p.userId == owner.id && p.type.equals(r.s("tzType"))) list.add(0, post(st, p, viewer));
            }
            return r.page(list);
        });
        t.put("gateway/information/byIdInformationLt", r -> {
            Post p = post(st, r.s("tzId"));
            p.views++;
            return post(st, p, r.userOrNull());
        });
        t.put("gateway/information/addTieZiDianZan", r -> {
            User u = r.user();
            Post p = post(st, r.s("tzId"));
            if (p.likedBy.containsKey(u.id)) throw fail("您已经赞过了");
            p.likedBy.put(u.id, now());
            return "";
        });
        t.put("gateway/information/addInformationLt", r -> {
            User u = r.userOf("tzUserid");
            Post p = new Post();
            p.id = st.id();
            p.userId = u.id;
            p.type = r.s("tzType").equals("2") ? "2" : "1";
            p.title = r.s("tzTitle");
            p.subType = r.s("tzShenghuotype");
            p.content = r.need("tzContent", "文字不能为空");
            if (p.type.equals("2") && p.title.isEmpty()) throw fail("标题不能为空");
            if (p.type.equals("2") && p.subType.isEmpty()) throw fail("请选择发布类型");
            for (int i = 1; i <= 9; i++) if (r.has("tzImgurl" + i)) p.imgs.add(State.rel(r.s("tzImgurl" + i)));
            p.time = now();
            st.posts.put(p.id, p);
            return "";
        });
        t.put("gateway/information/delTieZi", r -> {
            Post p = post(st, r.s("tzId"));
            if (p.userId != r.userOf("tzUserid").id) throw fail("只能删除自己的帖子");
            st.posts.remove(p.id);
            st.postComments.removeIf(c -> c.postId == p.id);
            return "";
        });
        t.put("gateway/information/pingLunList", r -> {
            Post p = post(st, r.s("plTzid"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (PostComment c : st.postComments) if (c.postId == p.id) list.add(0, comment(st, c));
            return r.page(list);
        });
        t.put("gateway/information/addPingLunInfo", r -> {
            PostComment c = new PostComment();
            c.id = st.id();
            c.postId = post(st, r.s("plTzid")).id;
            c.userId = r.userOf("plUserid").id;
            c.toUserId = r.has("plUseridtwo") ? r.userOf("plUseridtwo").id : 0;
            c.content = r.need("plContent", "请输入您想说的话");
            c.time = now();
            st.postComments.add(c);
            return "";
        });
        t.put("gateway/information/jDAndTZCountNum", r -> {
            User u = r.userOf("userId");
            int jd = 0, tz = 0;
            for (Post p : st.posts.values()) {
                if (p.userId != u.id) continue;
                if (p.type.equals("1")) jd++;
                else tz++;
            }
            return o("jdCount", jd, "tZCount", tz);
        });
        t.put("gateway/information/tongji", r -> {
            User u = r.userOf("userId");
            int views = 0, likes = 0, comments = 0;
            for (Post p : st.posts.values()) {
                if (p.userId != u.id) continue;
                views += p.views;
                likes += p.likedBy.size();
                comments += commentCount(st, p);
            }
            return o("count1", "" + views, "count2", "" + likes, "count3", "" + comments);
        });
        t.put("gateway/information/myMssageDZ", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Post p : st.posts.values()) {
                if (p.userId != u.id) continue;
                for (Map.Entry<Integer, Long> like : p.likedBy.entrySet()) {
                    User from = st.users.get(like.getKey());
                    Map<String, Object> map = postFields(p);
                    map.putAll(o("dzAddtime", "" + like.getValue(), "userId", "" + from.id, "nikeName", from.nickName,
                            "handImg", url(from.handImg), "userHandImg", url(from.handImg), "userTwoHandImg", url(u.handImg)));
                    list.add(map);
                }
            }
            list.sort((a, b) -> ((String) b.get("dzAddtime")).compareTo((String) a.get("dzAddtime")));
            return r.page(list);
        });
        t.put("gateway/information/myMssagePJ", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (PostComment c : st.postComments) {
                if (c.userId != u.id && (c.toUserId == u.id || c.toUserId == 0 && st.posts.get(c.postId).userId == u.id)) {
                    // in a message, "two" is the other party: the one who commented
                    Map<String, Object> map = comment(st, c);
                    map.put("userTwoName", map.get("userName"));
                    map.put("userTwoHandImg", map.get("userHandImg"));
                    list.add(0, map);
                }
            }
            return r.page(list);
        });
        t.put("goods/busi/selCountByUserId", r -> o("goodsNum", "0"));
    }
}

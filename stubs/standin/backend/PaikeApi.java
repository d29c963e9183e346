/*
 * Stand-in for the backend's short-video methods (paike/home, mine/mine, msg/msg): part of the backend
 * stand-in. Videos, comments, likes, follows, reports and the @/comment/like/fan/system messages they
 * cause live in its State. Paike flags use 0 for yes (isDz 0 = liked, isGz/isAtt 0 = followed, isPass 0 = passed) and
 * isAdv 1 for an ordinary video.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.backend.BackendServer.Handler;
import standin.backend.State.Comment;
import standin.backend.State.Event;
import standin.backend.State.Music;
import standin.backend.State.User;
import standin.backend.State.Video;

import static standin.backend.BackendServer.fail;
import static standin.backend.State.now;
import static standin.backend.State.o;
import static standin.backend.State.url;

final class PaikeApi {

    private PaikeApi() {
    }

    private static final Pattern DIGITS = Pattern.compile("\\d+");

    static boolean follows(State st, int fan, int idol) {
        return st.follows.contains(fan + ">" + idol);
    }

    static int flag(boolean yes) {
        return yes ? 0 : 1;
    }

    static Video video(State st, String id) {
        try {
            Video v = st.videos.get(Integer.parseInt(id));
            if (v != null) return v;
        } catch (NumberFormatException ignored) {
        }
        throw fail("该视频不存在或已删除");
    }

    static Comment comment(State st, String id) {
        try {
            Comment c = st.comments.get(Integer.parseInt(id));
            if (c != null) return c;
        } catch (NumberFormatException ignored) {
        }
        throw fail("该评论不存在或已删除");
    }

    static int count(State st, String likeSuffix) {
        int n = 0;
        for (String like : st.likes) if (like.endsWith(likeSuffix)) n++;
        return n;
    }

    static int commentCount(State st, Video v) {
        int n = 0;
        for (Comment c : st.comments.values()) if (c.videoId == v.id) n++;
        return n;
    }

    static Map<String, Object> videoBean(State st, Video v, User viewer) {
        User a = st.users.get(v.userId);
        int likes = count(st, ">" + v.id);
        return o("contentId", v.id, "userId", v.userId, "nickName", a.nickName, "headPic", url(a.handImg),
                "contentTitle", v.title, "videoUrl", url(v.videoUrl), "picUrl", url(v.picUrl), "addTime", v.time, "updateTime", v.time,
                "dzCount", likes, "likeCount", likes, "cmtCount", commentCount(st, v), "shareCount", v.shares, "viewCount", v.views,
                "isDz", flag(st.likes.contains(viewer.id + ">" + v.id)), "isGz", flag(follows(st, viewer.id, v.userId)),
                "isAdv", v.adv ? 0 : 1, "commentStatus", v.noComment ? 1 : 0, "externalLinks", v.links, "musicId", v.musicId,
                "tagId", 0, "ctStatus", 0, "isPass", 0, "isDel", 0, "dangerStatus", 0);
    }

    static List<Map<String, Object>> atList(State st, Comment c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : c.at) {
            User u = st.users.get(id);
            list.add(o("nickName", u == null ? "" + id : u.nickName, "batuId", id, "atuId", c.userId, "commentId", c.id,
                    "contentId", c.videoId, "atId", c.id, "addTime", c.time, "isRead", 1));
        }
        return list;
    }

    /** CmtBean / CmtListBean fields of one comment (a reply has cmtId = the comment it answers). */
    static Map<String, Object> commentBean(State st, Comment c, User viewer) {
        User from = st.users.get(c.userId), to = st.users.get(c.replyUid);
        Video v = st.videos.get(c.videoId);
        return o("commentId", c.id, "cmtId", c.parentId > 0 ? "" + c.parentId : "", "contentId", c.videoId,
                "contentTitle", v.title, "picUrl", url(v.picUrl), "userId", c.userId, "fromUid", c.userId,
                "fromNikeName", from.nickName, "fromHeadPic", url(from.handImg), "fromUserPic", url(from.handImg),
                "fromContent", c.content, "replyUid", c.replyUid, "replyNikeName", to == null ? "" : to.nickName,
                "replyUserPic", to == null ? "" : url(to.handImg), "replyContent", "", "replyTime", c.time, "addTime", c.time,
                "isDz", flag(st.likes.contains(viewer.id + ">" + c.videoId + ">" + c.id)),
                "dzCount", count(st, ">" + c.videoId + ">" + c.id), "cmtCount", commentCount(st, v), "isRead", 1,
                "atList", atList(st, c));
    }

    static Map<String, Object> person(State st, User u, User viewer) {
        int likes = 0, fans = 0, idols = 0;
        for (Video v : st.videos.values()) if (v.userId == u.id) likes += count(st, ">" + v.id);
        for (String f : st.follows) {
            if (f.endsWith(">" + u.id)) fans++;
            if (f.startsWith(u.id + ">")) idols++;
        }
        int age = 0;
        String xz = "";
        if (u.birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
            String[] ymd = u.birthday.split("\\D+");
            age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(ymd[0]);
            xz = zodiac(Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        }
        return o("userId", u.id, "cuPaikeId", u.id, "number", "" + u.id, "nickName", u.nickName, "headPic", url(u.handImg),
                "signature", u.signature, "gender", u.pkGender, "birthday", u.birthday, "ages", age, "xz", xz,
                "address", u.address, "schoolName", u.school, "userMobile", u.phone, "isAuth", u.isAuth.equals("0") ? 0 : 1,
                "userQrcode", "" + u.id, "dzcount", likes, "fscount", fans, "gzcount", idols,
                "isGz", flag(follows(st, viewer.id, u.id)));
    }

    static String zodiac(int month, int day) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return month < 1 || month > 12 ? "" : names[day < starts[month - 1] ? month - 1 : month];
    }

    static List<Integer> ids(String text) {
        List<Integer> list = new ArrayList<>();
        Matcher matcher = DIGITS.matcher(text);
        while (matcher.find()) list.add(Integer.parseInt(matcher.group()));
        return list;
    }

    static Comment addComment(State st, User u, Video v, Comment parent, String content, String atuId) {
        if (v.noComment) throw fail("该视频禁止评论！");
        Comment c = new Comment();
        c.id = st.id();
        c.videoId = v.id;
        c.userId = u.id;
        c.content = content;
        c.time = now();
        if (parent != null) {
            c.parentId = parent.id;
            c.replyUid = parent.userId;
        }
        for (int id : ids(atuId)) if (st.users.containsKey(id)) c.at.add(id);
        st.comments.put(c.id, c);
        int owner = parent != null ? parent.userId : v.userId;
        if (owner != u.id) st.event("cmt", u.id, owner, v.id, c.id, "", content);
        for (int id : c.at) if (id != u.id) st.event("at", u.id, id, v.id, c.id, "", content);
        return c;
    }

    /** Unread messages of one kind for a user are read once listed. */
    static List<Event> inbox(State st, User u, String kind) {
        List<Event> list = new ArrayList<>();
        for (Event e : st.events) if (e.kind.equals(kind) && (e.toUid == u.id)) list.add(0, e);
        return list;
    }

    static int unread(State st, User u, String kind) {
        int n = 0;
        for (Event e : inbox(st, u, kind)) if (!e.read) n++;
        return n;
    }

    interface VideoFilter {
        boolean keep(Video v);
    }

    static List<Map<String, Object>> videos(State st, BackendServer.Req r, User viewer, VideoFilter filter) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Video v : st.videos.values()) if (filter.keep(v)) list.add(0, videoBean(st, v, viewer));
        return r.page(list);
    }

    static User other(BackendServer.Req r) {
        return r.has("otherUid") ? r.userOf("otherUid") : r.user();
    }

    static void register(BackendServer s, Map<String, Handler> t) {
        State st = s.state;

        // ---- feeds and videos ---------------------------------------------------------------------
        t.put("paike/home/getContentInfoList", r -> {
            User u = r.user();
            return videos(st, r, u, v -> !u.disliked.contains(v.id));
        });
        t.put("paike/home/getGzContentListByUserId", r -> {
            User u = r.user();
            return videos(st, r, u, v -> follows(st, u.id, v.userId));
        });
        t.put("paike/home/getListByKeyWord", r -> {
            User u = r.user();
            return videos(st, r, u, v -> v.title.contains(r.s("keyWord")));
        });
        t.put("mine/mine/getContentListByUserId", r -> {
            User u = r.user(), owner = other(r);
            return videos(st, r, u, v -> v.userId == owner.id);
        });
        t.put("mine/mine/getLikeListByUserId", r -> {
            User u = r.user(), owner = other(r);
            return videos(st, r, u, v -> st.likes.contains(owner.id + ">" + v.id));
        });
        t.put("paike/home/getContentInfoById", r -> videoBean(st, video(st, r.s("contentId")), r.user()));
        t.put("paike/home/updateViewCount", r -> {
            video(st, r.s("contentId")).views++;
            return "";
        });
        t.put("paike/home/addShare", r -> {
            video(st, r.s("contentId")).shares++;
            return "";
        });
        t.put("paike/home/addDisLike", r -> {
            r.user().disliked.add(video(st, r.s("contentId")).id);
            return "";
        });
        t.put("paike/home/addZan", r -> {
            User u = r.user();
            Video v = video(st, r.s("contentId"));
            if (r.has("commentId")) {
                Comment c = comment(st, r.s("commentId"));
                if (st.likes.add(u.id + ">" + v.id + ">" + c.id) && c.userId != u.id) st.event("dz", u.id, c.userId, v.id, c.id, "", "");
            } else if (st.likes.add(u.id + ">" + v.id) && v.userId != u.id) {
                st.event("dz", u.id, v.userId, v.id, 0, "", "");
            }
            return "";
        });
        t.put("paike/home/delZan", r -> {
            User u = r.user();
            st.likes.remove(u.id + ">" + r.s("contentId") + (r.has("commentId") ? ">" + r.s("commentId") : ""));
            return "";
        });
        t.put("paike/home/addVideo", r -> {
            User u = r.user();
            Video v = new Video();
            v.id = st.id();
            v.userId = u.id;
            v.title = r.s("videoText");
            String file = State.rel(r.need("videoId", "请先上传视频"));
            v.videoUrl = st.files.containsKey(file) ? file : st.putFile("upload/video/" + v.id + ".mp4", "video/mp4", Placeholders.mp4());
            v.picUrl = "seed/img" + v.id % 6 + ".png";
            v.time = now();
            st.videos.put(v.id, v);
            return "";
        });
        t.put("paike/home/delContentById", r -> {
            Video v = video(st, r.s("contentId"));
            if (v.userId != r.user().id) throw fail("只能删除自己的作品");
            st.videos.remove(v.id);
            st.comments.values().removeIf(c -> c.videoId == v.id);
            return "";
        });

        // ---- comments -----------------------------------------------------------------------------
        t.put("paike/home/getCmtListByContentId", r -> {
            User u = r.user();
            Video v = video(st, r.s("contentId"));
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> opened = null;   // the comment a message opened comes first
            for (Comment c : st.comments.values()) {
                if (c.videoId != v.id) continue;
                Map<String, Object> bean = commentBean(st, c, u);
                if (r.s("commentId").equals("" + c.id)) opened = bean;
                else list.add(0, bean);
            }
            if (opened != null) list.add(0, opened);
            return r.page(list);
        });
        t.put("paike/home/addCmt", r -> {
            addComment(st, r.user(), video(st, r.s("contentId")), null, r.need("cmtContent", "请输入评论内容"), r.s("atuId"));
            return "";
        });
        t.put("msg/msg/addCmtReply", r -> {
            Comment parent = comment(st, r.s("commentId"));
            addComment(st, r.user(), st.videos.get(parent.videoId), parent, r.need("replyContent", "请输入回复内容"), r.s("atuId"));
            return "";
        });
        t.put("paike/home/delCmtById", r -> {
            Comment c = comment(st, r.s("commentId"));
            int me = r.user().id;
            if (c.userId != me && st.videos.get(c.videoId).userId != me) throw fail("只能删除自己的评论");
            st.comments.values().removeIf(x -> x.id == c.id || x.parentId == c.id);
            return "";
        });

        // ---- search and music ---------------------------------------------------------------------
        t.put("paike/home/getHotList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            int id = 1;
            for (Map.Entry<String, Integer> w : st.hotWords.entrySet()) list.add(o("hotId", id++, "hotTitle", w.getKey(), "addTime", now()));
            list.sort((a, b) -> st.hotWords.get((String) b.get("hotTitle")) - st.hotWords.get((String) a.get("hotTitle")));
            return list.subList(0, Math.min(10, list.size()));
        });
        t.put("paike/home/addHotWord", r -> {
            st.hotWords.merge(r.need("keyWord", "请输入关键字"), 1, Integer::sum);
            return "";
        });
        t.put("paike/home/getUserListByKeyWord", r -> {
            User me = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (User u : st.users.values()) {
                if (!u.nickName.contains(r.s("keyWord"))) continue;
                list.add(o("userId", u.id, "nickName", u.nickName, "headPic", url(u.handImg), "signature", u.signature,
                        "isAtt", flag(follows(st, me.id, u.id))));
            }
            return r.page(list);
        });
        t.put("paike/home/getMscListByName", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Music mu : st.music) {
                if (!mu.name.contains(r.s("mscName")) && !mu.singer.contains(r.s("mscName"))) continue;
                list.add(o("musicId", mu.id, "mscName", mu.name, "mscSinger", mu.singer, "mscPic", url(mu.pic), "mscTime", mu.time,
                        "mscUrl", url(mu.url), "useNum", mu.uses, "mscStatus", 0, "addTime", now(), "updateTime", now()));
            }
            return r.page(list);
        });
        t.put("paike/home/addMscUseTimes", r -> {
            for (Music mu : st.music) if (("" + mu.id).equals(r.s("musicId"))) mu.uses++;
            return "";
        });
        t.put("paike/home/addRecommendMsc", r -> {
            st.feedback.add(o("kind", "music", "userId", r.user().id, "rcdName", r.need("rcdName", "推荐歌名不能为空"),
                    "rcdUrl", r.s("rcdUrl"), "addTime", now()));   // the link is optional (a name alone)
            return "";
        });

        // ---- people -------------------------------------------------------------------------------
        t.put("mine/mine/getPersonalAllInfo", r -> person(st, other(r), r.user()));
        t.put("mine/mine/updatePersonalInfo", r -> {
            User u = r.user();
            u.nickName = r.need("nickName", "昵称不能为空");
            if (r.has("gender")) u.pkGender = r.i("gender", 1);
            if (r.has("schoolName")) u.school = r.s("schoolName");
            if (r.has("address")) u.address = r.s("address");
            if (r.has("headPic")) u.handImg = State.rel(r.s("headPic"));
            if (r.has("birthday")) u.birthday = r.s("birthday");
            if (r.has("signature")) u.signature = r.s("signature");
            return "";
        });
        t.put("mine/mine/insertAttention", r -> {
            User u = r.user(), idol = r.userOf("bgzId");
            if (u == idol) throw fail("不能对自己操作");
            if (st.follows.add(u.id + ">" + idol.id)) st.event("fs", u.id, idol.id, 0, 0, "", "");
            return "";
        });
        t.put("mine/mine/deleteAttention", r -> {
            st.follows.remove(r.user().id + ">" + r.userOf("bgzId").id);
            return "";
        });
        t.put("mine/mine/getAttentionList", r -> {
            User me = r.user(), owner = other(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (User u : st.users.values()) {
                if (!follows(st, owner.id, u.id)) continue;
                list.add(o("gzId", owner.id, "bgzId", u.id, "attentionId", u.id, "nickName", u.nickName, "headPic", url(u.handImg),
                        "signature", u.signature, "isAtt", flag(follows(st, me.id, u.id))));
            }
            return r.page(list);
        });
        t.put("mine/mine/getFansList", r -> {
            User me = r.user(), owner = other(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (User u : st.users.values()) {
                if (!follows(st, u.id, owner.id)) continue;
                list.add(o("gzId", u.id, "bgzId", owner.id, "attentionId", u.id, "nickName", u.nickName, "headPic", url(u.handImg),
                        "signature", u.signature, "isAtt", flag(follows(st, me.id, u.id))));
            }
            if (owner == me) for (Event e : inbox(st, me, "fs")) e.read = true;
            return r.page(list);
        });

        // ---- reports, help, texts -----------------------------------------------------------------
        t.put("mine/mine/getComplainDictList", r -> Texts.complainTypes());
        t.put("mine/mine/addComplain", r -> {
            Map<String, Object> rec = o("kind", "complain", "addTime", now());
            r.need("detail", "请输入举报描述");
            rec.putAll(r.p);
            rec.put("userId", r.user().id);
            st.feedback.add(rec);
            return "";
        });
        t.put("mine/mine/insertFeedback", r -> {
            st.feedback.add(o("kind", "paike", "userId", r.user().id, "feedbackDetails", r.need("feedbackDetails", "请输入您的宝贵意见"),
                    "email", r.s("email"), "addTime", now()));
            return "";
        });
        t.put("mine/mine/getHelpList", r -> Texts.help());
        t.put("mine/mine/getTextByType", r -> {
            int type = r.i("textType", 2);
            return o("textId", type, "textType", type, "textDetail", Texts.paikeText(type), "addTime", now(), "updateTime", now(), "isDel", 0);
        });

        // ---- messages -----------------------------------------------------------------------------
        t.put("msg/msg/getMsgCount", r -> {
            User u = r.user();
            return o("atCount", unread(st, u, "at"), "cmtCount", unread(st, u, "cmt"), "dzCount", unread(st, u, "dz"),
                    "fsCount", unread(st, u, "fs"), "sysMsgCount", unread(st, u, "sys"));
        });
        t.put("msg/msg/getAtList", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Event e : inbox(st, u, "at")) {
                Comment c = st.comments.get(e.commentId);
                Video v = st.videos.get(e.videoId);
                User from = st.users.get(e.fromUid);
                if (c == null || v == null) continue;
                list.add(o("atId", e.id, "atuId", from.id, "batuId", u.id, "contentId", v.id, "commentId", c.id, "cmtId", c.parentId,
                        "addTime", e.time, "isRead", e.read ? 0 : 1, "atHeadPic", url(from.handImg), "atNickeName", from.nickName,
                        "batNickName", u.nickName, "batHeadPic", url(u.handImg), "contentTitle", v.title, "picUrl", url(v.picUrl),
                        "fromConent", c.content, "atList", atList(st, c)));
                e.read = true;
            }
            return r.page(list);
        });
        t.put("msg/msg/getCmtListByUserId", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Event e : inbox(st, u, "cmt")) {
                Comment c = st.comments.get(e.commentId);
                if (c == null) continue;
                Map<String, Object> bean = commentBean(st, c, u);
                Comment parent = st.comments.get(c.parentId);
                Map<String, Object> parentBean = parent == null ? null : commentBean(st, parent, u);
                bean.put("cmtId", c.parentId);   // an int in this list (CmtListBean)
                if (parentBean != null) parentBean.put("cmtId", parent.parentId);
                bean.put("cmtBean", parentBean);
                bean.put("isRead", e.read ? 0 : 1);
                list.add(bean);
                e.read = true;
            }
            return r.page(list);
        });
        t.put("msg/msg/getDzList", r -> {
            User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Event e : inbox(st, u, "dz")) {
                Video v = st.videos.get(e.videoId);
                User from = st.users.get(e.fromUid);
                if (v == null) continue;
                list.add(o("dzId", e.id, "dzuId", from.id, "bdzuId", u.id, "contentId", v.id, "commentId", e.commentId,
                        "dzType", e.commentId > 0 ? 1 : 0, "isRead", e.read ? 0 : 1, "addTime", e.time, "dzHeadPic", url(from.handImg),
                        "dzNickName", from.nickName, "bdzHeadPic", url(u.handImg), "bdzNickName", u.nickName,
                        "picUrl", url(v.picUrl), "videoUrl", url(v.videoUrl), "dzCount", count(st, ">" + v.id)));
                e.read = true;
            }
            return r.page(list);
        });
        t.put("msg/msg/getSysMsgList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Event e : inbox(st, r.user(), "sys")) {
                list.add(o("msgId", e.id, "msgTitle", e.title, "msgContent", e.content, "addTime", e.time, "jumpType", 1));
                e.read = true;
            }
            return r.page(list);
        });
    }
}

/*
 * Part of the server stand-in (see MdServer): home page, masters and follows, courses and
 * collections, shows (likes, comments, uploads), headlines, activities and their sign-ups,
 * institutions and experience lessons, sponsors, provinces.
 * Replies follow the app's DTOs (Index, HomeImg, Masters, MasterDetail, Course, Attention,
 * CollectVideo/CollectCourse, MyCourse, HeadlinPage, SplendidShow/PopularityShow/NewShow,
 * ShowClassifyVo, TabShowTypeVo, Auditing, Search, Activity, HotActivitles, ActivityDeta,
 * ActivitsSearch, Apply, Mechanism, CertifiedMechanismVo, AgentSearchVo, SponsorVo, Province,
 * ShowMasterVo).
 */
package mdmf.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static mdmf.server.MdServer.expired;
import static mdmf.server.MdServer.fail;
import static mdmf.server.MdServer.ok;

final class HomeApi {
    private HomeApi() {
    }

    static final String[] STATES = {"未开始", "进行中", "已结束"};

    static JSONObject data(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    static String uid(JSONObject user) {
        return user == null ? "" : user.getString("id");
    }

    static boolean has(Store st, String table, Object... fieldValues) {
        return !st.where(table, fieldValues).isEmpty();
    }

    /** Keeps an uploaded file's name and size; its URL is an image path on this server. */
    static String saveUpload(Store st, String kind, MdServer.Upload f, String owner) {
        JSONObject u = new JSONObject(true);
        int id = st.nextId("uploads");
        u.put("id", id);
        u.put("kind", kind);
        u.put("field", f.field);
        u.put("name", f.name);
        u.put("size", f.bytes.length);
        u.put("owner", owner);
        u.put("url", st.base + "img/" + kind + "/" + id + ".png");
        st.add("uploads", u);
        return u.getString("url");
    }

    static JSONObject master(Store st, JSONObject m, JSONObject user) {
        JSONObject o = Store.copy(m);
        o.put("isAttention", has(st, "follows", "userId", uid(user), "masterId", m.getString("masterId")) ? 1 : 0);
        o.put("isTrue", has(st, "shows", "masterId", m.getString("masterId"), "state", 2) ? 1 : 0);
        return o;
    }

    static JSONObject course(Store st, JSONObject c, JSONObject user) {
        JSONObject o = Store.copy(c);
        JSONObject m = st.find("masters", "masterId", c.getString("masterId"));
        o.put("masterName", m == null ? "" : m.getString("masterName"));
        o.put("isCollect", has(st, "collects", "userId", uid(user), "collectType", 1, "collectId", c.getString("courseId")) ? 1 : 0);
        o.put("isStudy", has(st, "myCourses", "userId", uid(user), "courseId", c.getString("courseId")) ? 1 : 0);
        o.put("type", 1);
        return o;
    }

    static JSONObject show(Store st, JSONObject s, JSONObject user) {
        JSONObject o = Store.copy(s);
        o.put("isLike", has(st, "likes", "userId", uid(user), "showId", s.getString("showId")) ? 1 : 0);
        o.put("isCollect", has(st, "collects", "userId", uid(user), "collectType", 0, "collectId", s.getString("showId")) ? 1 : 0);
        return o;
    }

    /** Approved shows (state 2), each with the user's like and collect marks. */
    static List<JSONObject> shows(Store st, JSONObject user, Comparator<JSONObject> order) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject s : st.where("shows", "state", 2)) r.add(show(st, s, user));
        if (order != null) r.sort(order);
        return r;
    }

    static JSONObject activity(Store st, JSONObject a, JSONObject user) {
        JSONObject o = Store.copy(a);
        o.put("apply", has(st, "applies", "userId", uid(user), "activityType", 1, "activityId", a.getString("activityId")) ? "已报名" : "未报名");
        o.put("state", a.getIntValue("type"));
        return o;
    }

    static JSONObject agent(JSONObject a, double lat, double lng) {
        JSONObject o = Store.copy(a);
        double la = a.getDoubleValue("latitude"), lo = a.getDoubleValue("longitude");
        double dLat = Math.toRadians(la - lat), dLng = Math.toRadians(lo - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(la)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        o.put("juli", String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)))));
        return o;
    }

    /** Adds or removes a follow / collect row; returns true when the row now exists. */
    static boolean toggle(Store st, String table, boolean on, Object... fieldValues) {
        List<JSONObject> rows = st.where(table, fieldValues);
        if (on && rows.isEmpty()) {
            JSONObject o = new JSONObject(true);
            for (int i = 0; i < fieldValues.length; i += 2) o.put((String) fieldValues[i], fieldValues[i + 1]);
            st.add(table, o);
        } else if (!on) {
            st.list(table).removeAll(rows);
        }
        return on;
    }

    static void register(MdServer s) {
        // ---- home ----
        s.on("index/getIndex", r -> {
            JSONObject d = data("banners", r.store.list("banners"));
            d.put("headline", r.page(r.store.list("headlines"), 10));
            return ok(d);
        });
        s.on("range/home", r -> ok(r.store.list("homeImgs")));
        s.on("region/androidInfo", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject p : r.store.list("provinces")) {
                JSONObject o = data("province", p.getString("province"));
                o.put("city", JSON.toJSONString(p.get("city")));
                l.add(o);
            }
            return ok(l);
        });
        s.on("sponsor/info", r -> ok(r.store.list("sponsors")));

        // ---- masters, follows, courses, collections ----
        s.on("master/info", r -> ok(r.store.list("masters")));
        s.on("tbMaster/getMasterList", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : r.page(r.store.list("masters"), 10)) l.add(master(r.store, m, r.user()));
            return ok(data("masters", l));
        });
        s.on("tbMaster/getDetailByMasterId", r -> {
            JSONObject m = r.store.find("masters", "masterId", r.s("masterId"));
            return m == null ? fail(400, "没有这位大师") : ok(data("master", master(r.store, m, r.user())));
        });
        s.on("tbMaster/getCoursesByMasterId", r -> {
            JSONObject m = r.store.find("masters", "masterId", r.s("masterId"));
            if (m == null) return fail(400, "没有这位大师");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : r.page(r.store.where("courses", "masterId", r.s("masterId")), 10)) l.add(course(r.store, c, r.user()));
            JSONObject d = data("courses", l);
            d.put("masterName", m.getString("masterName"));
            return ok(d);
        });
        s.on("attention/add", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            JSONObject m = r.store.find("masters", "masterId", r.s("masterId"));
            if (m == null) return fail(400, "没有这位大师");
            boolean on = toggle(r.store, "follows", !has(r.store, "follows", "userId", uid(u), "masterId", r.s("masterId")),
                    "userId", uid(u), "masterId", r.s("masterId"));
            m.put("attention", m.getIntValue("attention") + (on ? 1 : -1));
            return ok(on ? 1 : 0);
        });
        s.on("attention/info", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject f : r.store.where("follows", "userId", uid(u))) {
                JSONObject m = r.store.find("masters", "masterId", f.getString("masterId"));
                if (m != null) l.add(m);
            }
            return ok(r.page(l, 8));
        });
        s.on("collect/add", r -> collect(r, true));
        s.on("collect/cancel", r -> collect(r, false));
        s.on("collect/info", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            int type = r.i("type", 0);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : r.store.where("collects", "userId", uid(u), "collectType", type)) {
                JSONObject item = type == 0 ? r.store.find("shows", "showId", c.getString("collectId"))
                        : r.store.find("courses", "courseId", c.getString("collectId"));
                if (item != null) l.add(type == 0 ? show(r.store, item, u) : course(r.store, item, u));
            }
            return ok(r.page(l, 10));
        });
        s.on("course/info", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject mc : r.store.where("myCourses", "userId", uid(u))) {
                JSONObject c = r.store.find("courses", "courseId", mc.getString("courseId"));
                if (c != null) l.add(course(r.store, c, u));
            }
            return ok(r.page(l, 10));
        });

        // ---- headlines ----
        s.on("tbHeadline/getHeadline", r -> ok(data("headlines", r.page(r.store.list("headlines"), 20))));
        s.on("tbHeadline/getHeadlineById", r -> {
            JSONObject h = r.store.find("headlines", "headlineId", r.s("headlineId"));
            if (h == null) return fail(400, "没有这条头条");
            h.put("readss", h.getIntValue("readss") + 1);
            return ok(h.getString("theme"));
        });

        // ---- shows ----
        s.on("showType/info", r -> ok(r.store.list("showTypes")));
        s.on("tbShow/getSplendidShows", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : shows(r.store, r.user(), null)) if (x.getBooleanValue("splendid")) l.add(x);
            return ok(data("splendidShows", l));
        });
        s.on("tbShow/getPopularityShows", r -> ok(data("popularityShows",
                r.page(shows(r.store, r.user(), Comparator.comparingInt((JSONObject x) -> -x.getIntValue("browse"))), 4))));
        s.on("tbShow/getNewShows", r -> ok(data("newShows",
                r.page(shows(r.store, r.user(), Comparator.comparing((JSONObject x) -> x.getString("publishtime")).reversed()), 4))));
        s.on("master/show", r -> {
            List<JSONObject> l = new ArrayList<>();
            Comparator<JSONObject> order = r.i("sortType", 0) == 1 ? Comparator.comparingInt((JSONObject x) -> -x.getIntValue("browse"))
                    : Comparator.comparing((JSONObject x) -> x.getString("publishtime")).reversed();
            for (JSONObject x : shows(r.store, r.user(), order))
                if (r.s("masterId").isEmpty() ? x.getIntValue("classify") == r.i("classify", 0) : r.s("masterId").equals(x.getString("masterId")))
                    l.add(x);
            return ok(r.page(l, 10));
        });
        s.on("tbShow/getShowsByName", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : shows(r.store, null, null)) if (x.getString("name").contains(r.s("showName"))) l.add(x);
            return ok(l);
        });
        s.on("tbShow/addLikeByShowId", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            JSONObject x = r.store.find("shows", "showId", r.s("showId"));
            if (x == null) return fail(400, "没有这个秀");
            if (has(r.store, "likes", "userId", uid(u), "showId", r.s("showId"))) return fail(202, "已经点过赞了");
            toggle(r.store, "likes", true, "userId", uid(u), "showId", r.s("showId"));
            x.put("likes", x.getIntValue("likes") + 1);
            return ok(x.getString("likes"));
        });
        s.on("tbComment/addComment", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            if (r.store.find("shows", "showId", r.s("showId")) == null || r.s("content").isEmpty()) return fail(400, "评论内容为空");
            JSONObject c = new JSONObject(true);
            c.put("showId", r.s("showId"));
            c.put("userId", uid(u));
            c.put("name", u.getString("name"));
            c.put("content", r.s("content"));
            c.put("createDate", System.currentTimeMillis());
            r.store.add("showComments", c);
            return ok("");
        });
        s.on("tbShow/upload", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            if (r.s("showName").isEmpty() || r.s("videoUrl").isEmpty()) return fail(400, "请填写秀名称并选择视频");
            if (r.store.find("shows", "videoUrl", r.s("videoUrl")) != null) return fail(201, "该视频已上传");
            JSONObject x = new JSONObject(true);
            x.put("showId", r.store.nextKey("shows", "showId", "s"));
            x.put("name", r.s("showName"));
            x.put("introduce", r.s("introduce"));
            x.put("videoUrl", r.s("videoUrl"));
            x.put("showurl", r.store.base + r.s("videoUrl"));
            x.put("duration", r.s("duration"));
            x.put("mb", r.s("mb"));
            x.put("classify", r.i("classify", 0));
            x.put("masterId", r.s("showUserId"));
            x.put("userId", uid(u));
            x.put("source", u.getString("name"));
            x.put("picture", "");
            x.put("publishtime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            x.put("browse", 0);
            x.put("likes", 0);
            x.put("collect", 0);
            x.put("state", 0);
            r.store.add("shows", x);
            return ok(x.getString("showId"));
        });
        s.on("tbShow/uploadImg", r -> {
            JSONObject x = r.store.find("shows", "showId", r.s("showId"));
            MdServer.Upload f = r.files.get("picture");
            if (x == null || f == null) return fail(400, "没有这个秀或图片");
            if (!x.getString("picture").isEmpty()) return fail(201, "封面已上传");
            x.put("picture", saveUpload(r.store, "cover", f, x.getString("showId")));
            return ok(x.getString("picture"));
        });
        s.on("tbShow/myUpload", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            List<JSONObject> mine = MdServer.reversed(r.store.where("shows", "userId", uid(u)));
            List<JSONObject> l = new ArrayList<>();
            int pending = 0, refused = 0;
            for (JSONObject x : mine) {
                pending += x.getIntValue("state") == 0 ? 1 : 0;
                refused += x.getIntValue("state") == 1 ? 1 : 0;
                if (x.getIntValue("state") == r.i("type", 2)) l.add(x);
            }
            JSONObject d = data("shows", r.page(l, 5));
            d.put("haveNo", pending);
            d.put("noPassAndNoRead", refused);
            return ok(d);
        });
        s.on("tbShow/deleteShow", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            JSONObject x = r.store.find("shows", "showId", r.s("showId"));
            if (x == null || !uid(u).equals(x.getString("userId"))) return fail(400, "没有这个秀");
            r.store.list("shows").remove(x);
            return ok("");
        });

        // ---- activities ----
        s.on("tbActivity/getActivities", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : r.store.where("activities", "type", r.i("type", 0))) l.add(activity(r.store, a, r.user()));
            return ok(r.page(l, 10));
        });
        s.on("tbActivity/getHotActivities", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : r.store.where("activities", "hot", true)) l.add(activity(r.store, a, r.user()));
            return ok(l);
        });
        s.on("tbActivity/getDetailByActivityId", r -> {
            JSONObject a = r.store.find("activities", "activityId", r.s("activityId"));
            if (a == null) return fail(400, "没有这个活动");
            JSONObject d = data("activityDeta", activity(r.store, a, r.user()));
            d.put("state", STATES[a.getIntValue("type")]);
            return ok(d);
        });
        s.on("tbActivity/getListByActivityName", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : r.store.list("activities"))
                if (a.getString("activityname").contains(r.s("activityName"))) l.add(activity(r.store, a, r.user()));
            return ok(l);
        });
        s.on("tbActivity/apply", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            if (!r.store.smsOk(r.s("phone"), r.s("code"))) return fail(401, "验证码错误");
            JSONObject a = r.store.find("activities", "activityId", r.s("activityId"));
            if (a == null || a.getIntValue("type") != 0 || r.s("name").isEmpty()) return fail(400, "活动不在报名期");
            if (has(r.store, "applies", "userId", uid(u), "activityType", 1, "activityId", r.s("activityId"))) return fail(202, "已报名");
            a.put("actual", a.getIntValue("actual") + 1);
            JSONObject ap = apply(r.store, u, 1, r.s("activityId"), r.s("name"), r.s("phone"));
            for (String k : new String[]{"img", "activityname", "start", "end", "actual"}) ap.put(k, a.get(k));
            return ok("");
        });
        s.on("apply/info", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            return ok(r.page(MdServer.reversed(r.store.where("applies", "userId", uid(u))), 10));
        });

        // ---- institutions ----
        s.on("range/agentRange", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : r.store.list("agents"))
                if (r.i("type", 1) != 0 || a.getBooleanValue("experience")) l.add(agent(a, r.d("latitude"), r.d("longitude")));
            l.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("juli")));
            return ok(r.page(l, 50));
        });
        s.on("range/queryByAgent", r -> {
            JSONObject a = r.store.find("agents", "id", r.s("agentId"));
            return a == null ? fail(400, "没有这个机构") : ok(agent(a, r.d("latitude"), r.d("longitude")));
        });
        s.on("agent/info", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : r.store.list("agents")) if (a.getString("realName").contains(r.s("agentName"))) l.add(a);
            return ok(l);
        });
        s.on("apply/experience", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            if (!r.store.smsOk(r.s("phone"), r.s("mesCode"))) return fail(401, "验证码错误");
            JSONObject a = r.store.find("agents", "id", r.s("agentId"));
            if (a == null || a.getIntValue("state") != 0 || r.s("name").isEmpty()) return fail(400, "该机构暂不可预约");
            if (has(r.store, "applies", "userId", uid(u), "activityType", 4, "activityId", r.s("agentId"))) return fail(202, "已预约");
            JSONObject ap = apply(r.store, u, 4, r.s("agentId"), r.s("name"), r.s("phone"));
            ap.put("activityname", "体验课：" + a.getString("realName"));
            ap.put("img", a.getString("img"));
            ap.put("agentName", a.getString("realName"));
            return ok("");
        });
    }

    /** A row of "my sign-ups" (ApplyBean); activityType 1 activity, 2/3 contest, 4 experience, 5 finals. */
    static JSONObject apply(Store st, JSONObject u, int activityType, String activityId, String name, String phone) {
        JSONObject ap = new JSONObject(true);
        ap.put("id", st.nextId("applies"));
        ap.put("userId", uid(u));
        ap.put("activityType", activityType);
        ap.put("activityId", activityId);
        ap.put("name", name);
        ap.put("signPhone", phone);
        ap.put("state", 0);
        ap.put("applyTime", MdServer.now());
        return st.add("applies", ap);
    }

    private static JSONObject collect(MdServer.Req r, boolean add) {
        JSONObject u = r.user();
        if (u == null) return expired();
        int type = r.i("collectType", 0);
        JSONObject item = type == 0 ? r.store.find("shows", "showId", r.s("collectId")) : r.store.find("courses", "courseId", r.s("collectId"));
        if (item == null) return fail(400, "没有这个内容");
        boolean had = has(r.store, "collects", "userId", uid(u), "collectType", type, "collectId", r.s("collectId"));
        if (had == add) return fail(201, add ? "已收藏" : "未收藏");
        toggle(r.store, "collects", add, "userId", uid(u), "collectType", type, "collectId", r.s("collectId"));
        String counter = type == 0 ? "collect" : "collectNum";
        item.put(counter, item.getIntValue(counter) + (add ? 1 : -1));
        return ok("");
    }
}

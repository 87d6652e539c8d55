/*
 * Part of the server stand-in (see MdServer): the drummer contests. Contest cards, stage info,
 * entries by group and their rankings, votes, video counts, comments, drumstick prices, contest
 * sign-up (data after the OSS upload, then the cover), sign-up state, finals search, apply and results.
 * Replies follow the app's DTOs (SpecialAcitivitiesVo, NotGoodDrummerVo, StartGoodDrummerVo,
 * DrummerGroupVo, DrummerPlayerVo, DrummerCommentVo, SearchPlayerVo, DrumstickPirce,
 * DrummerSignUpVo, DrummerSignInfoVo, SearchFinal, NumFinal, DataInfoFinal).
 * An entry's id is its showId / drummerGroupId / videoId, and the activityId of its sign-up row.
 */
package mdmf.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static mdmf.server.HomeApi.has;
import static mdmf.server.HomeApi.uid;
import static mdmf.server.MdServer.expired;
import static mdmf.server.MdServer.fail;
import static mdmf.server.MdServer.ok;

final class DrummerApi {
    private DrummerApi() {
    }

    static final String[] SIGN_KEYS = {"signName", "signPhone", "signCert", "province", "city", "area", "teacher",
            "teacherPhone", "agent", "agentName", "videoUrl", "scale", "style", "groupName"};

    /** Approved entries (state 1) of a contest type; a filter value of 0 (or none) means any. */
    static List<JSONObject> entries(MdServer.Req r, int activityType, String groupKey, boolean ranking) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject e : r.store.where("entries", "activityType", activityType, "state", 1)) {
            if (r.i(groupKey, 0) != 0 && e.getIntValue("grouping") != r.i(groupKey, 0)) continue;
            if (r.i("scale", 0) != 0 && e.getIntValue("scale") != r.i("scale", 0)) continue;
            if (r.i("style", 0) != 0 && e.getIntValue("style") != r.i("style", 0)) continue;
            l.add(ranked(r.store, e));
        }
        if (ranking) l.sort(Comparator.comparingInt((JSONObject e) -> -e.getIntValue("ticket")));
        return r.page(l, 10);
    }

    /** An entry as the app reads it: "numbers" is its place by votes ("ticket") in its contest's group. */
    static JSONObject ranked(Store st, JSONObject e) {
        int place = 1;
        for (JSONObject o : st.where("entries", "activityType", e.getIntValue("activityType"), "state", 1, "grouping", e.getIntValue("grouping")))
            if (o.getIntValue("ticket") > e.getIntValue("ticket")) place++;
        e.put("numbers", place);
        return e;
    }

    static void register(MdServer s) {
        s.on("drummerActivity/query", r -> {
            List<JSONObject> l = r.store.list("contests");
            return ok(new ArrayList<>(l.subList(0, Math.min(l.size(), r.i("drummerSize", l.size())))));
        });
        s.on("tbActivity/queryInfo", r -> {
            JSONObject c = r.store.find("contests", "activityId", r.s("activityId"));
            return c == null ? fail(400, "没有这个比赛") : ok(c);
        });
        s.on("tbActivity/queryStart", r -> {
            JSONObject c = r.store.find("contests", "activityId", r.s("activityId"));
            if (c == null) return fail(400, "没有这个比赛");
            JSONObject d = Store.copy(c);
            d.put("counts", r.store.where("entries", "activityType", c.getIntValue("activityType")).size());
            // days left to sign up, with its unit, as the page shows it ("距报名截止 12 天"); below 0 once over
            long left = new SimpleDateFormat("yyyy-MM-dd").parse(c.getString("endDate")).getTime() - System.currentTimeMillis();
            d.put("times", (long) Math.ceil(left / 86400000.0) + "天");
            return ok(d);
        });
        s.on("showType/querySignInfo", r -> ok(entries(r, 0, "type", false)));
        s.on("drummerActivity/selectAll", r -> ok(entries(r, 1, "groupType", false)));
        s.on("showType/list", r -> ok(entries(r, 0, "type", true)));
        s.on("drummerActivity/selectRanking", r -> ok(entries(r, 1, "groupType", true)));
        s.on("showType/voteCount", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            JSONObject e = r.store.find("entries", "id", r.s("showId"));
            if (e == null || e.getIntValue("state") != 1) return fail(400, "没有这位选手");
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (has(r.store, "votes", "userId", uid(u), "showId", r.s("showId"), "day", day)) return fail(202, "今天已经投过票了");
            HomeApi.toggle(r.store, "votes", true, "userId", uid(u), "showId", r.s("showId"), "day", day);
            e.put("ticket", e.getIntValue("ticket") + 1);
            return ok(e.getString("ticket"));
        });
        s.on("showType/queryInfo", r -> {
            JSONObject e = r.store.find("entries", "id", r.s("showId"));
            return e == null ? fail(400, "没有这位选手") : ok(ranked(r.store, e));
        });
        s.on("showType/createVideoCount", r -> {
            JSONObject e = r.store.find("entries", "id", r.s("showId"));
            if (e == null) return fail(400, "没有这位选手");
            e.put("videoNumber", e.getIntValue("videoNumber") + 1);
            return ok(e.getString("videoNumber"));
        });
        s.on("showType/commentInfo", r -> ok(r.page(MdServer.reversed(r.store.where("drummerComments", "signId", r.s("showId"))), 10)));
        s.on("showType/create", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            if (r.store.find("entries", "id", r.s("signId")) == null || r.s("content").isEmpty()) return fail(400, "评论内容为空");
            JSONObject c = new JSONObject(true);
            c.put("signId", r.s("signId"));
            c.put("userId", uid(u));
            c.put("name", u.getString("name"));
            c.put("portrait", u.getString("portrait"));
            c.put("content", r.s("content"));
            c.put("state", 1);
            c.put("createDate", System.currentTimeMillis());
            r.store.add("drummerComments", c);
            return ok("");
        });
        s.on("showType/like", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject e : r.store.where("entries", "activityType", r.i("activityType", 0), "state", 1))
                if (e.getString("signName").contains(r.s("values")) || e.getString("groupingNumber").contains(r.s("values"))) l.add(e);
            return ok(l);
        });
        s.on("drumstick/info", r -> ok(r.store.list("drumsticks")));

        // ---- sign-up ----
        s.on("signUp/queryBySignUpInfo", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            JSONObject d = new JSONObject(true);
            d.put("activityType0", r.store.where("entries", "userId", uid(u), "activityType", 0).size());
            d.put("activityType1", r.store.where("entries", "userId", uid(u), "activityType", 1).size());
            d.put("activityType00", r.store.where("finals", "userId", uid(u)).size());
            return ok(d);
        });
        s.on("signUp/add", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            int type = r.i("activityType", 0);
            if (r.s("signName").isEmpty() || r.s("signPhone").isEmpty() || r.s("videoUrl").isEmpty()) return fail(400, "请填写完整并上传视频");
            if (has(r.store, "entries", "userId", uid(u), "activityType", type, "signCert", r.s("signCert"))) return fail(201, "已报名");
            JSONObject c = r.store.find("contests", "activityType", type);
            JSONObject e = new JSONObject(true);
            e.put("id", String.valueOf(r.store.nextId("entries")));
            for (String k : SIGN_KEYS) e.put(k, r.p.get(k));
            e.put("activityId", c == null ? 0 : c.getIntValue("activityId"));
            e.put("activityType", type);
            e.put("userId", uid(u));
            e.put("userTokne", uid(u));
            e.put("grouping", 1);
            e.put("groupingName", "少儿组");
            e.put("groupingNumber", String.format("%s%03d", type == 0 ? "A" : "T", r.store.list("entries").size() + 1));
            e.put("portrait", u.getString("portrait"));
            e.put("videoPicture", "");
            for (String k : new String[]{"numbers", "popularity", "ticket", "drumstick", "videoNumber", "state"}) e.put(k, 0);
            r.store.add("entries", e);
            JSONObject ap = HomeApi.apply(r.store, u, type == 0 ? 2 : 3, e.getString("id"), r.s("signName"), r.s("signPhone"));
            ap.put("activityname", c == null ? "" : c.getString("activityname"));
            ap.put("img", c == null ? "" : c.getString("smallUrl"));
            return ok(e.getString("id"));
        });
        s.on("signUp/uploadImg", r -> {
            JSONObject e = r.store.find("entries", "id", r.s("videoId"));
            MdServer.Upload f = r.files.get("picture");
            if (e == null || f == null) return fail(400, "没有这个报名或图片");
            if (!e.getString("videoPicture").isEmpty()) return fail(201, "封面已上传");
            e.put("videoPicture", HomeApi.saveUpload(r.store, "drummer", f, e.getString("id")));
            return ok(e.getString("videoPicture"));
        });
        s.on("tbActivity/activityInfo", r -> {
            JSONObject e = r.store.find("entries", "id", r.s("activityId"));
            return e == null ? fail(400, "没有这个报名") : ok(e);
        });

        // ---- finals ----
        s.on("signUp/finalCert", r -> {
            List<JSONObject> l = new ArrayList<>();
            if (!r.s("signCert").isEmpty())
                for (JSONObject e : r.store.where("entries", "state", 1))
                    if (e.getString("signCert").startsWith(r.s("signCert"))) l.add(e);
            return ok(l);
        });
        s.on("signUp/finalInfo", r -> {
            if (r.store.find("finals", "cert", r.s("signCert")) != null) return fail(202, "该证件号已报名决赛");
            for (JSONObject e : r.store.where("entries", "signCert", r.s("signCert"), "state", 1))
                if (!r.s("signCert").isEmpty()) return ok(e);
            return ok(null);
        });
        s.on("signUp/addFinal", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            if (r.s("name").isEmpty() || r.s("phone").isEmpty() || r.s("cert").isEmpty()) return fail(400, "请填写完整");
            if (r.store.find("finals", "cert", r.s("cert")) != null) return fail(201, "该证件号已报名决赛");
            JSONObject f = Store.copy(r.p);
            f.remove("userToken");
            f.put("id", r.store.nextId("finals"));
            f.put("userId", uid(u));
            r.store.add("finals", f);
            JSONObject ap = HomeApi.apply(r.store, u, 5, f.getString("id"), r.s("name"), r.s("phone"));
            for (String k : new String[]{"cert", "province", "city", "area", "agentName", "teacher", "teacherPhone"}) ap.put(k, r.p.get(k));
            ap.put("activityname", "好鼓手决赛");
            return ok(f.getString("id"));
        });
        s.on("tbActivity/getFinal", r -> ok(r.store.find("finalInfo", "activityId", r.s("activityId"))));
    }
}

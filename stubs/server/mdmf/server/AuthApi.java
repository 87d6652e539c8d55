/*
 * Part of the server stand-in (see MdServer): accounts, SMS codes, login, profile, certification,
 * messages and push ids, OSS keys, share keys and versions.
 * Replies follow the app's DTOs: User {data: {student|teacher|user: UserBean}}, BaseObjectRealize
 * (data text), BaseObjectWwh (data int), AppMessageVo, Share, Version, OssKey (flat, codeX "200").
 */
package mdmf.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static mdmf.server.MdServer.expired;
import static mdmf.server.MdServer.fail;
import static mdmf.server.MdServer.ok;

final class AuthApi {
    private AuthApi() {
    }

    /** The reply of login and getUserInfo: the user under student (1), teacher (2) or user. */
    static JSONObject userReply(JSONObject u) {
        JSONObject bean = Store.copy(u);
        bean.remove("password");
        bean.put("username", u.getString("username"));
        JSONObject data = new JSONObject();
        int type = u.getIntValue("userType");
        data.put(type == 1 ? "student" : type == 2 ? "teacher" : "user", bean);
        return ok(data);
    }

    static JSONObject byAccount(Store st, String account) {
        JSONObject u = st.find("users", "username", account);
        return u != null || account.isEmpty() ? u : st.find("users", "phone", account);
    }

    /** Messages the user may see (their own and those for everyone), of one push type. */
    private static List<JSONObject> messages(Store st, JSONObject u, int pushType) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject m : st.list("messages"))
            if ((pushType < 0 || m.getIntValue("pushType") == pushType)
                    && (m.getString("userId") == null || u.getString("id").equals(m.getString("userId")))) r.add(m);
        return r;
    }

    static void register(MdServer s) {
        s.on("user/sendMessage", r -> {
            if (r.s("phone").isEmpty()) return fail(400, "请输入手机号");
            r.store.sendSms(r.s("phone"));
            return ok("");
        });
        s.on("user/sendMes", r -> {
            List<JSONObject> us = r.store.where("users", "phone", r.s("phone"));
            if (us.isEmpty()) return fail(400, "该手机号未注册");
            r.store.sendSms(r.s("phone"));
            return ok(us.size() > 1 ? 99 : us.get(0).getIntValue("userType"));
        });
        s.on("user/compareMessage", r -> {
            if (!r.store.smsOk(r.s("phone"), r.s("code"))) return fail(401, "验证码错误");
            if (r.store.find("users", "phone", r.s("phone")) != null) return fail(202, "该手机号已注册");
            r.store.verifiedPhones.add(r.s("phone"));
            return ok("");
        });
        s.on("user/compareOnlyMessage", r ->
                r.store.smsOk(r.s("phone"), r.s("code")) ? ok("") : fail(401, "验证码错误"));
        s.on("user/register", r -> {
            String phone = r.s("phoneNum");
            if (r.s("name").isEmpty() || r.s("password").isEmpty() || phone.isEmpty()) return fail(400, "请填写完整");
            if (r.store.find("users", "phone", phone) != null || r.store.find("users", "username", r.s("name")) != null)
                return fail(202, "账号已存在");
            if (!r.store.verifiedPhones.contains(phone)) return fail(400, "请先验证手机号");
            JSONObject u = new JSONObject(true);
            u.put("id", r.store.nextKey("users", "id", "u"));
            u.put("username", r.s("name"));
            u.put("phone", phone);
            u.put("password", r.s("password"));
            u.put("name", r.s("name"));
            u.put("userType", 0);
            u.put("agentId", "0");
            u.put("agentName", "");
            u.put("portrait", "");
            u.put("sex", 0);
            u.put("birthDay", "");
            u.put("city", "");
            u.put("expireDay", "");
            u.put("practiceCoin", 0.0);
            u.put("gameCoin", 0);
            u.put("isTrue", false);
            r.store.add("users", u);
            return ok(u.getString("id"));
        });
        s.on("user/login", r -> {
            JSONObject u = byAccount(r.store, r.s("userName"));
            if (u == null || !u.getString("password").equals(r.s("password"))) return fail(400, "账号或密码错误");
            r.store.login(u);
            u.put("cId", r.s("cId"));
            return userReply(u);
        });
        s.on("user/quickLogin", r -> r.user() == null ? expired() : userReply(r.user()));
        s.on("user/getUserInfo", r -> r.user() == null ? expired() : userReply(r.user()));
        s.on("user/personalSetting", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            String v = r.s("param");
            switch (r.i("type", 0)) {
                case 1: u.put("name", v); break;
                case 2: u.put("sex", "女".equals(v) || "1".equals(v) ? 1 : 0); break;
                case 3: u.put("birthDay", v); break;
                case 4: u.put("phone", v); break;
                default: return fail(400, "参数错误");
            }
            return ok("");
        });
        s.on("user/updatePortrait", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            MdServer.Upload f = r.files.get("file");
            if (f == null || f.bytes.length == 0) return fail(400, "请选择图片");
            String url = HomeApi.saveUpload(r.store, "portrait", f, u.getString("id"));
            u.put("portrait", url);
            return ok(url);
        });
        s.on("user/newPassword", r -> {
            if (!r.store.smsOk(r.s("phone"), r.s("code"))) return fail(401, "验证码错误");
            JSONObject u = null;
            for (JSONObject x : r.store.where("users", "phone", r.s("phone")))
                if (u == null || x.getString("username").equals(r.s("userName"))) u = x;
            if (u == null || r.s("password").isEmpty()) return fail(400, "该手机号未注册");
            u.put("password", r.s("password"));
            return ok(u.getIntValue("userType"));
        });
        s.on("userInfo/newPassword", r -> {
            JSONObject u = byAccount(r.store, r.s("userName"));
            if (u == null || !u.getString("password").equals(r.s("password"))) return fail(400, "原密码错误");
            if (r.s("newPassword").isEmpty()) return fail(400, "请输入新密码");
            u.put("password", r.s("newPassword"));
            return ok("");
        });
        s.on("authentication/insert", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            JSONObject agent = r.store.find("agents", "id", r.s("agentId"));
            if (agent == null || r.s("name").isEmpty()) return fail(400, "请选择机构并填写姓名");
            if (u.getIntValue("userType") != 0) return fail(202, "已认证");
            u.put("userType", 1);
            u.put("agentId", agent.getString("id"));
            u.put("agentName", agent.getString("realName"));
            u.put("name", r.s("name"));
            u.put("sex", r.i("sex", 0));
            u.put("birthDay", r.s("birthDay"));
            u.put("phone", r.s("phone").isEmpty() ? u.getString("phone") : r.s("phone"));
            u.put("city", r.s("city"));
            JSONObject a = Store.copy(r.p);
            a.put("userId", u.getString("id"));
            a.remove("token");
            r.store.add("certifications", a);
            return ok("");
        });
        s.on("pushInfo/pushCount", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            int n = 0;
            for (JSONObject m : messages(r.store, u, -1))
                if (r.store.where("messageReads", "userId", u.getString("id"), "messageId", m.getString("id")).isEmpty()) n++;
            return ok(n);
        });
        s.on("pushInfo/queryPushInfo", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            List<JSONObject> page = r.page(MdServer.reversed(messages(r.store, u, r.i("pushType", 0))), 10);
            for (JSONObject m : page) {
                if (!r.store.where("messageReads", "userId", u.getString("id"), "messageId", m.getString("id")).isEmpty()) continue;
                JSONObject read = new JSONObject();
                read.put("userId", u.getString("id"));
                read.put("messageId", m.getString("id"));
                r.store.add("messageReads", read);
            }
            return ok(page);
        });
        s.on("pushInfo/updateCId", r -> {
            JSONObject u = r.user();
            if (u == null) return expired();
            u.put("cId", r.s("cId"));
            u.put("isTrue", true);
            return ok("");
        });
        s.on("ossKey/info", r -> {
            JSONObject k = Store.copy(r.store.one("ossKey"));
            k.put("code", 200);
            k.put("codeX", "200");
            k.put("message", "成功");
            return k;
        });
        s.on("index/getShare", r -> ok(r.store.one("share")));
        s.on("index/getAllVersion", r -> ok(r.store.where("versions", "platform", r.s("type"))));
    }
}

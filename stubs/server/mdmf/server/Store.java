/*
 * Part of the server stand-in (see MdServer): the in-memory data behind the endpoints. Tables are
 * lists of fastjson JSONObjects named as in seed.json ("users", "shows", "orders", ...); what a
 * request changes, a later request sees. Tests read and change it the same way, e.g.
 * store.find("orders", "id", 1).getIntValue("orderType") or store.smsCode("13800000001").
 * seed.json is read from the class path (mdmf/server/seed.json) or, failing that, from the file
 * named by -Dmdmf.server.seed (default stubs/server/mdmf/server/seed.json under the working folder).
 * Paths in it that start with /img/, /shiftApp/ or /mfappservice/ are made absolute on this server.
 */
package mdmf.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class Store {
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private final Map<String, JSONObject> singles = new LinkedHashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    final Random random = new Random();
    /** "http://127.0.0.1:PORT/" */
    public final String base;

    Store(String base) throws IOException {
        this.base = base;
        JSONObject seed = (JSONObject) absolute(JSON.parseObject(readSeed(), Feature.OrderedField));
        for (String key : seed.keySet()) {
            Object v = seed.get(key);
            if (v instanceof JSONArray) {
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : (JSONArray) v) rows.add((JSONObject) o);
                tables.put(key, rows);
            } else if (v instanceof JSONObject) {
                singles.put(key, (JSONObject) v);
            }
        }
    }

    private static String readSeed() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(MdServer.readAll(in), StandardCharsets.UTF_8);
        }
        return new String(Files.readAllBytes(Paths.get(System.getProperty("mdmf.server.seed",
                "stubs/server/mdmf/server/seed.json"))), StandardCharsets.UTF_8);
    }

    private Object absolute(Object v) {
        if (v instanceof String) {
            String s = (String) v;
            return s.startsWith("/img/") || s.startsWith(MdServer.H5) || s.startsWith(MdServer.API) ? base + s.substring(1) : s;
        }
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            for (String k : o.keySet()) o.put(k, absolute(o.get(k)));
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i)));
        }
        return v;
    }

    /** The rows of a table (made empty when the seed has none); change it under synchronized(store). */
    public synchronized List<JSONObject> list(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** A single object of the seed ("share", "ossKey"). */
    public synchronized JSONObject one(String key) {
        return singles.computeIfAbsent(key, k -> new JSONObject());
    }

    /** The first row whose field equals value (compared as text), or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        for (JSONObject o : list(table)) if (String.valueOf(o.get(field)).equals(String.valueOf(value))) return o;
        return null;
    }

    /** The rows whose fields equal the given values: where("follows", "userId", "u1", "masterId", "m1"). */
    public synchronized List<JSONObject> where(String table, Object... fieldValues) {
        List<JSONObject> r = new ArrayList<>();
        next:
        for (JSONObject o : list(table)) {
            for (int i = 0; i < fieldValues.length; i += 2)
                if (!String.valueOf(o.get(fieldValues[i])).equals(String.valueOf(fieldValues[i + 1]))) continue next;
            r.add(o);
        }
        return r;
    }

    public synchronized JSONObject add(String table, JSONObject row) {
        list(table).add(row);
        return row;
    }

    /** The next numeric id of a table whose "id" is an int. */
    synchronized int nextId(String table) {
        int max = 0;
        for (JSONObject o : list(table)) max = Math.max(max, o.getIntValue("id"));
        return max + 1;
    }

    /** The next text id with a prefix ("s7"), for tables keyed by a string id field. */
    synchronized String nextKey(String table, String field, String prefix) {
        int n = list(table).size() + 1;
        while (find(table, field, prefix + n) != null) n++;
        return prefix + n;
    }

    /** The SMS code last sent to a phone (null if none); the server also logs it. */
    public synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        MdServer.log("SMS to " + phone + ": " + code);
        return code;
    }

    synchronized boolean smsOk(String phone, String code) {
        return !code.isEmpty() && code.equals(sms.get(phone));
    }

    /** The user whose current login token this is, or null (also for "" and "0"). */
    public synchronized JSONObject userByToken(String token) {
        return token == null || token.isEmpty() || "0".equals(token) ? null : find("users", "token", token);
    }

    /** Starts a login: a new token and a new non-zero code (UserBean.code) replace the old ones. */
    synchronized void login(JSONObject user) {
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        user.put("code", 1 + random.nextInt(999999));
    }

    static JSONObject copy(JSONObject o) {
        return o == null ? null : new JSONObject(new LinkedHashMap<>(o));
    }
}

/*
 * Exercises three layers the app's requests share: the user table that the DaoManager session
 * holds from application start, looked up by token through LoginUtil; OkHttpUtil.encrypt, which
 * packs request fields into a single keySign value; and RequestUtil, which turns an OkHttp
 * response into observer events. deliver feeds RequestUtil an in-memory 200 response with a chosen
 * body and records every event with the thread it ran on, so the tests can check both count and
 * thread.
 */
package com.example.mdmf.parent.http;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.util.Encryption;
import com.example.mdmf.parent.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.UserBean;
import mdmf.server.MdServer;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The layers every job stands on: the database the app opens at start, the request coding, the reply's delivery. */
@RunWith(AppTestRunner.class)
public class LowerLayerTest {

    @Test
    public void aUserSavedAtLoginIsFoundByItsTokenAndItsCodeCanBeCleared() throws Exception {
        // ParentAppliction.onCreate has run GreenManager.init: the session is open
        DaoManager dao = DaoManager.getInstance();
        UserBean user = new UserBean();
        user.setToken("t-1");
        user.setCode(7L);
        // Inserted straight through the DAO; LoginUtil must find it by the token alone.
        dao.insert(dao.getDaoSession().getUserBeanDao(), user);

        LoginUtil util = new LoginUtil(RuntimeEnvironment.getApplication());
        assertEquals(7L, util.getDaoCode("t-1").getCode());
        // An unknown token gives null, not a user with an empty code.
        assertNull(util.getDaoCode("other"));

        // Setting the code to 0 is what the app does when a login is cleared.
        dao.updateUserCode(dao.getDaoSession().getUserBeanDao(), "t-1", 0);
        assertEquals(0L, util.getDaoCode("t-1").getCode());
    }

    @Test
    public void clearingTheCodeOfATokenStoredTwiceKeepsTheOtherUsers() throws Exception {
        DaoManager dao = DaoManager.getInstance();
        // t-2 is stored twice on purpose; clearing its code must not touch t-3.
        for (String token : new String[]{"t-2", "t-2", "t-3"}) {
            UserBean user = new UserBean();
            user.setToken(token);
            user.setCode(7L);
            dao.insert(dao.getDaoSession().getUserBeanDao(), user);
        }

        dao.updateUserCode(dao.getDaoSession().getUserBeanDao(), "t-2", 0);
        LoginUtil util = new LoginUtil(RuntimeEnvironment.getApplication());
        // Only the row returned for t-2 is checked; it has code 0.
        assertEquals(0L, util.getDaoCode("t-2").getCode());
        assertEquals(7L, util.getDaoCode("t-3").getCode());
    }

    @Test
    public void keySignCarriesTheFieldsEncrypted() throws Exception {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("phone", "13800000001");
        fields.put("type", 2);
        Map<String, Object> sent = OkHttpUtil.getInstance().encrypt(fields);
        // The fields do not travel as they are: keySign is the only entry left in the map.
        assertEquals(1, sent.size());
        String keySign = URLDecoder.decode((String) sent.get("keySign"), "UTF-8");
        // keySign is URL-encoded, so it is decoded before decryption; the decrypted text is the
        // fields' JSON, and fastjson gives 2 back as an Integer.
        Map<?, ?> back = JSON.parseObject(Encryption.Decrypt(keySign, "YOUR_AES_KEY_16B"));
        assertEquals("13800000001", back.get("phone"));
        assertEquals(2, back.get("type"));
    }

    @Test
    public void aReplyReachesItsObserverOnceAndOnTheMainThread() throws Exception {
        String json = "{\"code\":200,\"message\":\"ok\",\"data\":\"d-1\"}";
        // The encrypted path gets a body encrypted by MdServer; the plain path gets the raw JSON;
        // both must give the same single onNext and onComplete.
        assertEquals(Arrays.asList("onSubscribe", "onNext 200 d-1 main", "onComplete main"), deliver(false, MdServer.encrypt(json)));
        assertEquals(Arrays.asList("onSubscribe", "onNext 200 d-1 main", "onComplete main"), deliver(true, json));
    }

    @Test
    public void anUnreadableReplyEndsInOneErrorOnTheMainThread() throws Exception {
        // An unreadable body must end in exactly one onError, with no onNext or onComplete.
        assertEquals(Arrays.asList("onSubscribe", "onError main"), deliver(false, MdServer.encrypt("<html>busy</html>")));
        assertEquals(Arrays.asList("onSubscribe", "onError main"), deliver(true, "<html>busy</html>"));
    }

    /** The events an observer gets for a 200 reply with this body, and whether on the main thread. */
    private static List<String> deliver(boolean plain, String body) {
        // Built in memory, so no network is used; the builder requires a request, which only
        // supplies the URL.
        Response response = new Response.Builder().request(new Request.Builder().url(AppTestRunner.server.url()).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("text/plain"), body)).build();
        // Callbacks may run on io threads while the test thread reads the list, hence the
        // copy-on-write list.
        List<String> seen = new CopyOnWriteArrayList<>();
        Observer<BaseObjectRealize> observer = new Observer<BaseObjectRealize>() {
            String where() {
                return Looper.myLooper() == Looper.getMainLooper() ? "main" : "io";
            }

            @Override
            public void onSubscribe(Disposable d) {
                seen.add("onSubscribe");
            }

            @Override
            public void onNext(BaseObjectRealize bean) {
                seen.add("onNext " + bean.getCode() + " " + bean.getData() + " " + where());
            }

            @Override
            public void onError(Throwable e) {
                seen.add("onError " + where());
            }

            @Override
            public void onComplete() {
                seen.add("onComplete " + where());
            }
        };
        RequestUtil util = RequestUtil.getInstance().setData(RuntimeEnvironment.getApplication(), null);
        if (plain) util.observableCreatNoEncrypt(new BaseObjectRealize(), response, observer, BaseObjectRealize.class);
        else util.observableCreat(new BaseObjectRealize(), response, observer, BaseObjectRealize.class);
        // Waits for a terminal event; the list is then copied so the assertions see a fixed
        // snapshot.
        Screens.waitFor(() -> seen.stream().anyMatch(e -> e.startsWith("onComplete") || e.startsWith("onError")));
        return new ArrayList<>(seen);
    }
}

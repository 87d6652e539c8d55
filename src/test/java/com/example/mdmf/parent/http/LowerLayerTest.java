package com.example.mdmf.parent.http;

import com.alibaba.fastjson.JSON;
import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.util.Encryption;
import com.example.mdmf.parent.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.UserBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The layers every job stands on: the database the app opens at start, and the request coding. */
@RunWith(AppTestRunner.class)
public class LowerLayerTest {

    @Test
    public void aUserSavedAtLoginIsFoundByItsTokenAndItsCodeCanBeCleared() throws Exception {
        // ParentAppliction.onCreate has run GreenManager.init: the session is open
        DaoManager dao = DaoManager.getInstance();
        UserBean user = new UserBean();
        user.setToken("t-1");
        user.setCode(7L);
        dao.insert(dao.getDaoSession().getUserBeanDao(), user);

        LoginUtil util = new LoginUtil(RuntimeEnvironment.getApplication());
        assertEquals(7L, util.getDaoCode("t-1").getCode());
        assertNull(util.getDaoCode("other"));

        dao.updateUserCode(dao.getDaoSession().getUserBeanDao(), "t-1", 0);
        assertEquals(0L, util.getDaoCode("t-1").getCode());
    }

    @Test
    public void clearingTheCodeOfATokenStoredTwiceKeepsTheOtherUsers() throws Exception {
        DaoManager dao = DaoManager.getInstance();
        for (String token : new String[]{"t-2", "t-2", "t-3"}) {
            UserBean user = new UserBean();
            user.setToken(token);
            user.setCode(7L);
            dao.insert(dao.getDaoSession().getUserBeanDao(), user);
        }

        dao.updateUserCode(dao.getDaoSession().getUserBeanDao(), "t-2", 0);
        LoginUtil util = new LoginUtil(RuntimeEnvironment.getApplication());
        assertEquals(0L, util.getDaoCode("t-2").getCode());
        assertEquals(7L, util.getDaoCode("t-3").getCode());
    }

    @Test
    public void keySignCarriesTheFieldsEncrypted() throws Exception {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("phone", "13800000001");
        fields.put("type", 2);
        Map<String, Object> sent = OkHttpUtil.getInstance().encrypt(fields);
        assertEquals(1, sent.size());
        String keySign = URLDecoder.decode((String) sent.get("keySign"), "UTF-8");
        Map<?, ?> back = JSON.parseObject(Encryption.Decrypt(keySign, "YOUR_AES_KEY_16B"));
        assertEquals("13800000001", back.get("phone"));
        assertEquals(2, back.get("type"));
    }
}

/*
 * Builds the push intent service with Robolectric and feeds it the calls the push SDK would make.
 * A client id must end up in the DPrefUtil preference "cid". Any transmit message must start
 * SecondActivity with key "appMessage".
 */
package com.example.mdmf.parent.service;

import android.app.Application;
import android.content.Intent;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.second.SecondActivity;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mdmf.example.com.allutil.DPrefUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The push SDK hands the client id and messages to the app's intent service. */
@RunWith(AppTestRunner.class)
public class PushTest {

    @Test
    public void clientIdIsKeptAndAMessageOpensTheMessages() {
        Application app = RuntimeEnvironment.getApplication();
        MdPushIntentService service = Robolectric.buildService(MdPushIntentService.class).create().get();

        service.onReceiveClientId(app, "cid-42");
        assertEquals("cid-42", DPrefUtil.getString(app, "cid", ""));

        // An empty GTTransmitMessage is enough: only the activity that starts is checked, not its
        // payload.
        service.onReceiveMessageData(app, new GTTransmitMessage());
        // Returns the earliest started intent not yet taken, so this is the first activity the
        // message started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("appMessage", started.getStringExtra("key"));
    }
}

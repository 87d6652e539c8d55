/*
 * Phone-call helpers. call opens the dialer with the number filled in. rxPermissionsCall first
 * requests CALL_PHONE through RxPermissions and opens the dialer only if that permission is
 * granted; otherwise it shows a toast.
 */
package com.example.mdmf.parent.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import mdmf.example.com.allutil.ToastUtil;

public class OsUtil {

    public static void call(Context ctx, String phone) {

        // ACTION_DIAL only places the number in the dialer, and the user still starts the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a Context that is not an Activity start the dialer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);

    }

    public static void rxPermissionsCall(final Activity act, final String phone){
        RxPermissions rxPermissions = new RxPermissions(act);
        // requestEach emits one Permission result per requested name, so here the consumer runs
        // once.
        rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        // Both denial branches show the same toast. The final else covers a denial
                        // with "don't ask again" set.
                        if (permission.granted) {
                            //允许权限，结果：
                            call(act, phone);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //拒绝权限，结果：
                            ToastUtil.getInstance().showCenterMessage(act, "未开启应用的拨打电话权限");
                        } else {
                            // 拒绝权限，并且不再提醒
                            ToastUtil.getInstance().showCenterMessage(act, "未开启应用的拨打电话权限");
                        }
                    }
                });
    }
}

/*
 * Shows a message dialog in a fixed style. The title comes from R.string.cozy, and the body and
 * button label come from the given string resource ids. Only the confirm button is visible, and it
 * runs the caller's listener.
 */
package com.example.mdmf.parent.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.mdmf.parent.R;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ui.MessageDialog;

public class DialogUtil {

    public void toastDialog(final Activity act,
                            final Context ctx,
                            int content_id,
                            int next_id,
                            View.OnClickListener nextOnClicklistener){
        // After the texts, the empty string and the no-op listener belong to button 1, which is
        // hidden below. The caller's listener is attached to button 2, the confirm button.
        MessageDialog md =new MessageDialog(act, false,
                Res.getResString(ctx, R.string.cozy),
                Res.getResString(ctx, content_id),
                "",
                Res.getResString(ctx, next_id),
                true, true,
                new View.OnClickListener() {//取消
                    @Override
                    public void onClick(View view) {
                    }
                }, nextOnClicklistener//确认
        );
        // Once button 1 is hidden, the confirm button is the only action shown, though colors are
        // still set for both buttons.
        md.setBtn1Visible(false);
        md.setBtn1BackColor(Res.getResColor(ctx,R.color.view_color_stroke));
        md.setBtn2BackColor(Res.getResColor(ctx,R.color.str_color_300));
        md.setBtn1Color(Res.getResColor(ctx,R.color.black));
        md.setBtn2Color(Res.getResColor(ctx,R.color.black));
        // Tapping outside the dialog does not close it.
        md.setCanceledOnTouchOutside(false);
        md.show();
    }

}

package com.example.mdmf.parent.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.example.mdmf.parent.R;

/**
 * Notice shown when the finals sign-up search opens. Its confirm button reports to the listener,
 * which decides whether to dismiss; a touch outside does not close it.
 */
public class FinalDialog extends Dialog {
    ClickListenerInterface clickListenerInterface;

    public FinalDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_final);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.final_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm();
                }
            }
        });
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        void doConfirm();
    }
}

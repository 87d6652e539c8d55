/*
 * Receiver for three actions that update profile screens. UPDATEPHONE writes the new phone into
 * row 1 of the IdentMechanismFragment's IdentItemAdapter, and APPIDENTADDRESS writes the address
 * into row 6. APPIDENT asks a ModuleFiveController's presenter to run appIdent with 1. The
 * fragment comes from the constructor and the layout from setFragmentLayiout, which must be called
 * before an APPIDENT broadcast or that broadcast is ignored. After a handled action it unregisters
 * itself from LocalBroadcastManager; when the needed holder has the wrong type, it returns first
 * and stays registered.
 */
package com.example.mdmf.parent.second.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.home.ModuleFiveController;
import com.example.mdmf.parent.second.adapter.IdentItemAdapter;
import com.example.mdmf.parent.second.frgment.identMechanism.IdentMechanismFragment;
import com.orhanobut.logger.Logger;

import mdmf.example.com.allutil.Res;

/**
 * 修改手机号广播
 */
public class UpdatePhoneBroadcast extends BroadcastReceiver {
    BaseFragment fragment;
    public UpdatePhoneBroadcast(BaseFragment fragment) {
        super();
        this.fragment = fragment;
    }
    /**
     * Only the APPIDENT branch reads this field, and it is null until setFragmentLayiout is
     * called.
     */
    FrameLayout frameLayout;
    public void setFragmentLayiout(FrameLayout frameLayout){
        this.frameLayout = frameLayout;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                if (ActivityAction.UPDATEPHONE.equals(intent.getAction())) {
                    if (fragment != null && fragment instanceof IdentMechanismFragment) {
                        IdentMechanismFragment f = (IdentMechanismFragment) fragment;
                        RecyclerView.Adapter adapter= f.reIdent.getAdapter();
                        if (adapter!=null){
                            // A RecyclerView holding another adapter type yields null here, so the
                            // row is left untouched, though the receiver still unregisters.
                            IdentItemAdapter identItemAdapter = (adapter instanceof IdentItemAdapter)?(IdentItemAdapter)adapter:null;
                            if (identItemAdapter!=null) {
                                // Index 1 is the phone row in IdentItemAdapter's fixed order. set
                                // needs a list of at least two entries, or the
                                // IndexOutOfBoundsException lands in the catch below. The full
                                // refresh then redraws the changed row.
                                identItemAdapter.getmData().set(1, intent.getStringExtra("updatePhone"));
                                identItemAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        return;
                    }

                }else if (ActivityAction.APPIDENT.equals(intent.getAction())) {
                    if (frameLayout != null && frameLayout instanceof ModuleFiveController) {
                        ModuleFiveController f = (ModuleFiveController) frameLayout;
                        f.presenter.appIdent(1);
                    } else {
                        return;
                    }

                }else if (ActivityAction.APPIDENTADDRESS.equals(intent.getAction())) {
                    if (fragment != null && fragment instanceof IdentMechanismFragment) {
                        IdentMechanismFragment f = (IdentMechanismFragment) fragment;
                        RecyclerView.Adapter adapter= f.reIdent.getAdapter();
                        if (adapter!=null){
                            IdentItemAdapter identItemAdapter = (adapter instanceof IdentItemAdapter)?(IdentItemAdapter)adapter:null;
                            if (identItemAdapter!=null) {
                                // Index 6 is the address row, so the list needs seven entries. A
                                // missing extra stores null, which leaves the row empty and shows
                                // its hint.
                                identItemAdapter.getmData().set(6, intent.getStringExtra("identAddress"));
                                identItemAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        return;
                    }

                }

                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(e,Res.getResString(context,R.string.broadcast_exception));
            }
        }
    }
}

/*
 * Presenter for DRSearchFragment whose working part keeps a single GetSignDrummerBroadcast
 * receiver registered with LocalBroadcastManager for a chosen action; the interface methods shown
 * do nothing or return null.
 */
package com.example.mdmf.parent.second.frgment.finalDR;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.second.broadcast.GetSignDrummerBroadcast;

import mdmf.example.com.querytool.dao.manager.DaoManager;

public class DRSearchPresenter implements BaseViewPresenter {
    DaoManager        daoManager;
    DRSearchFragment  searchFragment;
    Activity          act;
    Context           ctx;

    private final String TAG = "DRSearchPresenter";
    private GetSignDrummerBroadcast getSignDrummer;


    public DRSearchPresenter(DRSearchFragment searchFragment, Activity act, Context ctx ){
        this.searchFragment = searchFragment;
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public void initView() {

    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public void initWebView(String url) {

    }





    /**
     * Unregisters any earlier receiver before creating a new one, so repeated sign-up attempts
     * leave exactly one receiver, bound to the fragment and listening for the latest action.
     */
    public void register(String action){
        if (getSignDrummer != null) {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(getSignDrummer);
        }
        getSignDrummer = new GetSignDrummerBroadcast(searchFragment);
        IntentFilter intentFilter = new IntentFilter(action);
        LocalBroadcastManager.getInstance(ctx).registerReceiver(getSignDrummer,intentFilter);
    }




}

/*
 * Handles the address list screen's network responses. upStorage receives a map keyed by request
 * tag, moves it onto the main thread and sends it to the fetch, delete or update handler. Each
 * handler checks the response code: on 200 it updates the presenter or activity, on any other code
 * it calls LoginUtil.checkCode, and on a null response it shows a data-exception toast. Every path
 * through onNext, and onError too, ends by calling stopRefresh on the activity.
 */
package com.example.mdmf.parent.second.activity.receiv.address.list

import android.app.Activity
import android.content.Context

import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseHttpModel
import com.example.mdmf.parent.util.LoginUtil
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.BaseObjectWwh
import mdmf.example.com.querytool.dto.vo.ReceivAddressVo

class AddressListHttpModel(act: Activity, ctx: Context,val presenter: AddressListPresenter) : BaseHttpModel(act, ctx) {
    init {
        this.TAG = "AddressListHttpModel"
    }

    /**
     * 收货地址列表
     * @param obj
     */
    fun getAddressList(obj: Any?){
        // A null response only shows the generic toast; the presenter is reached only with code
        // 200 and non-null data.
        if (obj!=null){
            val objValue = obj as ReceivAddressVo
            if (objValue.code == 200) {
                if (objValue.data == null) {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception))
                } else {
                    presenter.upAddressList(objValue.data)
                }
            } else {
                // Any code other than 200 is passed with the server message and the application to
                // LoginUtil.checkCode.
                LoginUtil(ctx).checkCode(objValue.code, objValue.message, act.application)
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception))
        }
    }

    /**
     * 删除收货地址
     */
    fun deleteAddress(obj: Any?,itemValue:Any?){
        if (obj!=null){
            val objValue = obj as BaseObjectWwh
            if (objValue.code == 200) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.delete_adress_ok))
                // itemTag is the item the presenter put into the extra map for this request. The
                // success toast always shows, but the row is removed only if that value is a
                // DataBean.
                if (itemValue is ReceivAddressVo.DataBean){
                    presenter.deleteAddressUi(itemValue)
                }
            } else {
                LoginUtil(ctx).checkCode(objValue.code, objValue.message, act.application)
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception))
        }
    }

    /**
     * 更新收货地址
     * @param obj
     */
    fun UpdateAddress(obj: Any?,itemValue:Any?){
        if (obj!=null){
            val objValue = obj as BaseObjectWwh
            if (objValue.code == 200) {
                // On success the activity's checkbox state is refreshed for the edited item, which
                // was carried under "itemView".
                presenter.fragment.upCheckBox(itemValue!! as ReceivAddressVo.DataBean)
            } else {
                LoginUtil(ctx).checkCode(objValue.code, objValue.message, act.application)
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception))
        }
    }

    override fun upStorage(map: Map<String, Any>) {
        // The map is subscribed on the io scheduler and observed on the main thread, so the
        // handlers below can safely touch views and show toasts.
        Observable.just(map).subscribeOn(Schedulers.io()).flatMap {
            m -> Observable.just(m)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Map<String, Any>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(map: Map<String, Any>) {
                try {
                    // The first matching key picks the handler. These keys are the tags the
                    // presenter passes to getObserver and getObserverTag. If no key matches, only
                    // stopRefresh runs.
                    if (map.containsKey("10071")) {
                        getAddressList(map.get("10071"))
                    } else if (map.containsKey("10072")) {
                        deleteAddress(map.get("10072"),map.get("itemTag"))
                    }else if (map.containsKey("10073")) {
                        UpdateAddress(map.get("10073"),map.get("itemView"))
                    }
                    // stopRefresh is also called in the catch block and in onError, so the refresh
                    // indicator stops however the response ends.
                    presenter.fragment.stopRefresh()
                } catch (ex: Exception) {
                    // A handler exception, such as a failed cast of the response, is caught here
                    // and logged, so it never reaches onError.
                    ex.printStackTrace()
                    Logger.e(ex, Res.getResString(ctx, R.string.view_exception))
                    presenter.fragment.stopRefresh()
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                Logger.e(e, Res.getResString(ctx, R.string.http_exception))
                presenter.fragment.stopRefresh()
            }

            override fun onComplete() {
            }
        })
    }
}

/*
 * Receives the server replies for saving or updating a receiving address and turns each into
 * feedback on screen. upStorage takes a result map, moves it to the main thread, and picks
 * addAddressList for the key "10071" or updateAddressList for "10073". These are the same tags the
 * presenter passes to getObserver when it sends the save and update requests. Both handlers read a
 * BaseObjectRealize. Code 200 shows a success toast, lets the presenter close the loading dialog
 * and finishes the activity; any other code closes the dialog and hands the code and message to
 * LoginUtil.
 */
package com.example.mdmf.parent.second.activity.receiv.address.detail

import android.app.Activity
import android.content.Context

import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseHttpModel
import com.example.mdmf.parent.util.LoginUtil
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.NonNull
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.BaseObjectRealize

internal class AddressDetailHttpModel(presenter: AddressDetailPresenter, act: Activity, ctx: Context) : BaseHttpModel(act, ctx) {
    /**
     * Set once in init; every non-null reply uses it to close the loading dialog, either through
     * saveAddress or through presenter.fragment.
     */
    var presenter: AddressDetailPresenter

    init {
        this.presenter = presenter
    }

    private fun addAddressList(`object`: Any?) {
        if (`object` != null) {
            // The cast throws if the reply is of another type; onNext catches that and logs it
            // with the view-exception message.
            val info = `object` as BaseObjectRealize
            if (info.code == 200) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_address_ok))
                // The presenter hides the loading dialog before the activity finishes.
                presenter.saveAddress()
                act.finish()
            } else {
                presenter.fragment.hideDialog()
                LoginUtil(ctx).checkCode(info.code, info.message, act.application)
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception))
        }
    }

    private fun updateAddressList(`object`: Any?) {
        if (`object` != null) {
            val info = `object` as BaseObjectRealize
            if (info.code == 200) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.update_address_ok))
                presenter.saveAddress()
                act.finish()
            } else {
                presenter.fragment.hideDialog()
                LoginUtil(ctx).checkCode(info.code, info.message, act.application)
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception))
        }
    }

    @Throws(Exception::class)
    override fun upStorage(@NonNull map: Map<String, Any>) {
        Observable.just(map).subscribeOn(Schedulers.io()).flatMap(object : Function<Map<String, Any>, Observable<Map<String, Any>>> {
            override fun apply(o: Map<String, Any>): Observable<Map<String, Any>> {
                return Observable.just(o)
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Map<String, Any>> {
            override fun onComplete() {

            }

            override fun onSubscribe(@NonNull d: Disposable) {

            }

            override fun onNext(@NonNull map: Map<String, Any>) {
                try {
                    // A map with neither key is ignored, and "10071" is checked first if both are
                    // present.
                    if (map.containsKey("10071")) {
                        addAddressList(map["10071"])
                    } else if (map.containsKey("10073")) {
                        updateAddressList(map["10073"])
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Logger.e(ex, Res.getResString(ctx, R.string.view_exception))
                }

            }

            // Stream errors are only logged, with the HTTP-exception message.
            override fun onError(@NonNull e: Throwable) {
                e.printStackTrace()
                Logger.e(e, Res.getResString(ctx, R.string.http_exception))
            }
        })
    }
}

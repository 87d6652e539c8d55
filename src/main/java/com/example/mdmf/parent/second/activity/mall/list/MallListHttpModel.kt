/*
 * Receives mall-list responses from the base observers and delivers them to MallListPresenter on
 * the main thread. upStorage re-emits the response map and moves observation to the Android main
 * thread. It then stops the activity's refresh, hides the load dialog and takes the entry under
 * "10075" or "10083". That entry passes through upMallList, which forwards the list only when the
 * response code is 200.
 */
package com.example.mdmf.parent.second.activity.mall.list

import android.content.Context

import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseHttpModel
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import mdmf.example.com.allutil.Res
import mdmf.example.com.querytool.dto.vo.MallListVo

class MallListHttpModel(act: MallListActivity, ctx: Context, val presenter: MallListPresenter) : BaseHttpModel(act, ctx) {

    init {
        TAG = "OrderDetailPresenter"
    }

    /**
     * The cast runs before the code check, so an argument that is not a MallListVo throws
     * ClassCastException, and upStorage's catch logs it.
     */
    fun upMallList(`object`: Any) {
        val data = `object` as MallListVo
        if (checkCode(`object`) is MallListVo) {
            presenter.upMallList(data.data)
        }
    }

    override fun upStorage(map: Map<String, Any>) {
        Observable.just(map)
                .subscribeOn(Schedulers.io())// 指定上游在子线程执行操作
                .flatMap { map -> Observable.just(map) }
                .observeOn(AndroidSchedulers.mainThread())// 指定主线程为观察者工作线程
                .subscribe(object : Observer<Map<String, Any>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(map: Map<String, Any>) {
                        try {
                            presenter.act.stopRefresh()
                            presenter.hideDialog()
                            // Only one key is handled per map, and "10075" is used if both are
                            // present. When the value is null, checkNull has already shown a toast
                            // and returns Unit, so nothing is updated.
                            if (map.containsKey("10075")) {
                                val `object` = checkNull(map, "10075")
                                if (`object` != Unit) {
                                    upMallList(`object`)
                                }
                            } else if (map.containsKey("10083")) {
                                val `object` = checkNull(map, "10083")
                                if (`object` != Unit) {
                                    upMallList(`object`)
                                }
                            }
                        } catch (ex: Exception) {
                            // Refresh and dialog are cleared again here so that a failure in the
                            // list update does not leave the loading state on screen.
                            ex.printStackTrace()
                            presenter.act.stopRefresh()
                            presenter.hideDialog()
                            Logger.e(ex, Res.getResString(ctx, R.string.view_exception))
                        }

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        presenter.act.stopRefresh()
                        presenter.hideDialog()
                        Logger.e(e, Res.getResString(ctx, R.string.http_exception))
                    }

                    override fun onComplete() {

                    }
                })
    }
}

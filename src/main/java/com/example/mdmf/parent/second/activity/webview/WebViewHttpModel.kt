/*
 * Receives response maps for the web view screen and turns the entry under "10084" into the mall
 * grid. upStorage passes the map through an Observable on the io scheduler and handles it on the
 * main thread. There setRecommend validates it with checkCode and sends the list through the
 * presenter's activity. The refresh spinner is stopped after a normal delivery, after a caught
 * exception and on a stream error.
 */
package com.example.mdmf.parent.second.activity.webview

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

class WebViewHttpModel(act: WebViewActivity, ctx: Context, val presenter: WebViewPresenter) : BaseHttpModel(act, ctx) {

    init {
        setTAG("OrderDetailPresenter")
    }

    /**
     * The cast throws for any other type, and upStorage catches and logs that. Only a MallListVo
     * that passes checkCode reaches the grid, and a null data list throws at the !!.
     */
    fun setRecommend(obj: Any) {
        var objValue = obj as MallListVo
        if (checkCode(obj) is MallListVo) {
            presenter.act.upMallList((objValue).data!!)
        }
    }

    override fun upStorage(map: Map<String, Any>) {
        Observable.just(map).subscribeOn(Schedulers.io())
                .flatMap {
                    Observable.just(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Map<String, Any?>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(map: Map<String, Any?>) {
                        try {
                            when {
                                // Maps without this key change nothing, but stopRefresh still runs
                                // for them.
                                map.containsKey("10084") -> {
                                    val value = checkNull(map, "10084")
                                    // checkNull yields Unit when there is nothing to show
                                    if (value != Unit) setRecommend(value)
                                }
                            }
                            presenter.act.stopRefresh()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            presenter.act.stopRefresh()
                            Logger.e(ex, Res.getResString(ctx, R.string.view_exception))
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        presenter.act.stopRefresh()
                        Logger.e(e, Res.getResString(ctx, R.string.http_exception))
                    }
                })
    }
}

/*
 * Decides what a WebView screen loads and reacts to messages coming back from the page. initDate
 * passes the launch Bundle to getUrl, which checks bundle keys in a fixed order, sets the title
 * and share button on the activity, and builds a URL with HttpModel.getMapAssemble. That URL goes
 * through initWebView to the activity. getProObserver returns an RxJava observer that reads each
 * map it receives by its "key" entry and shows a title, shares, opens a screen or places a call.
 * The url field is shared state: the recharge branch writes it before webUrl reads it.
 */
package com.example.mdmf.parent.second.activity.webview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseHttpModel
import com.example.mdmf.parent.base.BaseTaskPresenter
import com.example.mdmf.parent.http.HttpHost
import com.example.mdmf.parent.second.SecondActivity
import com.example.mdmf.parent.second.activity.order.check.recharge.RechargeActivity
import com.example.mdmf.parent.second.frgment.model.HttpModel
import com.example.mdmf.parent.util.LoginUtil
import com.example.mdmf.parent.util.OsUtil
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.URLEncoder
import java.util.LinkedHashMap
import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.ShareValue
import mdmf.example.com.querytool.dto.vo.DrummerPlayerVo
import mdmf.example.com.querytool.dto.vo.ListGoodsBean
import mdmf.example.com.querytool.dto.vo.MallCommodityVo
import mdmf.example.com.querytool.dto.vo.MallListVo
import mdmf.example.com.querytool.dto.vo.MallOrderVo
import mdmf.example.com.querytool.dto.vo.MyOrderDetailVo
import mdmf.example.com.querytool.dto.vo.RechargeViewVo

/**
 * Holds the activity twice, as act for its views and as ctx for resources, and passes both to the
 * HTTP model it creates.
 */
class WebViewPresenter(val act: WebViewActivity, val ctx: Context) : BaseTaskPresenter() {
    /**
     * Gets this presenter as well, so its observers can call back into presenter and activity
     * code.
     */
    val httpModel: WebViewHttpModel = WebViewHttpModel(act, ctx, this)
    /**
     * Written only by the "key" branch of getUrl and read only by webUrl; reading it before that
     * write throws, because it is lateinit.
     */
    lateinit var url: String


    override fun initView() {
    }

    /**
     * Runs the whole flow: getUrl picks the page and sets up the activity, then the result is
     * loaded. An empty result is still passed on.
     */
    fun initDate(bundle: Bundle) {
        val web=getUrl(bundle)
        initWebView(web)
    }

    /**
     * Branches are tested top to bottom and the first match wins. A bundle holding an order detail
     * plus "logisticsDetail" goes to the logistics page, even though the later order-detail branch
     * would also match it.
     */
    fun getUrl(bundle: Bundle): String {
        // Computed up front for the commodity-detail branches; the other branches do not use it.
        val userTa = LoginUtil(ctx).getCode(act.application.token)
        if (bundle.containsKey(MallListVo::class.java.name)) {
            act.setTitle(Res.getResString(ctx, R.string.mall_commodity_detail))
            act.setshareVisibility(View.VISIBLE)
            val mallListVo = bundle.getParcelable<MallListVo.DataBean>(MallListVo::class.java.name)
            val commodityId = mallListVo.id
            val oo = HttpModel.getCommodityDetail(commodityId, act.application.token, userTa);
            return HttpModel.getMapAssemble(oo, bundle.getString("commdityDetail"))
        } else if (bundle.containsKey(MyOrderDetailVo.DataBean::class.java.name) && bundle.containsKey("logisticsDetail")) {
            return HttpModel.getMapAssemble(setLogistics(bundle), bundle.getString("logisticsDetail"))
        } else if (bundle.containsKey("key")) {
            // The recharge base URL must be stored before webUrl is read on the next lines,
            // because webUrl builds its query from this field.
            url = bundle.getString("recharge")
            act.setshareVisibility(View.GONE)
            act.setTitle(Res.getResString(ctx, R.string.default_voucher_center))
            return webUrl
        } else if (bundle.containsKey(ListGoodsBean::class.java.name)) {

            act.setTitle(Res.getResString(ctx, R.string.mall_commodity_detail))
            act.setshareVisibility(View.VISIBLE)
            val dataBean = bundle.getParcelable<ListGoodsBean>(ListGoodsBean::class.java.name)
            val goodsId = dataBean.id
            val oo = HttpModel.getCommodityDetail(goodsId, act.application.token, userTa);
            return HttpModel.getMapAssemble(oo, bundle.getString("commdityDetail"))
        } else if (bundle.containsKey(MyOrderDetailVo.DataBean::class.java.name)) {

            act.setTitle(Res.getResString(ctx, R.string.mall_commodity_detail))
            act.setshareVisibility(View.VISIBLE)
            val goodsDataBean = bundle.getParcelable<MyOrderDetailVo.DataBean>(MyOrderDetailVo.DataBean::class.java.name)
            val goodsId = goodsDataBean.goodsId
            // isExistence 1 means the product page can still load. Any other value returns "" and
            // fills the recommendation list instead.
            return if (goodsDataBean.isExistence == 1) {
                val oo = HttpModel.getCommodityDetail(goodsId, act.application.token, userTa);
                HttpModel.getMapAssemble(oo, bundle.getString("commdityDetail"))
            } else {
                //商品已不存在，显示推荐列表
                act.setConstVisible()
                act.initRecycle(act.findViewById<RecyclerView>(R.id.rv_mall_list))
                // Asks for recommendations in the same category (goodsSort). The result reaches
                // the observer tagged "10084" and is parsed as MallListVo.
                getRequestObserver((httpModel as BaseHttpModel), HttpModel.getMallRecommendList(goodsDataBean.goodsSort), HttpHost.GOODS_RECOMMEND_LIST, httpModel.getObserver("10084"), MallListVo::class.java)
                ""
            }
        } else if (bundle.containsKey(MallOrderVo.DataBean::class.java.name)) {
            return HttpModel.getMapAssemble(setLogistics(bundle), bundle.getString("logisticsDetail"))

        } else if (bundle.containsKey("drummerCertificate")) {
            // This branch is selected by the "drummerCertificate" key, but the bean is read under
            // its class name, so the bundle must carry both.
            val dataBean = bundle.getParcelable<DrummerPlayerVo.DataBean>(DrummerPlayerVo.DataBean::class.java.name)
            act.findViewById<ImageView>(R.id.share).visibility = View.GONE
            act.findViewById<TextView>(R.id.tv_title).text = "入围证书"
            return HttpModel.getMapAssemble(HttpModel.getDrummerCertificate(dataBean.signName, dataBean.userTokne, dataBean.activityType, dataBean.groupingNumber, dataBean.id), bundle.getString("drummerCertificate"))
        } else if (bundle.containsKey("signType")) {
            act.findViewById<ImageView>(R.id.share).visibility = View.GONE
            // No query map is given here, so the page address comes only from the "activityId"
            // string.
            return HttpModel.getMapAssemble(null, bundle.getString("activityId"))
        }
        // No known key was found; an empty URL is returned.
        return ""

    }

    /**
     * Sets up the activity for logistics and returns the query map for getLogisticsDetail. A mall
     * order is checked before an order detail; if neither is present, number and orderId stay "".
     */
    fun setLogistics(bundle: Bundle): MutableMap<String, Any> {
        act.setTitle(Res.getResString(ctx, R.string.mall_logistics_detail))
        act.setshareVisibility(View.GONE)
        var number = ""
        var orderId = ""
        if (bundle.containsKey(MallOrderVo.DataBean::class.java.name)) {
            val bean = bundle.getParcelable<MallOrderVo.DataBean>(MallOrderVo.DataBean::class.java.name)
            number = bean.number
            // Appending "" turns the numeric id into text, e.g. id 42 becomes "42".
            orderId = bean.id.toString() + ""
        } else if (bundle.containsKey(MyOrderDetailVo.DataBean::class.java.name)) {
            val bean = bundle.getParcelable<MyOrderDetailVo.DataBean>(MyOrderDetailVo.DataBean::class.java.name)
            number = bean.number
            orderId = bean.id.toString() + ""
        }
        return HttpModel.getLogisticsDetail(orderId, number, act.application.token)

    }

    /**
     * Builds the recharge page URL from the stored login record each time it is read; with no
     * record it returns "".
     */
    val webUrl: String
        get() {
            val userTa = LoginUtil(ctx).getDaoCode(act.application.token) ?: return ""
            // Name and agent name are URL-encoded before use. userType 0 maps to 0 and any other
            // value maps to 1, e.g. 3 gives 1.
            val recharge = HttpModel.getRecharge(userTa.username, URLEncoder.encode(userTa.name), URLEncoder.encode(userTa.agentName), userTa.gameCoin, if (userTa.userType == 0) 0 else 1);
            return HttpModel.getMapAssemble(recharge, url);
        }

    /**
     * Returns a fixed empty string for the base presenter.
     */
    override fun getString(): String {
        return ""
    }

    /**
     * Passes the URL straight to the activity, which owns the WebView.
     */
    override fun initWebView(url: String) {
        act.initWebView(url)
    }

    /**
     * Only onNext and onError do work; subscription and completion are ignored.
     */
    fun getProObserver(): Observer<*> {
        return object : Observer<Any> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            /**
             * Every branch reads its data from the map entry named by the "key" value, e.g. {key:
             * "title", title: "X"}. A wrong type or a missing key throws and is caught below.
             */
            override fun onNext(ooo: Any) {

                try {
                    val oo = ooo as LinkedHashMap<String, Any?>
                    var keyString = oo["key"] as String
                    if ("title".equals(keyString)) {
                        val title = act.findViewById<TextView>(R.id.tv_title)
                        // Joining with "" turns the value into its string form before it is shown.
                        title.text = "" + oo["title"]
                    } else if (keyString == "share") {
                        val share = act.findViewById<ImageView>(R.id.share)
                        // Runs the activity's share-button click handler without a real tap.
                        act.onClick(share)
                    } else if ("login".equals(keyString)) {

                    } else if ("shareValue".equals(keyString)) {
                        // The value is turned into a string and parsed as JSON into ShareValue.
                        val shareValue = JSON.parseObject(oo["shareValue"].toString(), ShareValue::class.java)
                        act.shareTaskValue(shareValue)
                    } else if ("commdityVo".equals(keyString)) {
                        // keyString is reused to hold the commodity JSON, which is parsed and
                        // passed to the order-check flow.
                        keyString = oo["commdityVo"] as String
                        val mallCommodityVo = JSON.parseObject(keyString, MallCommodityVo::class.java)
                        act.startCheckOrder(mallCommodityVo)
                    } else if ("callPhone".equals(keyString)) {
                        // Asks for the call permission first. The number is read only after the
                        // answer arrives, inside the subscribe callback.
                        val rxPermissions = RxPermissions((act as Activity))
                        rxPermissions
                                .requestEach(Manifest.permission.CALL_PHONE)
                                .subscribe { permission ->
                                    if (permission.granted) {
                                        // `permission.name` is granted !
                                        val obj = oo["callPhone"]
                                        // A missing phone entry shows a toast instead of dialing.
                                        if (obj != null) {

                                            OsUtil.call(ctx, obj.toString())
                                        } else {
                                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_experience_no_phone))
                                        }
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        // Denied permission without ask never again
                                        ToastUtil.getInstance().showCenterMessage(ctx, "未开启应用的拨打电话权限")
                                    } else {
                                        // Denied permission with ask never again
                                        ToastUtil.getInstance().showCenterMessage(ctx, "未开启应用的拨打电话权限")
                                    }
                                }
                    } else if ("recharge".equals(keyString)) {
                        // The parsed recharge data is put in the bundle under its class name,
                        // where the recharge screen reads it.
                        val rechargeVo = JSON.parseObject(oo["recharge"].toString(), RechargeViewVo::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable(RechargeViewVo::class.java.name, rechargeVo)
                        Res.startActivity(act as Activity, bundle, RechargeActivity::class.java)
                    } else if ("identMechanism".equals(keyString)) {
                        // Opens SecondActivity with three fixed string extras and no data from the
                        // message.
                        val bundle = Bundle()
                        bundle.putString("mechanism", "experience")
                        bundle.putString("selectionMechanism", "selectionMechanism")
                        bundle.putString("key", "identMechanism")
                        Res.startActivity(act as Activity, bundle, SecondActivity::class.java)
                    }
                } catch (e: Exception) {
                    // Parse and cast failures are only logged, so one bad message never stops the
                    // observer.
                    e.printStackTrace()
                    Logger.e(e, Res.getResString(ctx, R.string.model_exception))
                }

            }

            /**
             * Stream errors are logged with the HTTP error text; the observer then receives
             * nothing more.
             */
            override fun onError(e: Throwable) {
                e.printStackTrace()
                Logger.e(e, Res.getResString(ctx, R.string.http_exception))
            }
        }
    }
}

/*
 * Drives the order-detail screen. initDate reads the order id from a parcelable in the bundle, and
 * getOrderInfo then requests the detail through httpModel. OrderDetailHttpModel later calls back
 * getOrderDetail, which stores the bean and fills the activity's views by goodsType. Cancelling is
 * a second round trip: getHttpKey builds the request, getCancelOrder sends it with the "10082"
 * observer, and handleCancelOrder updates the stored bean. That update needs getOrderDetail to
 * have run first.
 */
package com.example.mdmf.parent.second.activity.order.detail

import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.TextView

import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseTaskPresenter
import com.example.mdmf.parent.http.HttpHost
import com.example.mdmf.parent.second.frgment.model.HttpModel
import com.example.mdmf.parent.util.LoginUtil
import com.orhanobut.logger.Logger

import mdmf.example.com.allutil.Res
import mdmf.example.com.querytool.dto.BaseObjectRealize
import mdmf.example.com.querytool.dto.vo.MallOrderVo
import mdmf.example.com.querytool.dto.vo.MyOrderDetailVo

class OrderDetailPresenter(val activity: OrderDetailActivity, val ctx: Context) : BaseTaskPresenter() {
    override fun getString(): String {
        return ""
    }

    override fun initWebView(url: String?) {
    }

    /**
     * Built during construction with this presenter, so responses can be routed back to
     * getOrderDetail and handleCancelOrder.
     */
    val httpModel = OrderDetailHttpModel(activity, ctx, this)
    /**
     * Assigned only in getOrderDetail; reading it earlier, such as in handleCancelOrder, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myOrderDetailData: MyOrderDetailVo.DataBean
    override fun initView() {
    }

    /**
     * 获取数据
     */
    fun initDate (bundle: Bundle) {
        // The bundle key is the fully qualified class name of MallOrderVo.DataBean; when it is
        // absent, no request is made.
        if(bundle.containsKey(MallOrderVo.DataBean::class.java.name)) {
            val dataBean = bundle.getParcelable<MallOrderVo.DataBean>(MallOrderVo.DataBean::class.java.name)
            getOrderInfo(dataBean.id)
        }
    }
    fun getOrderDetail(myOrderDetailData: MyOrderDetailVo.DataBean) {
        // Any exception while filling views is logged with the data_exception string instead of
        // crashing.
        try {
            this.myOrderDetailData = myOrderDetailData
            //显示顶部布局
            activity.upViewTop(myOrderDetailData.orderType, myOrderDetailData.orderTimes, myOrderDetailData)
            //设置详情商品价格的数据
            activity.setPircesInfo(myOrderDetailData)
            activity.setGoodsInfo(myOrderDetailData)
            activity.upGoodType(myOrderDetailData)
            activity.upReceiveAddress(myOrderDetailData.goodsType)
            // The cancel button carries the current bean as its tag.
            activity.findViewById<TextView>(R.id.tv_cancel_order).tag = myOrderDetailData
            // For goods other than type 1, the user phone and name are replaced from the login
            // record for the token. This happens after the earlier view setters, so only the calls
            // below can see the new values.
            if(myOrderDetailData.goodsType != 1) {
                myOrderDetailData.userPhone =  LoginUtil(ctx).getDaoCode(activity.application.token).username
                myOrderDetailData.userName = LoginUtil(ctx).getDaoCode(activity.application.token).name
            }
            // For example, a goodsType of 3 falls to the last branch. Type 2 is the only branch
            // that hides the deductible layout.
            if(myOrderDetailData.goodsType == 1) {// 实物
                activity.setAddressInfo(myOrderDetailData)
            } else if (myOrderDetailData.goodsType == 2){//流量卡
                activity.setAddressInfo(myOrderDetailData)
                activity.setCardType(myOrderDetailData.goodsName)
                activity.setFictitiousView(myOrderDetailData)
                activity.findViewById<ConstraintLayout>(R.id.const_deductible).visibility = View.GONE
            } else {//卡卷
                activity.setFictitiousView(myOrderDetailData)
                activity.setAddressInfo(myOrderDetailData)
            }
            activity.setTag(myOrderDetailData)
        }catch (ex: Exception) {
            ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.data_exception))
        }
    }

    fun getHttpKey (dataBean: MyOrderDetailVo.DataBean) {
        // Builds the cancel parameters from the token, the login code and the bean's id, then
        // sends them at once.
        val cancelOrder = HttpModel.getCancelOrder(
                activity.application.token,
                LoginUtil(ctx).getCode(activity.application.token),
                dataBean.id)
        getCancelOrder(cancelOrder)
    }

    fun getCancelOrder(map: Map<String, Any>){
        // The "10082" key makes upStorage route the reply to getCancelOrder.
        getRequestObserver(httpModel, map as MutableMap<String, Any>, HttpHost.MALL_CANCEL_ORDER,
        httpModel.getObserver("10082"), BaseObjectRealize::class.java)
    }

    fun handleCancelOrder() {
        // Marks the order locally with type 5 without fetching it again. The top view is then
        // redrawn with lastTime rather than orderTimes.
        myOrderDetailData.orderType = 5
        activity.upViewTop(myOrderDetailData.orderType, myOrderDetailData.lastTime, myOrderDetailData)
        activity.upGoodType(myOrderDetailData)
        activity.message
    }

    fun getOrderInfo (orderId: Int) {
        // Both the token and the code come from the application token.
        val code = LoginUtil(ctx).getCode(activity.application.token)
        val token = activity.application.token
        getOrderDetail(token, code, orderId)
    }

    private fun getOrderDetail(token: String, code: Long, orderId: Int) {
        // The "10078" observer key routes the reply to OrderDetailHttpModel.getOrderDetail.
        httpModel.setRequestUtil(HttpModel.getMyOrderDetail(token, code, orderId),
                HttpHost.MY_ORDER_DETAIL,
                httpModel.getObserver("10078"),
                MyOrderDetailVo::class.java)
    }

}

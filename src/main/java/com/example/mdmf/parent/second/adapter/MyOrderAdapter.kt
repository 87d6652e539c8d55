/*
 * Binds each order row in the order list, updating the row's labels, button visibility and
 * gold-order layout from one MallOrderVo.DataBean, and turns button taps into screen launches or a
 * cancel request. bindData tags the row and its three action buttons with the order, calls upView
 * to fill the row, and registers the adapter itself as the click listener. onClick reads the order
 * back from the tapped view's tag, so the tag must be set before any tap. upView chooses which
 * buttons show from orderType and hands the gold-versus-ordinary layout to upGoldVisibility.
 */
package com.example.mdmf.parent.second.adapter

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseRecyclerAdapter
import com.example.mdmf.parent.base.RecyclerViewHolder
import com.example.mdmf.parent.http.HttpHost
import com.example.mdmf.parent.second.activity.order.list.MyOrderActivity
import com.example.mdmf.parent.second.activity.pay.PayActivity
import com.example.mdmf.parent.second.activity.webview.WebViewActivity
import com.example.mdmf.parent.util.DialogUtil
import com.example.mdmf.parent.util.LoginUtil
import com.example.mdmf.parent.util.OsUtil
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.TextUtil
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.vo.MallOrderVo

/**
 * The adapter keeps both a Context for resources and the owning MyOrderActivity, which is needed
 * for launching screens, the presenter and the login token.
 */
class MyOrderAdapter(var ctx: Context, list: List<MallOrderVo.DataBean>, var activity: MyOrderActivity)
    : BaseRecyclerAdapter<MallOrderVo.DataBean>(ctx, list), View.OnClickListener {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.recycler_myorder_item
    }

    override fun bindData(holder: RecyclerViewHolder, position: Int, item: MallOrderVo.DataBean) {
        try {
            holder.itemView.apply{
                // Stores the row view on the order object itself, so code holding the order can
                // reach the row it is bound to.
                item.itemView =this
                tag =item

                val tvCancelOrder=findViewById<TextView>(R.id.tv_cancel_order)
                // Each button carries the order in its tag because onClick gets only the view, and
                // a shared listener serves every row.
                tvCancelOrder.tag =item
                val tvSeeLogistics=findViewById<TextView>(R.id.tv_see_logistics)
                tvSeeLogistics.tag=item
                val tvPayment=findViewById<TextView>(R.id.tv_payment)
                tvPayment.tag=item

                // Fills texts and visibility before listeners are attached; an exception anywhere
                // here skips the listener registration below and is only logged.
                upView(this, item)
//去付款
                findViewById<TextView>(R.id.tv_payment).setOnClickListener(this@MyOrderAdapter)
//取消订单
                findViewById<TextView>(R.id.tv_cancel_order).setOnClickListener(this@MyOrderAdapter)
//查看物流
                findViewById<TextView>(R.id.tv_see_logistics).setOnClickListener(this@MyOrderAdapter)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.view_exception))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_payment -> {
                val bundle = Bundle()
                // The order is passed as a Parcelable keyed by the DataBean class name, so the
                // receiving screen must read it with the same key.
                bundle.putParcelable(MallOrderVo.DataBean::class.java.getName(), v.tag as MallOrderVo.DataBean)
                Res.startActivity(activity, bundle, PayActivity::class.java)
            }
            R.id.tv_cancel_order -> {
                // Cancelling needs a confirmation dialog first; the request is sent only from the
                // dialog's confirm handler.
                DialogUtil().toastDialog(activity, ctx, R.string.order_confirm_cancel, R.string.confirm, object : View.OnClickListener {
                    override fun onClick(v1: View?) {
                        // Uses the outer v, the tapped cancel button, not v1 the dialog view, to
                        // recover the order; the adapter is passed along with it.
                        activity.presenter.getHttpKey(v.tag as MallOrderVo.DataBean, this@MyOrderAdapter)
                    }
                })
            }
            R.id.tv_see_logistics -> {
                val bundle = Bundle()
                bundle.putParcelable(MallOrderVo.DataBean::class.java.getName(), v.tag as MallOrderVo.DataBean)
                // The logistics screen is a web view; besides the order it gets the logistics
                // address constant under the "logisticsDetail" key.
                bundle.putString("logisticsDetail",HttpHost.MALL_LOGISTICS)
                Res.startActivity(activity, bundle, WebViewActivity::class.java)
            }
//拨打客服电话
            R.id.tv_phone -> {
                // Asks for CALL_PHONE at runtime; requestEach emits one Permission result for the
                // single requested permission.
                val rxPermissions = RxPermissions(activity)
                rxPermissions
                        .requestEach(Manifest.permission.CALL_PHONE)
                        .subscribe(object : Consumer<Permission> {
                            override fun accept(permission: Permission) {
                                // Only a granted permission places the call; both the "ask again"
                                // and the permanently denied cases just show the same toast.
                                if (permission.granted) {
                                    OsUtil.call(ctx, "4000000000")
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    ToastUtil.getInstance().showCenterMessage(ctx, "未开启应用的拨打电话权限")
                                } else {
                                    ToastUtil.getInstance().showCenterMessage(ctx, "未开启应用的拨打电话权限")
                                }
                            }
                        })

            }
        }
    }

    fun upView(itemView: View, item: MallOrderVo.DataBean) {
        itemView.apply {
//下单时间
            val tvOrderTime=findViewById<TextView>(R.id.order_time)
            // Order time is shown as supplied by the server, without formatting.
            tvOrderTime.text=item.orderTimes
//订单状态
            findViewById<TextView>(R.id.order_sate).let{
                // The when expression does two jobs: each branch sets button visibility as a side
                // effect and returns the status label as its value.
                it.text = when (item.orderType) {
                //1 待付款
                    1 -> {
                        // Pending payment shows the bottom bar with the pay and cancel buttons
                        // only.
                        upViewVisibility(this, true, payment = true, cancel = true, seeLogistics = false)
                        Res.getResString(ctx, R.string.myorder_pending_payment)

                    }
                //2 待发货 全隐藏
                    2 -> {
                        upViewVisibility(this, false, payment = false, cancel = false, seeLogistics = false)
                        Res.getResString(ctx, R.string.myorder_pending_delivery)

                    }
                //3 已发货
                    3 -> {
                        upViewVisibility(this, true, payment = false, cancel = false, seeLogistics = true)
                        Res.getResString(ctx, R.string.myorder_already_shipped)

                    }
                //4 交易成功
                    4 -> {
                        // A completed order keeps the logistics button only when goodsType is 1;
                        // for example orderType 4 with goodsType 2 hides the whole bottom bar.
                        if (item.goodsType == 1) {
                            upViewVisibility(this, true, payment = false, cancel = false, seeLogistics = true)
                        } else {
                            upViewVisibility(this, false, payment = false, cancel = false, seeLogistics = false)
                        }

                        Res.getResString(ctx, R.string.order_transaction_ok)

                    }
                //5 交易取消
                    5 -> {
                        upViewVisibility(this, false, payment = false, cancel = false, seeLogistics = false)
                        Res.getResString(ctx, R.string.order_transaction_cancel)
                    }
                    else -> {
                        // Unknown status values only get a generic label; button visibility is not
                        // touched in this branch.
                        Res.getResString(ctx, R.string.myorder_all)
                    }
                }
            }
//黄金处理
            upGoldVisibility(this, item,activity)
//图片
            Glide.with(ctx).load(TextUtil.getNullStr(item.goodsPicture))
                    .error(R.drawable.default_error).into(findViewById<ImageView>(R.id.mall_iv_goods))

//价格
           val  mallTvGoodsPrice=findViewById<TextView>(R.id.mall_tv_goods_price)
            // Formats odval with getDecimal into the currency format string, then scales the span
            // from index 0 to 1, the first character, to 0.55 of the text size.
            mallTvGoodsPrice.text=TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx, R.string.mall_rmb_symbol),TextUtil.getDecimal(item.odval.toDouble())),0.55f,0,1)
//数量
            findViewById<TextView>(R.id.mall_tv_goods_number).text="×" + item.amount
//规格数量
            findViewById<TextView>(R.id.mall_tv_specifications).text=String.format(Res.getResString(ctx, R.string.mall_number_pirce),item.amount)

//规格单价
            findViewById<TextView>(R.id.mall_tv_specifications_rmb).let{
                // Same formatting as the total price, but from actualPrice, the per-unit price.
                it.text = TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx, R.string.mall_rmb_symbol),TextUtil.getDecimal(item.actualPrice)),0.55f,0,1)
            }
//直播
            if(!"".equals(TextUtil.getNullStr(item.courseId))){
                // The play icon shows whenever courseId, after null-to-string conversion, is
                // non-empty.
                findViewById<ImageView>(R.id.course_Play).visibility = View.VISIBLE
            }else{
                findViewById<ImageView>(R.id.course_Play).visibility = View.GONE
            }
        }

    }

    /**
     * Each flag maps directly to VISIBLE or GONE; GONE removes the view from layout rather than
     * just hiding it.
     */
    fun upViewVisibility(itemView: View, bottom: Boolean, payment: Boolean, cancel: Boolean, seeLogistics: Boolean) {
        itemView.apply {

            findViewById<View>(R.id.order_bottom).visibility = if (bottom) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_payment).visibility = if (payment) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_cancel_order).visibility = if (cancel) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_see_logistics).visibility = if (seeLogistics) View.VISIBLE else View.GONE
        }
    }

    /**
     * goodsType 2 switches the row to the gold layout; every other value uses the ordinary goods
     * layout.
     */
    fun upGoldVisibility(itemView: View, item: MallOrderVo.DataBean, activity: MyOrderActivity) {
//黄金订单处理
        when (item.goodsType) {
        //黄金订单显示

            2 -> {
                itemView.apply {
                    findViewById<ImageView>(R.id.mall_iv_goods).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.const_gold).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_mall_name).text=Res.getResString(ctx, R.string.order_gold_name)
                    // The set-name line for gold orders shows the logged-in user's name, looked up
                    // from the stored login data by the application's token.
                    val dataBean = LoginUtil(ctx).getDaoCode(activity.application_2.token)
                    findViewById<TextView>(R.id.tv_mall_setname).visibility = View.VISIBLE
                    // odval fills the second format argument as plain text, without the decimal
                    // formatting used for the price.
                    findViewById<TextView>(R.id.tv_mall_setname).text = String.format(Res.getResString(ctx, R.string.order_gold_setname), dataBean.username, item.odval.toString())
                }
            }
            else -> {
                itemView.apply {
                    findViewById<ImageView>(R.id.mall_iv_goods).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.const_gold).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_mall_name).text=item.goodsName
                    // getNullStr is applied before the check, so the set-meal line is hidden when
                    // goodsCombo is empty or "0" and shown with the combo text otherwise.
                    val goosCombo = TextUtil.getNullStr(item.goodsCombo)
                    if ("" == (goosCombo) || "0" == (goosCombo)) {
                        findViewById<TextView>(R.id.tv_mall_setname).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_mall_setname).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_mall_setname).text=String.format(Res.getResString(ctx, R.string.mall_set_meal),goosCombo)
                    }
                }
            }
        }
    }
}

/*
 * Shows the payment confirmation screen for an order and sends the user's choice to PayPresenter.
 * onCreate builds the presenter from the intent extras and then wires the title bar, the click
 * handlers and the payment-method checkboxes. setPrice accepts one of four order or product types,
 * copies its amount into rmb and its identifiers into the presenter, then renders the price.
 * Clicking pay reads rmb and the checkboxes to decide between opening the order detail directly,
 * starting an Alipay order, or showing a toast. The back button and the back key both open the
 * order list and close this screen.
 */
package com.example.mdmf.parent.second.activity.pay

import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView

import com.example.mdmf.parent.ParentAppliction
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseFragmentActivity
import com.example.mdmf.parent.second.activity.order.CancelMessage
import com.example.mdmf.parent.second.activity.order.detail.OrderDetailActivity
import com.example.mdmf.parent.second.activity.order.list.MyOrderActivity
import com.orhanobut.logger.Logger

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.TextUtil
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.vo.MallCommodityVo
import mdmf.example.com.querytool.dto.vo.MallOrderVo
import mdmf.example.com.querytool.dto.vo.MyOrderDetailVo
import mdmf.example.com.querytool.dto.vo.RechargeViewVo

class PayActivity : BaseFragmentActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before initView, so every handler that uses it runs after it exists.
     */
    lateinit var presenter: PayPresenter
    lateinit var application :ParentAppliction
    lateinit var message: CancelMessage
    /**
     * Amount as text; it stays empty until setPrice matches a known type.
     */
    var rmb : String = ""
    override fun getContextViewId(): Int {
        return R.id.pay_activity
    }

    /**
     * Exceptions from any branch, including a null view or an unparsable amount, are caught and
     * printed, so a failed click does nothing visible.
     */
    override fun onClick(v: View?) {
        try {
            when(v!!.id){
                R.id.tab_back->{
                    Res.startActivity(this, Bundle(), MyOrderActivity::class.java)
                    this.finish()
                    application.cleanWebActivity()
                }
                // The branch values are evaluated on each click, and this one equals
                // R.id.check_event.
                findViewById<TextView>(R.id.check_event).id->{
                    if (rmb.toDouble() == 0.toDouble()) {
                        presenter.startOrderDetail()
                        return
                    }
                    // Alipay is checked before WeChat; if neither box is checked, the click does
                    // nothing.
                    val checkBoxZhifubao = findViewById<CheckBox>(R.id.check_box_zhifubao)
                    if (checkBoxZhifubao.isChecked) {
                        presenter.postAliOrder()
                        return
                    }
                    val checkBoxWeixin = findViewById<CheckBox>(R.id.check_box_weixin)
                    if (checkBoxWeixin.isChecked) {
                        // WeChat only shows a toast and starts no payment.
                        ToastUtil.getInstance().showCenterMessage(ctx, "微信未接入")
                        return
                    }
                }

                findViewById<TextView>(R.id.page_str).id->{
                    // The detail screen gets a DataBean holding only the id, so presenter.orderId
                    // must parse as an Int, e.g. "42" gives 42.
                    val data = MallOrderVo.DataBean()
                    data.id = presenter!!.orderId!!.toInt()
                    val bundle = Bundle()
                    bundle.putParcelable(MallOrderVo.DataBean::class.java.name, data)
                    Res.startActivity(this, bundle, OrderDetailActivity::class.java)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * This runs for the back key only and leaves for the order list.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Res.startActivity(this, Bundle(), MyOrderActivity::class.java)
            this.finish()
            application.cleanWebActivity()
        }
        // Every key, the back key included, is still passed to the superclass after the navigation
        // above.
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay)
        try {
            application = getApplication() as ParentAppliction
            presenter = PayPresenter(this, ctx)
            // Extras must be present; a null intent or null extras throws and is logged, and
            // initView is then skipped.
            presenter!!.initDate(intent!!.extras!!)
            initView()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception))
        }
    }

    fun initView() {
        try {
            initTab()
            setOnclick()
            setOnCheckedChange()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 初始化标题栏
     */
    fun initTab() {
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title).setTextColor(Res.getResColor(ctx, R.color.view_color_item_title))
        findViewById<TextView>(R.id.tv_title).text = Res.getResString(ctx, R.string.pay_confirm_payment)
        val tabBack = findViewById<ImageButton>(R.id.tab_back)
        tabBack.visibility = View.VISIBLE

    }

    /**
     * 设置页面标题
     *
     * @param str
     */
    fun setTitle(str: String) {
        findViewById<TextView>(R.id.tv_title).text = str
    }

    fun setOnclick() {
        val tabBack = findViewById<ImageButton>(R.id.tab_back)
        tabBack.setOnClickListener(this)

        val checkEvent = findViewById<TextView>(R.id.check_event)
        checkEvent.setOnClickListener(this)

        val toMyOrder = findViewById<TextView>(R.id.page_str)
        toMyOrder.setOnClickListener(this)

    }
    fun setPrice(commodityVo : Parcelable){
        if(commodityVo is MallCommodityVo){
            rmb = commodityVo.orderPrice.toString()
            presenter!!.orderId = commodityVo.orderId
            presenter!!.id = commodityVo.id
            presenter!!.tradeNo = commodityVo.tradeNo
        }else if(commodityVo is RechargeViewVo){
            rmb = commodityVo.amoutMony.toString()
            presenter!!.orderId = commodityVo.orderId
            presenter!!.tradeNo = commodityVo.tradeNo
        }else if(commodityVo is MyOrderDetailVo.DataBean){
            rmb = commodityVo.actualPrice.toDouble().toString()
            presenter!!.orderId = commodityVo.id.toString()
            presenter!!.tradeNo = commodityVo.orderNumber
            presenter!!.id = commodityVo.goodsId
            presenter!!.goodsType = commodityVo.goodsType
        }else if(commodityVo is MallOrderVo.DataBean){
            rmb = commodityVo.actualPrice.toDouble().toString()
            presenter!!.orderId = commodityVo.id.toString()
            presenter!!.tradeNo = commodityVo.orderNumber
            presenter!!.id = commodityVo.goodsId
            presenter!!.goodsType = commodityVo.goodsType
        }
        val tv_price = findViewById<TextView>(R.id.tv_oder_price)
        val rmb_p = Res.getResString(ctx,R.string.mall_rmb_symbol)
        // The resource string must contain one format placeholder, which receives rmb.
        val stt = String.format(rmb_p,rmb)

        tv_price.text = TextUtil.getSpannableTextSize(stt, 0.75f, 0, 1)
    }

    /**
     * Checking one box unchecks the other. Unchecking a box does not check the other one, so both
     * can be unchecked at the same time.
     */
    fun setOnCheckedChange(){
        val checkBox_zhifubao = findViewById<CheckBox>(R.id.check_box_zhifubao)
        checkBox_zhifubao.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    val checkBoxWeixin = findViewById<CheckBox>(R.id.check_box_weixin)
                    checkBoxWeixin.isChecked = false
                }
            }
        })
        val checkBoxWeixin = findViewById<CheckBox>(R.id.check_box_weixin)
        checkBoxWeixin.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    val checkBoxZhifubao = findViewById<CheckBox>(R.id.check_box_zhifubao)
                    checkBoxZhifubao.isChecked = false
                }
            }

        })
    }
}

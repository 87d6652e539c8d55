/*
 * Runs the recharge order confirmation screen. onCreate builds a RechargePresenter, which reads
 * the order from the intent extras and fills the toast and price views through this activity's
 * setters. Only after that does initView wire up the title bar, the click listeners and the row
 * visibility. Tapping the submit view opens a LoadingDialog and asks the presenter to place the
 * order. The presenter later closes that same dialog through loadDialog.
 */
package com.example.mdmf.parent.second.activity.order.check.recharge

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.example.mdmf.parent.ParentAppliction
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseFragment
import com.example.mdmf.parent.second.activity.order.check.BaseOrderActivity
import com.example.mdmf.parent.view.LoadingDialog
import com.orhanobut.logger.Logger

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.TextUtil
import mdmf.example.com.querytool.dto.ShareValue

import java.util.LinkedList

class RechargeActivity : BaseOrderActivity(), View.OnClickListener {
    /**
     * Created first in onCreate, before anything reads it. It owns the RechargeHttpModel that
     * sends the order request.
     */
    lateinit var presenter :RechargePresenter
    // JVM getter renamed so it does not clash with the final Activity.getApplication()
    @get:JvmName("getApplication_2")
    lateinit var application: ParentAppliction
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_recharge_order)
        // One try covers the whole setup. Missing intent extras fail the non-null Bundle parameter
        // of initDate, and the exception is only printed, so initView is skipped and no click
        // listeners are attached.
        try {
            presenter=RechargePresenter(this@RechargeActivity,ctx)
            application=(getApplication() as ParentAppliction)
            // initDate runs before initView, so the toast, price and card-type views are filled
            // before the listeners and the visibility changes are applied.
            presenter.initDate(intent!!.extras)
            initView()
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    /**
     * The presenter calls this once from initDate, with text chosen by the vo's singleP value.
     */
    fun setToast(toast:String){
        var view = findViewById<TextView>(R.id.tv_purchase_toast)
        view.text=toast
    }

    /**
     * Branches on the view id. The back button pops the back stack and the submit view starts the
     * order. Any other id, including the address row registered in setOnclick, takes no action
     * here.
     */
    override fun onClick(v: View?) {
        val id = v!!.id
        val button = findViewById<ImageButton>(R.id.tab_back)
        if (id == button.id) {
            popBackStack()
        }
        else {
            var view=findViewById<TextView>(R.id.tv_submit_order)
            if(id == view.id){
                // Each submit tap stores a new LoadingDialog in loadDialog. The presenter's
                // hideDialog closes whichever dialog is stored there at that moment.
                loadDialog=LoadingDialog(this@RechargeActivity)
                showDialog(loadDialog)
                presenter.getestablishOrder()
            }
        }
    }

    override fun getContextViewId(): Int {
      return R.id.recharge_order_activity
    }

    /**
     * The steps run in order inside one try. An exception in an earlier step skips all later ones,
     * and the error is logged with the initview_exception text.
     */
    fun initView(){
        try {
            initTab()
            setOnclick()
            setSwitch()
            setViewVisibility()
            initAddress(application)
            setAgentName(application)
        }catch (ex:Exception){
            ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception))
        }
    }

    fun initTab(){
        findViewById<TextView>(R.id.tv_title).visibility=View.VISIBLE
        findViewById<TextView>(R.id.tv_title).setTextColor( Res.getResColor(ctx,R.color.view_color_item_title) )
        findViewById<TextView>(R.id.tv_title).setText( Res.getResString(ctx,R.string.mall_check_order) )
        findViewById<ImageButton>(R.id.tab_back).visibility=View.VISIBLE
    }

    fun setOnclick(){
        findViewById<ImageButton>(R.id.tab_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_submit_order).setOnClickListener(this)
        findViewById<View>(R.id.const_order_address).setOnClickListener(this)
    }
    fun setViewVisibility(){
        findViewById<View>(R.id.const_order_address).visibility=View.VISIBLE
        findViewById<View>(R.id.const_mall_detail).visibility=View.GONE
        findViewById<ConstraintLayout>(R.id.const_express_pirce).visibility=View.GONE
    }

    fun startBaseFragment(baseFragment: BaseFragment) {
        startFragment(baseFragment)
    }

    override fun shareTaskValue(shareValue: ShareValue?) {
        super.shareTaskValue(shareValue)
    }

    override fun upTaskRecycle(recyView: RecyclerView?, taskData: LinkedList<out Any>?) {

    }

    /**
     * The presenter passes store as 1 and totalOPrice as the money formatted by
     * TextUtil.getDecimal. The price string is wrapped by getSpannableTextSize with the arguments
     * 0.75f, 0 and 1.
     */
    fun setPirceInfo(store:Int,totalOPrice:String){
        findViewById<TextView>(R.id.mall_tv_specifications).setText( String.format( Res.getResString(ctx,R.string.mall_number_pirce),store ) )
        findViewById<TextView>(R.id.mall_tv_specifications_rmb).setText( TextUtil.getSpannableTextSize( String.format( Res.getResString(ctx,R.string.mall_rmb_symbol),totalOPrice ),0.75f,0,1) )
    }
}

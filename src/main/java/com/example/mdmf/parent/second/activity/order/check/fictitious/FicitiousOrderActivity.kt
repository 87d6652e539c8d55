/*
 * Shows the checkout screen for buying a virtual item. onCreate builds a FicitiousOrderPresenter,
 * which fills the order views from the intent extras, and then wires the title bar and buttons.
 * Tapping submit opens a loading dialog and asks the presenter to create the order; the presenter
 * or its HTTP model closes that dialog later.
 */
package com.example.mdmf.parent.second.activity.order.check.fictitious

import android.os.Bundle
import android.view.View
import com.example.mdmf.parent.ParentAppliction
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseFragment
import com.example.mdmf.parent.second.activity.order.check.BaseOrderActivity
import com.example.mdmf.parent.view.LoadingDialog
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_check_ficitious_order.*
import mdmf.example.com.allutil.Res

class FicitiousOrderActivity : BaseOrderActivity(), View.OnClickListener {
    lateinit var presenter: FicitiousOrderPresenter
    lateinit var application: ParentAppliction
    override fun getContextViewId(): Int {
        return R.id.ficitious_order_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_ficitious_order)
        try {


            presenter = FicitiousOrderPresenter(this, ctx)
            // Must be assigned before initDate, which reads application.token through the
            // presenter.
            application = getApplication() as ParentAppliction
            // A missing intent or missing extras throws here and lands in the catch below, so
            // initView is then skipped.
            presenter.initDate(intent!!.extras)
            initView()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception))
        }
    }

    override fun onClick(view: View) {
        if (view.id == tab_back.id) {
            popBackStack()
        } else if (view.id == tv_submit_order.id) {
            // A fresh dialog is stored in loadDialog on each submit because
            // FicitiousOrderPresenter.hideDialog closes whatever loadDialog holds at that moment.
            loadDialog = LoadingDialog(this)
            showDialog(loadDialog)
            presenter.getestablishOrder()

        }
    }

    fun initView() {
        // The setup steps run in turn; an exception in one skips the rest, including making the
        // address block visible.
        try {
            initTab()
            setOnclick()
            setSwitch()
            initAddress(application)
            const_order_address.visibility = View.VISIBLE
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    //初始化tab
    fun initTab() {
        //虚拟商品购买
        tv_title.visibility = View.VISIBLE
        tv_title.setTextColor(Res.getResColor(ctx, R.color.view_color_item_title))
        tv_title.text = Res.getResString(ctx, R.string.mall_check_order)
        tab_back.visibility = View.VISIBLE
    }


    fun setOnclick() {
        tab_back.setOnClickListener(this)


        tv_submit_order.setOnClickListener(this)
    }

    fun startBaseFragment(baseFragment: BaseFragment) {
        startFragment(baseFragment)
    }

}

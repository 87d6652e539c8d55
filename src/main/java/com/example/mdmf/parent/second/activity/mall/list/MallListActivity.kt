/*
 * Shows a two-column, pull-to-refresh grid of mall goods with three sort headers: default, price
 * and sales. Each header keeps its sort state in its view tag as a MallListGetVo. selectedMallSort
 * reads and flips those tags and sets classificationType and classificationValue. The click
 * handler then resets page to 1 and asks the presenter for data. Refresh and load-more change page
 * the same way, and upTaskRecycle hands each result, with the current page, to the base class. The
 * EventBus registration made in initView is released in onDestroy.
 */
package com.example.mdmf.parent.second.activity.mall.list

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.example.mdmf.parent.ParentAppliction
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseFragment
import com.example.mdmf.parent.base.BaseRecyclerAdapter
import com.example.mdmf.parent.base.BaseTaskActivity
import com.example.mdmf.parent.home.adapter.MallAdapter
import com.example.mdmf.parent.http.HttpHost
import com.example.mdmf.parent.second.SecondActivity
import com.example.mdmf.parent.second.activity.webview.WebViewActivity
import com.example.mdmf.parent.util.MallGridSpacesItemMiddleDecoration
import com.example.mdmf.parent.util.RecycleViewDivider
import com.example.mdmf.parent.view.LoadingDialog
import com.orhanobut.logger.Logger
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import java.util.LinkedList

import kotlinx.android.synthetic.main.fragment_malllist.*

import mdmf.example.com.allutil.DensityUtil
import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.TextUtil
import mdmf.example.com.querytool.dto.ShareValue
import mdmf.example.com.querytool.dto.vo.MallListGetVo
import mdmf.example.com.querytool.dto.vo.MallListVo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MallListActivity:BaseTaskActivity(),View.OnClickListener,OnRefreshLoadmoreListener{



    override fun getContextViewId(): Int = R.id.malllist_activity
    /**
     * Built in onCreate before initView, because initRecycle passes it to the adapter.
     */
    lateinit var presneter: MallListPresenter
    override fun shareTaskValue(shareValue: ShareValue?) {
        TODO("not implemented")
    }
    lateinit var application: ParentAppliction
    /**
     * Chosen header: 0 default, 1 price, 2 sales. Set in onClick after selectedMallSort runs.
     */
    var classificationType = 0
    /**
     * Sort direction, 0 or 1. Written only by setSelectedSortTag, so it changes only when a price
     * or sales header is picked.
     */
    var classificationValue = 0
    lateinit var loadDialog: LoadingDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_malllist)
        try {
            presneter = MallListPresenter(this,ctx)
            application = getApplication() as ParentAppliction
            // Passes the launching intent's extras to the presenter before any view or list setup.
            presneter.initDate(intent!!.extras)
            loadDialog = LoadingDialog(this)
            initView()
        }catch (ex:Exception){ ex.printStackTrace() }
    }

    /**
     * Runs on the main thread for String events posted to the default EventBus once initView has
     * registered this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun upGoodsMoneyNumber(value:String){
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            tab_back.id-> {
                popBackStack()
            }
            //综合
            mall_default_sort.id-> {
                // Restores the default tag if it has been cleared, so the cast below cannot meet
                // null.
                if(mall_default_sort.tag == null){
                    mall_default_sort.tag = MallListGetVo(0, 0, true)
                }
                var malllistVo = mall_default_sort.tag as MallListGetVo
                selectedMallSort(malllistVo)
                // The default header reloads only when another header was active. A second tap on
                // default just repaints the headers and fetches nothing.
                if(classificationType != 0) {
                    classificationType = 0
                    classificationValue = 0
                    // A fresh dialog is made for each request instead of reusing the one from
                    // onCreate.
                    loadDialog = LoadingDialog(this)
                    showDialog(loadDialog)
                    page = 1
                    // Restarts at page 1, and scrolls to the top so the new first page is what the
                    // user sees.
                    presneter.getPageInfo(presneter.getActivityType())
                    rv_mall_list.scrollToPosition(0)
                }
            }
            //价格
            mall_pirce_sort.id-> {
                if(mall_pirce_sort.tag == null){
                    mall_pirce_sort.tag = MallListGetVo(1, 0, true)
                }
                var malllistVo = mall_pirce_sort.tag as MallListGetVo
                // Flips the price tag's direction and sets classificationValue, so the request
                // below sees the new direction.
                selectedMallSort(malllistVo)
                loadDialog = LoadingDialog(this)
                showDialog(loadDialog)
                page = 1
                classificationType = 1
                presneter.getPageInfo(presneter.getActivityType())
                rv_mall_list.scrollToPosition(0)
            }//销售
            // Works like the price branch, but for sales, with classificationType 2.
            mall_sales_sort.id-> {
                if(mall_sales_sort.tag == null){
                    mall_sales_sort.tag = MallListGetVo(2, 0, true)
                }
                var malllistVo = mall_sales_sort.tag as MallListGetVo
                selectedMallSort(malllistVo)
                loadDialog = LoadingDialog(this)
                showDialog(loadDialog)
                page = 1
                classificationType = 2
                presneter.getPageInfo(presneter.getActivityType())
                rv_mall_list.scrollToPosition(0)
            }
        }
    }
    fun initView(){
        try {
            // Registers for EventBus events before building the views. onDestroy unregisters.
            EventBus.getDefault().register(this)
            initTab()
            setOnclick()
            initRefreshLayout()
            initRecycle(rv_mall_list)
        }catch (ex:Exception){   ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.view_exception))
        }
    }

    fun initTab(){
        tv_title.visibility = View.VISIBLE
        tv_title.setTextColor(Res.getResColor(ctx,R.color.view_color_item_title))
        tab_back.visibility = View.VISIBLE
        //初始化综合字体颜色
        mall_default_sort.setTextColor(Res.getResColor(ctx,R.color.str_color_e45))
        //初始化选项状态
        initSelected()
    }
    //初始化tab选项状态
    fun initSelected(){
        // The price and sales tags start unchecked, with direction 1, so their first selection
        // yields direction 0. Each header's tag object is kept afterwards and changed in place.
        mall_default_sort.tag = MallListGetVo(0,0,true)
        mall_pirce_sort.tag = MallListGetVo(1,1,false)
        mall_sales_sort.tag = MallListGetVo(2,1,false)
        val malllistVo = mall_default_sort.tag as MallListGetVo
        selectedMallSort(malllistVo)
    }
    fun setOnclick(){
        tab_back.setOnClickListener(this)
        mall_default_sort.setOnClickListener(this)
        mall_pirce_sort.setOnClickListener(this)
        mall_sales_sort.setOnClickListener(this)
        tab_search.setOnClickListener(this)
    }
    fun setTitle(str: String){
        tv_title.text = str
    }
    /**
     * Reads the title text back from the view each time, so it reflects the latest setTitle call.
     */
    val searchTitle:String get(){
        return tv_title.text.toString()
    }
    //选择salort选项
    fun selectedMallSort(malllistVo: MallListGetVo){
        try {
            //设置初始颜色
            mall_default_sort.setTextColor(Res.getResColor(ctx,R.color.str_color_39c))
            mall_pirce_sort.setTextColor(Res.getResColor(ctx,R.color.str_color_39c))
            mall_sales_sort.setTextColor(Res.getResColor(ctx,R.color.str_color_39c))
            if(mall_pirce_sort.tag!=null && mall_sales_sort.tag != null){
                // These are the same objects held as view tags, so setting isCheck here lasts
                // until the next click.
                var pirceTag = mall_pirce_sort.tag as MallListGetVo
                var salesTag = mall_sales_sort.tag as MallListGetVo
                var  drawableCollectionPirce : Drawable? = null
                var  drawableCollectionSales : Drawable? = null
                when(malllistVo.type){
                    0->{
                        mall_default_sort.setTextColor(Res.getResColor(ctx,R.color.str_color_e45))
                        drawableCollectionPirce = setUncheckedSortTag(mall_pirce_sort,pirceTag)
                        drawableCollectionSales = setUncheckedSortTag(mall_sales_sort,salesTag)
                    }
                    1->{
                        drawableCollectionPirce = setSelectedSortTag(mall_pirce_sort,pirceTag)
                        drawableCollectionSales = setUncheckedSortTag(mall_sales_sort,salesTag)
                        pirceTag.isCheck = true
                        mall_pirce_sort.setTextColor(Res.getResColor(ctx,R.color.str_color_e45))
                    }
                    2->{
                        mall_sales_sort.setTextColor(Res.getResColor(ctx,R.color.str_color_e45))
                        drawableCollectionSales = setSelectedSortTag(mall_sales_sort,salesTag)
                        drawableCollectionPirce = setUncheckedSortTag(mall_pirce_sort,pirceTag)
                        salesTag.isCheck = true
                    }
                    else->{
                    }
                }
                // Both arrows are sized to 9×5 dp and placed on the right of their header.
                // setCompoundDrawables needs bounds set beforehand.
                drawableCollectionPirce!!.setBounds(0, 0,DensityUtil.dip2px(this,9f),DensityUtil.dip2px(this,5f)) // 设置边界
                mall_pirce_sort.setCompoundDrawables(null, null,drawableCollectionPirce,null) // 画像

                drawableCollectionSales!!.setBounds(0, 0, DensityUtil.dip2px(this,9f),DensityUtil.dip2px(this,5f)) // 设置边界
                mall_sales_sort.setCompoundDrawables(null, null,drawableCollectionSales,null) // 画像
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    //选择状态的选项
    fun setSelectedSortTag(sortView: TextView,vo: MallListGetVo):Drawable{
        var resDrawable : Drawable
        when(vo.sortType){
            0->{
                if(vo.isCheck){
                }
                vo.sortType = 1
                sortView.tag = vo
                classificationValue = 1
                resDrawable = Res.getResDrawable(this,R.drawable.triangle_small_top_r)
            }
            1->{
                if(vo.isCheck){
                }
                vo.sortType = 0
                sortView.tag = vo
                classificationValue = 0
                resDrawable = Res.getResDrawable(this,R.drawable.triangle_smal_botton_r)
            }
            else ->{
                // Any other sortType falls back to 0, with a grey down arrow.
                vo.sortType = 0
                sortView.tag = vo
                classificationValue = 0
                resDrawable = Res.getResDrawable(this,R.drawable.triangle_smal_botton_g)
            }
        }
        return resDrawable
    }
    //未选择状态的选项
    fun setUncheckedSortTag(sortView: TextView,vo: MallListGetVo):Drawable{
        var resDrawable : Drawable
        when(vo.sortType){
            0->{
                if(vo.isCheck){
                    vo.isCheck = false
                    vo.sortType = 1
                    sortView.tag = vo
                    resDrawable = Res.getResDrawable(this,R.drawable.triangle_smal_botton_g)
                }
                else{
                    // The arrow shape follows sortType, even for a header that was never checked.
                    resDrawable = Res.getResDrawable(this,R.drawable.triangle_smal_top_g)
                }
            }
            1->{
                if(vo.isCheck){
                    vo.isCheck = false
                    vo.sortType = 0
                    sortView.tag = vo
                    resDrawable = Res.getResDrawable(this,R.drawable.triangle_smal_top_g)
                }
                else{
                    resDrawable = Res.getResDrawable(this,R.drawable.triangle_smal_botton_g)
                }
            }
            else ->{
                resDrawable = Res.getResDrawable(this,R.drawable.triangle_smal_botton_g)
            }
        }
        return resDrawable
    }

    fun initRefreshLayout(){
        // This activity receives both the refresh and the load-more callbacks.
        refresh.setOnRefreshLoadmoreListener(this)
        refresh.setRefreshHeader(ClassicsHeader(ctx))
        refresh.setRefreshFooter(ClassicsFooter(ctx))
    }
    fun startBaseFragment(baseFragment: BaseFragment){
        startFragment(baseFragment)
    }


    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // Advances one page without resetting the sort fields, so the next page uses the current
        // order.
        page++
        presneter.getPageInfo(presneter.getActivityType())
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // Going back to page 1 lets upTaskRecycle treat the result as a fresh first page.
        page = 1
        presneter.getPageInfo(presneter.getActivityType())
    }

    @JvmField var page = 1
    fun getPage() = page
    /**
     * Page size, set to 10 here.
     */
    var pageSize = 10
    private fun initRecycle(recyclerView: RecyclerView) {
        // 创建布局
        val layoutManager = GridLayoutManager(ctx, 2)
        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(false)
        // 添加分隔线
        val orientation = 1
        // The same pixel spacing from the dimen resource is used for the row divider and for both
        // gaps of the grid decoration.
        val spacing = ctx.resources.getDimensionPixelSize(R.dimen.margin_size_1_5)
        val drawable = Res.getResColor(ctx,R.color.bg_gray_f2f)
        recyclerView.addItemDecoration(RecycleViewDivider(ctx, orientation, spacing,drawable))
        recyclerView.addItemDecoration(MallGridSpacesItemMiddleDecoration(spacing, spacing))
        // 创建適配器，并且设置
        val mAdapter = MallAdapter(ctx, this, LinkedList<Any?>(), presneter, "10054")
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(itemView: View, pos: Int) {
                try {
                    // Only rows whose tag is a DataBean can be opened. Any other tap is ignored.
                    if (itemView.tag == null || itemView.tag !is MallListVo.DataBean)
                        return
                    var b = Bundle()
                    var goodsBean = itemView.tag as MallListVo.DataBean
                        // If both courseId and masterId are non-empty after TextUtil.getNullStr,
                        // the item opens as a course in SecondActivity. Otherwise the whole bean
                        // is parcelled and opened in WebViewActivity.
                        if (!("" == TextUtil.getNullStr(goodsBean.courseId)) && !("" == TextUtil.getNullStr(goodsBean.masterId))) {
                            b.putString("key", "courseDeta")
                            b.putString("courseDeta", HttpHost.CURCONE)
                            b.putString("courseId", goodsBean.courseId)
                            b.putString("masterId", goodsBean.masterId)
                            Res.startActivity(this@MallListActivity, b, SecondActivity::class.java)
                        }
                        else {
                            // The bean is stored under MallListVo's class name, the key the
                            // receiving screen must read it back with.
                            b.putParcelable(MallListVo::class.java.name, goodsBean)
                            b.putString("commdityDetail", HttpHost.MALL_COMMODITYDETAIL)
                            Res.startActivity(this@MallListActivity, b, WebViewActivity::class.java)
                        }
                }catch (ex:Exception){
                    ex.printStackTrace()
                }
            }
        })
    }
    override fun upTaskRecycle(recyclerView: RecyclerView?, linkedList: LinkedList<*>?) {
        // Passes the current page along, so upRecycle can tell a first page from an appended one.
        upRecycle(recyclerView, linkedList, page)
    }
    fun stopRefresh(){
        // Ends whichever gesture is active: refresh if it is running, otherwise load-more.
        if(refresh.isRefreshing){
            refresh.finishRefresh()
        }else{
            refresh.finishLoadmore()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }



}

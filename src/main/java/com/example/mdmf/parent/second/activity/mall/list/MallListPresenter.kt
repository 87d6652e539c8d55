/*
 * Drives a mall list screen. initDate reads which kind of entry the Bundle holds and records it as
 * activityType 0 to 3, along with a classification id and a title; getPageInfo then sends the
 * matching list request. Each request builds its parameters through HttpModel from the activity's
 * filter type, filter value, page and page size. It subscribes an observer from MallListHttpModel
 * keyed "10075" for types 0 and 1, or "10083" for types 2 and 3. Responses come back through that
 * model into upMallList, which fills the rv_mall_list RecyclerView, and hideDialog, which closes
 * the activity's load dialog.
 */
package com.example.mdmf.parent.second.activity.mall.list

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView

import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseTaskPresenter
import com.example.mdmf.parent.http.HttpHost
import com.example.mdmf.parent.second.frgment.model.HttpModel

import java.util.LinkedList

import mdmf.example.com.querytool.dto.SearchBean
import mdmf.example.com.querytool.dto.vo.DistrictCommodityVo
import mdmf.example.com.querytool.dto.vo.MallListVo
import mdmf.example.com.querytool.dto.vo.MallTypeListVo

class MallListPresenter(val act: MallListActivity, val ctx: Context) : BaseTaskPresenter() {
    val httpModel: MallListHttpModel

    /**
     * Set by initDate from the bundle object and reused by getPageInfo for types 0, 1 and 3. It
     * keeps its value, 0 at first, when no known object type is found.
     */
    var classificationId: Int = 0
    @JvmField var activityType: Int = 0
    fun getActivityType() = activityType

    init {
        httpModel = MallListHttpModel(act, ctx, this)
    }

    override fun initView() {

    }

    fun initDate(bundle: Bundle) {
        var `object`: Any? = null
        var title = "数据错误"
        // Keys are tested in this order, and the first one present decides activityType. If none
        // matches, activityType keeps its previous value and object stays null.
        if (bundle.containsKey("mallType")) {
            activityType = 0
            `object` = bundle.getParcelable("mallType")
        } else if (bundle.containsKey(DistrictCommodityVo::class.java.name)) {
            activityType = 1
            `object` = bundle.getParcelable(DistrictCommodityVo::class.java.name)
        } else if (bundle.containsKey("10083")) {
            activityType = 2
            `object` = bundle.getParcelable("10083")
        } else if (bundle.containsKey("10085")) {
            activityType = 3
            `object` = bundle.getParcelable("10085")
        }
        // The object's class, not the bundle key, sets the id and title. For example, a SearchBean
        // with id "12" gives classificationId 12, while a non-numeric id makes parseInt throw
        // NumberFormatException.
        if (`object` is MallTypeListVo.DataBean) {
            val dataBean = `object` as MallTypeListVo.DataBean?
            classificationId = dataBean!!.id
            title = dataBean.sortName
        } else if (`object` is DistrictCommodityVo.DataBean) {
            val dataBean = `object` as DistrictCommodityVo.DataBean?
            classificationId = dataBean!!.id
            title = dataBean.labelName
        } else if (`object` is SearchBean) {
            val dataBean = `object` as SearchBean?
            classificationId = Integer.parseInt(dataBean!!.id)
            title = dataBean.name!!
        }
        // The title stays the default text when no known object was found, yet a request is still
        // sent for the current activityType.
        act.setTitle(title)
        getPageInfo(activityType)
    }

    override fun getString(): String {
        return ""
    }

    override fun initWebView(url: String?) {

    }

    fun hideDialog() {
        act.hideDialog(act.loadDialog)
    }

    fun upMallList(listDate: LinkedList<MallListVo.DataBean>) {
        act.upTaskRecycle(act.findViewById<RecyclerView>(R.id.rv_mall_list), listDate)
    }

    /**
     * 获取对应分类下的商城列表

     * @param activityType 页面类型
     */
    fun getPageInfo(activityType: Int) {
        // Values outside 0 to 3 send no request.
        if (activityType == 0) {
            val host = HttpHost.MALL_MALLTYPE_MALL_LIST
            getMallTypeMallList(host, classificationId, act.classificationType, act.classificationValue, act.getPage(), act.pageSize)
        } else if (activityType == 1) {
            val host = HttpHost.MALL_PARTITION_GOODS_LIST
            getMallTypePartitionMallList(host, classificationId, act.classificationType, act.classificationValue, act.getPage(), act.pageSize)
        } else if (activityType == 2) {
            val host = HttpHost.MALL_SEARCH_GOODS
            // Type 2 searches by act.searchTitle instead of classificationId, so it is the only
            // type that ignores the id read from the bundle.
            getSearchMallList(host, act.searchTitle, act.classificationType, act.classificationValue, act.getPage(), act.pageSize)
        } else if (activityType == 3) {
            val host = HttpHost.MALL_SEARCH_GOODSALL
            getSearchMallList(host, classificationId, act.classificationType, act.classificationValue, act.getPage(), act.pageSize)
        }
    }

    /**
     * 网络请求(根据分类id查询商城列表)

     * @param classificationId 商城分类id
     * @param page       页数
     * @param pageSize   条目
     */
    fun getMallTypeMallList(host: String, classificationId: Int, classificationType: Int, classificationValue: Int, page: Int, pageSize: Int) {

        val requestMap = HttpModel.getMallTypeCommodityList(classificationId, classificationType, classificationValue, page, pageSize)
        getRequestObserver(httpModel, requestMap, host, httpModel.getObserver("10075"), MallListVo::class.java)
    }

    /**
     * 根据分区id获取商品列表
     */
    fun getMallTypePartitionMallList(host: String, classificationId: Int, classificationType: Int, classificationValue: Int, page: Int, pageSize: Int) {
        val requestMap = HttpModel.getMallTypePartitionMallList(classificationId, classificationType, classificationValue, page, pageSize)
        getRequestObserver(httpModel, requestMap, host, httpModel.getObserver("10075"), MallListVo::class.java)
    }

    /**
     * 根据标题查询商品
     */
    fun getSearchMallList(host: String, searchValue: String, classificationType: Int, classificationValue: Int, page: Int, pageSize: Int) {
        val requestMap = HttpModel.getSearchGoods(searchValue, classificationType, classificationValue, page, pageSize)
        // Both search variants share the name getSearchMallList and are told apart only by whether
        // the second argument is a String or an Int.
        getRequestObserver(httpModel, requestMap, host, httpModel.getObserver("10083"), MallListVo::class.java)
    }

    /**
     * 根据分类id查询全部商品
     */
    fun getSearchMallList(host: String, classificationId: Int, classificationType: Int, classificationValue: Int, page: Int, pageSize: Int) {
        val requestMap = HttpModel.getSearchMallList(classificationId, classificationType, classificationValue, page, pageSize)
        getRequestObserver(httpModel, requestMap, host, httpModel.getObserver("10083"), MallListVo::class.java)
    }
}

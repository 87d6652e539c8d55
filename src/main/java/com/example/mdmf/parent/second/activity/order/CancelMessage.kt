package com.example.mdmf.parent.second.activity.order

/**
 * EventBus message about an order of the list: type 1 after the order was cancelled, type 2 when
 * its detail screen opens. bean is the order (MallOrderVo.DataBean), adapter the list's
 * MyOrderAdapter.
 */
class CancelMessage(var type: Int, var bean: Any?, var adapter: Any?)

package com.example.oyc.model

/**
 * The user's orders, newest first; data is null when there are none.
 */
class orderhistorymodel {
    var data: List<DataBean>? = null

    class DataBean {
        var orderid: String? = null
        var date: String? = null
        var total: String? = null
    }
}

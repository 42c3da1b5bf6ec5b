package com.example.oyc.model

/**
 * The products of one sub-category; data is null when there are none.
 */
class catlogmodel {
    var data: List<DataBean>? = null

    class DataBean {
        var name: String? = null
        var price: String? = null
        var picture: String? = null
        var mykey: String? = null
    }
}

package com.example.oyc.model

/**
 * The sub-categories of one category; data is null when there are none.
 */
class subcatmodel {
    var data: List<DataBean>? = null

    class DataBean {
        var name: String? = null
        var picture: String? = null
    }
}

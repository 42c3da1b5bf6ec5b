package com.example.oyc.model

/**
 * Search entries: type 1 is a sub-category (with its category), type 2 a product (with its mykey).
 */
class Searchmodel {
    var data: List<DataBean>? = null

    class DataBean {
        var name: String? = null
        var type: Int = 0
        var category: String? = null
        var mykey: String? = null
    }
}

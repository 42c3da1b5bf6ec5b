package com.example.oyc.model

/**
 * The cart's lines; data is null when the cart is empty.
 */
class carditemmodel {
    var data: List<DataBean>? = null

    class DataBean {
        var id: String? = null
        var name: String? = null
        var sku: String? = null
        var size: String? = null
        var quantity: String? = null
        var price: String? = null
        var total: String? = null
        var picture: String? = null
    }
}

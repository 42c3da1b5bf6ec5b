package com.example.oyc.model

class productdetailsmodel {
    var status: String? = null
    var message: String? = null
    var data: DataBean? = null
    var slider: List<SliderBean>? = null
    var size: List<SizeBean>? = null
    var similar: List<SimilarBean>? = null

    class DataBean {
        var name: String? = null
        var sku: String? = null
        var category: String? = null
        var subcategory: String? = null
        var description: String? = null
        var materials: String? = null
        var color: String? = null
        var price: String? = null
    }

    class SliderBean {
        var picture: String? = null
    }

    /**
     * cart is this user's count of the size in the cart; the size rows change it before add to cart.
     */
    class SizeBean {
        var id: String? = null
        var size: String? = null
        var stock: String? = null
        var cart: Int = 0
    }

    class SimilarBean {
        var name: String? = null
        var picture: String? = null
        var price: String? = null
        var mykey: String? = null
    }
}

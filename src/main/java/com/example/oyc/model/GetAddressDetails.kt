package com.example.oyc.model

/**
 * The user's saved delivery address, offered on the checkout screen.
 */
class GetAddressDetails {
    var status: String? = null
    var data: DataBean? = null

    class DataBean {
        var firmname: String? = null
        var address: String? = null
        var city: String? = null
        var pincode: String? = null
        var gst: String? = null
        var transportation: String? = null
    }
}

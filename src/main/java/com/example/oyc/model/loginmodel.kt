package com.example.oyc.model

/**
 * The store's plain answer: login, addcart and checkout.
 */
class loginmodel {
    var status: String? = null
    var message: String? = null
}

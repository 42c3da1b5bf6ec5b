/*
 * URL strings built by appending "request=..." to BASE_URL, which already ends with "?". Constants
 * ending in "=" expect the caller to append a value, so URL_SUB_CAT + "5" ends in
 * "request=subcategories&category=5". Product_key, USER_ID, USER_PHONE and MAIN_STORE are plain
 * key strings, not URLs.
 */
package com.example.oyc.utils;

public class Const {
    public static final String BASE_URL="https://www.store.example/api/index.php?";
    public static final String Product_key="productkeydata";
    public static final String URL_VERIFY_OBJECT=BASE_URL + "request=verify";
    public static final String URL_FORGOT =BASE_URL +"request=forgot&phone=";
    public static final String URL_JSON_OBJECT =BASE_URL +"request=register";
    public static final String URL_LOGIN = BASE_URL + "request=login";

    public static final String USER_ID="userid";
    public static final String USER_PHONE="phone";
    public static final String URL_DASHBOARD= BASE_URL +"request=dashboard";
    public static final String URL_SUB_CAT= BASE_URL +"request=subcategories&category=";
    public static final String URL_SUB_CATLOG= BASE_URL +"request=catalog&category=";
    public static final String URL_PRODUCT_DETAILS= BASE_URL +"request=products&mykey=";

    public static final String URL_SEARCH= BASE_URL +"request=search&value=";

    public static final String URL_ADD_PRODUCT= BASE_URL +"request=addcart";

    public static final String URL_CARDLIST= BASE_URL +"request=carts&userid=";

    public static final String URL_CARDREMOVELIST= BASE_URL +"request=cartremove&userid=";
    public static final String URL_ORDERDETAILS= BASE_URL +"request=checkoutautofill&userid=";
    public static final String URL_ORDERHISTORY= BASE_URL +"request=orders&userid=";
    /**
     * This URL names a different script and does not use BASE_URL, so changes to BASE_URL leave it
     * unchanged.
     */
    public static final String URL_ORDERHISTORY_DETAILS= "https://www.store.example/api/ordersdetails.php?id=";
    public static final String MAIN_STORE= "mainstore";

}

/*
 * Retrofit declarations for three calls to the store's index.php, each picking its action through
 * the request query parameter. addcart and checkout post form-encoded fields and parse the reply
 * as loginmodel. checkoutautofill sends userid as a query parameter and parses GetAddressDetails.
 * The leading "/" makes Retrofit resolve each path against the host root of its base URL.
 */
package com.example.oyc.retrofit;

import com.example.oyc.model.GetAddressDetails;
import com.example.oyc.model.loginmodel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    @FormUrlEncoded
    @POST("/api/index.php?request=addcart")
    Call<loginmodel> addcart(@Field("userid") String userid, @Field("mykey") String mykey, @Field("stock") String stock);


    @GET("/api/index.php?request=checkoutautofill")
    Call<GetAddressDetails> getcheckoutdetails(@Query("userid") String userid);

    @FormUrlEncoded
    @POST("/api/index.php?request=checkout")
    Call<loginmodel> getcheckout(@Field("userid") String userid, @Field("firmname") String name, @Field("address") String address, @Field("city") String city, @Field("pincode") String pincode, @Field("gst") String gst,@Field("transportation") String transportation);

}

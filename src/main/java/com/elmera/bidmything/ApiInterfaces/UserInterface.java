/*
 * Declares Retrofit endpoints for login, registration, payment tokens, order completion, config,
 * referrals, profile updates, logout and password reset. Paths mix "user/..." and "api/..."
 * prefixes, and both resolve against the Retrofit base URL. The token endpoints come in two
 * families: v2, keyed by plan_id, and an older one keyed by amount. Each family has a "test" path
 * and coupon-bearing overloads that add "code" and "discount". Most calls send form fields; order
 * completion instead sends a serialized object body.
 */
package com.elmera.bidmything.ApiInterfaces;

import com.elmera.bidmything.models.Authentication.LoginResponse;
import com.elmera.bidmything.models.Cashfree.CashfreeTokenResponse;
import com.elmera.bidmything.models.CommonResponse;
import com.elmera.bidmything.models.Config.ConfigResponse;
import com.elmera.bidmything.models.Order.OrderResponse;
import com.elmera.bidmything.models.Payment.PaymentResult;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserInterface {

    /**
     * Username and password travel as form fields in the POST body.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResponse> doPostLogin(@Field("username") String username,
                                    @Field("password") String password);

    /**
     * The user is looked up by email alone.
     */
    @FormUrlEncoded
    @POST("api/user/get")
    Call<LoginResponse> doPostCheckUser(@Field("email") String email);

    @FormUrlEncoded
    @POST("user/register")
    Call<LoginResponse> doPostRegister(@Field("email") String email,
                                       @Field("mobile") String mobile,
                                       @Field("name") String name,
                                       @Field("password") String password);

    /**
     * The v2 form names the purchase by plan_id rather than an amount.
     */
    @FormUrlEncoded
    @POST("api/v2/user/premium/token")
    Call<CashfreeTokenResponse> doPostGetCashfreeToken(@Field("user_id") String user_id,
                                                          @Field("plan_id") String plan_id);

    /**
     * The test path differs from the v2 path only by the "/test" segment, and the fields are
     * identical.
     */
    @FormUrlEncoded
    @POST("api/v2/test/user/premium/token")
    Call<CashfreeTokenResponse> doPostGetCashfreeTokenTest(@Field("user_id") String user_id,
                                                       @Field("plan_id") String plan_id);

    /**
     * The Java parameter is named coupon, but the wire name is the annotation value "code"; only
     * the annotation affects the request.
     */
    @FormUrlEncoded
    @POST("api/v2/user/premium/token")
    Call<CashfreeTokenResponse> doPostGetCashfreeToken(@Field("user_id") String user_id,
                                                       @Field("plan_id") String plan_id,
                                                       @Field("code") String coupon,
                                                       @Field("discount") double coupon_discount);

    /**
     * This is the test-path counterpart of the coupon overload, with the same four fields.
     */
    @FormUrlEncoded
    @POST("api/v2/test/user/premium/token")
    Call<CashfreeTokenResponse> doPostGetCashfreeTokenTest(@Field("user_id") String user_id,
                                                           @Field("plan_id") String plan_id,
                                                           @Field("code") String coupon,
                                                           @Field("discount") double coupon_discount);
// Old methods
    @FormUrlEncoded
    @POST("api/user/premium/token")
    Call<CashfreeTokenResponse> doPostGetCashfreeTokenOld(@Field("user_id") String user_id,
                                                       @Field("amount") String amount);

    /**
     * The amount is a String here, so it is sent exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("api/user/premium/token")
    Call<CashfreeTokenResponse> doPostGetCashfreeTokenOld(@Field("user_id") String user_id,
                                                          @Field("amount") String amount,
                                                          @Field("code") String coupon,
                                                          @Field("discount") double coupon_discount);

    /**
     * This is the older test path, which lacks the "v2" segment.
     */
    @FormUrlEncoded
    @POST("api/test/user/premium/token")
    Call<CashfreeTokenResponse> doPostGetCashfreeTokenTestOld(@Field("user_id") String user_id,
                                                           @Field("amount") String amount);

    @FormUrlEncoded
    @POST("api/test/user/premium/token")
    Call<CashfreeTokenResponse> doPostGetCashfreeTokenTestOld(@Field("user_id") String user_id,
                                                              @Field("amount") String amount,
                                                              @Field("code") String coupon,
                                                              @Field("discount") double coupon_discount);

    @POST("api/user/premium/order/complete")
    Call<OrderResponse> doPostOrderComplete(@Body PaymentResult paymentResult);

    @FormUrlEncoded
    @POST("api/user/config")
    Call<ConfigResponse> doPostGetConfig(@Field("user_id") String user_id);

    /**
     * This path uses the "user/" prefix without "api/".
     */
    @FormUrlEncoded
    @POST("user/referral/get")
    Call<LoginResponse> doPostGetReferral(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("api/user/referrer/save")
    Call <LoginResponse> doPostSaveReferrer(
            @Field("user_id") String user_id,
            @Field("referral_code") String referral_code
    );

    @FormUrlEncoded
    @POST("api/user/update")
    Call<LoginResponse> doPostUpdateUser(@FieldMap HashMap<String, String> params);

    /**
     * This overload posts to the same update path as the map form, with the fixed fields user_id
     * and imageUrl.
     */
    @FormUrlEncoded
    @POST("api/user/update")
    Call<LoginResponse> doPostUpdateUser(@Field("user_id") String user_id,
                                                 @Field("imageUrl") String imageUrl);

    /**
     * Only fcm_token is sent; unlike the other update overloads, no user_id field is included.
     */
    @FormUrlEncoded
    @POST("api/user/update")
    Call<LoginResponse> doPostUpdateFcmToken(@Field("fcm_token") String token);

    /**
     * This POST has no fields and no body parameter, so it carries an empty body.
     */
    @POST("api/user/logout")
    Call<LoginResponse> doPostLogoutUser();

    /**
     * The reset is requested by email, and the reply is the common response type.
     */
    @FormUrlEncoded
    @POST("user/reset_password")
    Call<CommonResponse> doPostResetPassword(@Field("email") String email);

}

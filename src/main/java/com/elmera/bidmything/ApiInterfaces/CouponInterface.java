/*
 * Declares two Retrofit form POST endpoints. One checks a coupon code for a user and amount, and
 * the other checks a referral code and replies with the login response type.
 */
package com.elmera.bidmything.ApiInterfaces;

import com.elmera.bidmything.models.Authentication.LoginResponse;
import com.elmera.bidmything.models.Coupon.CouponResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CouponInterface {

    /**
     * The double amount is converted with its text form, e.g. 499.0 is sent as "499.0".
     */
    @FormUrlEncoded
    @POST("api/coupon/check")
    Call<CouponResponse> doPostCheckCoupon(@Field("user_id") String user_id,
                                            @Field("amount") double amount,
                                            @Field("code") String code);

    @FormUrlEncoded
    @POST("api/referral/users/check")
    Call<LoginResponse> doPostCheckInvite(@Field("user_id") String user_id,
                                          @Field("referral_code") String referral_code);
}

/*
 * Declares Retrofit endpoints that list premium plans and create subscriptions. Each of the two
 * subscription paths has a pair of overloads. The longer overload appends "code" and "discount"
 * fields, so the caller sends a coupon only by choosing that overload. No state is kept between
 * calls; every request carries the user_id and plan_id it needs.
 */
package com.elmera.bidmything.ApiInterfaces;

import com.elmera.bidmything.models.Order.OrderResponse;
import com.elmera.bidmything.models.Plan.PlanResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PremiumInterface {

    /**
     * This takes no parameters and issues a plain GET for the plan list.
     */
    @GET("api/plans")
    Call<PlanResponse> doGetPremiumPlans();

    /**
     * Sends only user_id and plan_id, with no payment card fields.
     */
    @FormUrlEncoded
    @POST("api/subscription-instant")
    Call<OrderResponse> doPostCreateInstantSubscription(@Field("user_id") String user_id,
                                                 @Field("plan_id") String plan_id);

    /**
     * The double discount goes into the body as its text form, e.g. 50.0 becomes "50.0".
     */
    @FormUrlEncoded
    @POST("api/subscription-instant")
    Call<OrderResponse> doPostCreateInstantSubscription(@Field("user_id") String user_id,
                                                        @Field("plan_id") String plan_id,
                                                        @Field("code") String code,
                                                        @Field("discount") double discount);

    /**
     * Card details go as string form fields, so exp_month and exp_year keep the caller's
     * formatting, such as a leading zero in "05".
     */
    @FormUrlEncoded
    @POST("api/subscription")
    Call<OrderResponse> doPostCreateSubscription(@Field("user_id") String user_id,
                                          @Field("plan_id") String plan_id,
                                          @Field("card_number") String card_number,
                                          @Field("name") String name,
                                          @Field("exp_month") String exp_month,
                                          @Field("exp_year") String exp_year,
                                          @Field("cvv") String cvv);

    /**
     * This is the same request as the seven-argument version with code and discount appended; the
     * overload is chosen by the nine-argument count.
     */
    @FormUrlEncoded
    @POST("api/subscription")
    Call<OrderResponse> doPostCreateSubscription(@Field("user_id") String user_id,
                                                 @Field("plan_id") String plan_id,
                                                 @Field("card_number") String card_number,
                                                 @Field("name") String name,
                                                 @Field("exp_month") String exp_month,
                                                 @Field("exp_year") String exp_year,
                                                 @Field("cvv") String cvv,
                                                 @Field("code") String code,
                                                 @Field("discount") double discount);
}

/*
 * Declares Retrofit endpoints for cards, their items, images, access requests, share links and
 * bookmarks. Each method only builds a Call, and nothing is sent until the caller executes or
 * enqueues it. Most methods send form-encoded fields to a path relative to the Retrofit base URL.
 * The three PUT methods share "api/cards/{id}" and differ only in the field they send.
 * doPostGetCard is the only method here that sets a header itself.
 */
package com.elmera.bidmything.ApiInterfaces;

import com.elmera.bidmything.models.Bookmark.BookmarkResponse;
import com.elmera.bidmything.models.Card.CardResponse;
import com.elmera.bidmything.models.Card.CardsResponse;
import com.elmera.bidmything.models.CardAccessRequest.AccessRequestResponse;
import com.elmera.bidmything.models.CardAccessRequest.AccessRequestsResponse;
import com.elmera.bidmything.models.CommonResponse;
import com.elmera.bidmything.models.item.ItemsResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CardInterface {

    /**
     * Page travels as a string form field, so the caller formats the number, e.g. page 2 is sent
     * as "2".
     */
    @FormUrlEncoded
    @POST("api/cards/list/paged")
    Call<CardsResponse> doPostGetCardsPaged(@Field("user_id") String user_id,
                                                   @Field("page") String page);

    @FormUrlEncoded
    @POST("api/cards/list/all/paged")
    Call<CardsResponse> doPostGetWorldCards(@Field("user_id") String user_id,
                                            @Field("page") String page,
                                            @Field("category_id") String category_id,
                                            @Field("name") String name);

    /**
     * The reply is the list wrapper CardsResponse rather than the single-card CardResponse.
     */
    @FormUrlEncoded
    @POST("api/cards/add")
    Call<CardsResponse> doPostAddCard(@Field("user_id") String user_id,
                                           @Field("name") String name,
                                           @Field("category_id") String category_id);

    /**
     * Only the card id is sent; the reply carries no card data.
     */
    @FormUrlEncoded
    @POST("api/cards/remove")
    Call<CommonResponse> doPostRemoveCard(@Field("card_id") String card_id);

    /**
     * The token is used verbatim as the Authorization header value, so any scheme prefix must
     * already be part of the string.
     */
    @FormUrlEncoded
    @POST("api/cards/view")
    Call<CardResponse> doPostGetCard(@Header("Authorization") String token,
                                     @Field("card_id") String card_id);

    /**
     * {id} is replaced by the path-encoded id, and the int theme goes into the body as its decimal
     * text, e.g. 3 becomes theme=3.
     */
    @FormUrlEncoded
    @PUT("api/cards/{id}")
    Call<CardResponse> doPostUpdateCardTheme(@Path("id") String id,
                                             @Field("theme") int theme);

    /**
     * This uses the same URL and verb as the theme update; only the field name "access" tells the
     * two requests apart.
     */
    @FormUrlEncoded
    @PUT("api/cards/{id}")
    Call<CardResponse> doPostUpdateCardAccess(@Path("id") String id,
                                             @Field("access") String access);

    /**
     * This is a third request on the same PUT path, carrying "statAction" and expecting only a
     * common response.
     */
    @FormUrlEncoded
    @PUT("api/cards/{id}")
    Call<CommonResponse> doPostUpdateCardStat(@Path("id") String id,
                                           @Field("statAction") String statAction);

    /**
     * Items are requested by card_id together with user_id.
     */
    @FormUrlEncoded
    @POST("api/cards/items/list")
    Call<ItemsResponse> doPostGetCardItems(@Field("card_id") String card_id,
                                                  @Field("user_id") String user_id);


    /**
     * Java picks the overload by argument count: six strings select this one, while seven select
     * the variant with fileUrl as the second argument. All parameters are Strings, so swapped
     * arguments still compile.
     */
    @FormUrlEncoded
    @POST("api/cards/items/add")
    Call<ItemsResponse> doPostAddCardItem(@Field("card_id") String card_id,
                                                 @Field("value") String value,
                                                 @Field("label") String label,
                                                 @Field("color") String color,
                                                 @Field("icon") String icon,
                                                 @Field("type_id") String type_id);

    /**
     * This posts to the same path as the six-argument version, with an extra fileUrl field.
     */
    @FormUrlEncoded
    @POST("api/cards/items/add")
    Call<ItemsResponse> doPostAddCardItem(@Field("card_id") String card_id,
                                          @Field("fileUrl") String fileUrl,
                                          @Field("value") String value,
                                          @Field("label") String label,
                                          @Field("color") String color,
                                          @Field("icon") String icon,
                                          @Field("type_id") String type_id);

    /**
     * Items are updated by item_id, not card_id, with the same field set as the add call.
     */
    @FormUrlEncoded
    @POST("api/cards/items/update")
    Call<ItemsResponse> doPostUpdateCardItem(@Field("item_id") String item_id,
                                          @Field("value") String value,
                                          @Field("label") String label,
                                          @Field("color") String color,
                                          @Field("icon") String icon,
                                          @Field("type_id") String type_id);

    /**
     * This overload adds fileUrl as its second argument, mirroring the add overloads.
     */
    @FormUrlEncoded
    @POST("api/cards/items/update")
    Call<ItemsResponse> doPostUpdateCardItem(@Field("item_id") String item_id,
                                             @Field("fileUrl") String fileUrl,
                                             @Field("value") String value,
                                             @Field("label") String label,
                                             @Field("color") String color,
                                             @Field("icon") String icon,
                                             @Field("type_id") String type_id);

    /**
     * Removal is keyed only by item_id.
     */
    @FormUrlEncoded
    @POST("api/cards/items/remove")
    Call<CommonResponse> doPostRemoveCardItem(@Field("item_id") String item_id);

    /**
     * Sends an image URL string, not file bytes.
     */
    @FormUrlEncoded
    @POST("api/cards/profile/add")
    Call<CardResponse> doPostSetCardProfile(@Field("card_id") String card_id,
                                                   @Field("imageUrl") String imageUrl);

    @FormUrlEncoded
    @POST("api/cards/logo/add")
    Call<CardResponse> doPostSetCardLogo(@Field("card_id") String card_id,
                                                   @Field("imageUrl") String imageUrl);

    @FormUrlEncoded
    @POST("api/cards/frontProfile/add")
    Call<CardResponse> doPostSetCardFrontProfile(@Field("card_id") String card_id,
                                            @Field("imageUrl") String imageUrl);

    /**
     * The image to remove is named in the field "image", unlike the add calls that use "imageUrl".
     */
    @FormUrlEncoded
    @POST("api/cards/profile/remove")
    Call<CardResponse> doPostRemoveProfile(@Field("card_id") String card_id,
                                                   @Field("image") String image);

    /**
     * card_id is an int in the path, e.g. 42 gives api/cards/42/request; GET, POST and PUT all
     * share this path.
     */
    @GET("api/cards/{card_id}/request")
    Call<AccessRequestsResponse> doGetCardRequests(@Path("card_id") int card_id);

    @POST("api/cards/{card_id}/request")
    Call<AccessRequestResponse> doPostCardRequestAccess(@Path("card_id") int card_id);

    /**
     * Both ints go into the body as decimal text next to the path card_id.
     */
    @FormUrlEncoded
    @PUT("api/cards/{card_id}/request")
    Call<AccessRequestResponse> doPutCardRequest(@Path("card_id") int card_id,
                                                 @Field("card_request_id") int card_request_id,
                                                 @Field("allowed") int allowed);


    /**
     * Unlike most card calls, card_id here is an int and is converted to text in the form body.
     */
    @FormUrlEncoded
    @POST("api/cards/link/create")
    Call<CardResponse> doPostCreateLink(@Field("card_id") int card_id);

    /**
     * Bookmarks come back as a CardsResponse, the same wrapper used for card lists.
     */
    @FormUrlEncoded
    @POST("api/user/bookmarks/list")
    Call<CardsResponse> doPostGetBookmarks(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("api/user/bookmarks/add")
    Call<BookmarkResponse> doPostAddBookmark(@Field("card_id") String card_id,
                                          @Field("user_id") String user_id);
}

/*
 * Declares the Retrofit endpoints the app calls for login, OTP checks, points, video lists and
 * payments. Every method takes the full request URL through @Url, so no base path is fixed here.
 * Each returns a Call<ResponseBody> and leaves JSON parsing to the caller. POST methods send their
 * arguments as form-encoded fields named by each @Field.
 */
package sollarel.watch.video.statusapp.CommonClass;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Sends the mobile number, device id and email as form fields; the OTP check below sends the
     * same mobile value with the code.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> postLogin(@Url String url,
                                 @Field("mobile") String mobile,
                                 @Field("device_id") String device_id,
                                 @Field("email") String email);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postVerifyOtp(@Url String url,
                                     @Field("mobile") String mobile,
                                     @Field("otp") String otp);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postgetpoint(@Url String url,
                                    @Field("mobile") String mobile);

    /**
     * The text argument goes out under the field name "string", which the next request also uses
     * alongside category_name.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> postgetvideocategory(@Url String url,
                                            @Field("string") String stringData);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postFullScreenVideo(@Url String url,
                                           @Field("category_name") String category_name,
                                           @Field("string") String stringData);

    /**
     * GET requests carry no body, so any query must already be part of the passed URL.
     */
    @GET
    Call<ResponseBody> getRecentPayment(@Url String url);

    @GET
    Call<ResponseBody> getPaytmCoinList(@Url String url);

    /**
     * The status field marks the direction of the point change; creditPointsToServie in Methods
     * sends "CR" here with the stored mobile number.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> postPointDetail(@Url String url,
                                       @Field("point") String point,
                                       @Field("mobile") String mobile,
                                       @Field("status") String status);

    /**
     * Sends payment order details as upper-case form fields, including the merchant id, order and
     * customer ids, amount and callback URL.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> postPaytmApi(@Url String url,
                                    @Field("MID") String MID,
                                    @Field("ORDER_ID") String ORDER_ID,
                                    @Field("CUST_ID") String CUST_ID,
                                    @Field("MOBILE_NO") String MOBILE_NO,
                                    @Field("EMAIL") String EMAIL,
                                    @Field("CHANNEL_ID") String CHANNEL_ID,
                                    @Field("TXN_AMOUNT") String TXN_AMOUNT,
                                    @Field("WEBSITE") String WEBSITE,
                                    @Field("INDUSTRY_TYPE_ID") String INDUSTRY_TYPE_ID,
                                    @Field("CALLBACK_URL") String CALLBACK_URL);

    /**
     * Reports a finished transaction's status, ids, amount, date and currency, together with the
     * user's mobile and points, in one form post.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> postPaytmCallBackApi(@Url String url,
                                            @Field("STATUS") String STATUS,
                                            @Field("ORDERID") String ORDERID,
                                            @Field("TXNAMOUNT") String TXNAMOUNT,
                                            @Field("TXNDATE") String TXNDATE,
                                            @Field("TXNID") String TXNID,
                                            @Field("mobile") String mobile,
                                            @Field("point") String point,
                                            @Field("CURRENCY") String CURRENCY);
}

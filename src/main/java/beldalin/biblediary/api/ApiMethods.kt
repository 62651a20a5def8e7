/*
 * Declares the backend calls as a Retrofit interface that Api turns into an implementation; each
 * method returns an unexecuted Call that the caller must execute or enqueue. Every method except
 * updateFCMToken sends the language in the X-localization header. The two POST calls send
 * form-encoded bodies, and getPrayerByType sends its type id as a query parameter.
 */
package beldalin.biblediary.api

import beldalin.biblediary.model.bibleData.BibleDataModel
import beldalin.biblediary.model.message.MessageModel
import beldalin.biblediary.model.notification.UpdateDeviceTokenResponse
import beldalin.biblediary.model.patron.PatronModel
import beldalin.biblediary.model.prayerByType.PrayerByTypeModel
import beldalin.biblediary.model.prayerTypes.PrayerTypesModel
import beldalin.biblediary.model.prayers.PrayersModel
import beldalin.biblediary.model.splash.SplashModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiMethods {
    @GET(ApiEndPoints.SPLASH)
    fun getSplash(@Header("X-localization") language: String): Call<SplashModel>

    @GET(ApiEndPoints.GET_ALL_BIBLE_DATA)
    fun getAllBibleData(@Header("X-localization") language: String): Call<BibleDataModel>

    @GET(ApiEndPoints.GET_PATRON)
    fun getPatron(@Header("X-localization") language: String): Call<PatronModel>

    @FormUrlEncoded
    @POST(ApiEndPoints.GET_BIBLE_BY_DATE)
    fun getBibleByDate(@Header("X-localization") language: String, @Field(ApiParams.DATE) params: String): Call<BibleDataModel>

    @GET(ApiEndPoints.GET_APP_MSG)
    fun getAppMessage(@Header("X-localization") language: String): Call<MessageModel>

    @GET(ApiEndPoints.GET_ALL_PRAYER_TYPES)
    fun getAllPrayerTypes(@Header("X-localization") language: String): Call<PrayerTypesModel>

    @GET(ApiEndPoints.GET_ALL_PRAYERS)
    fun getAllPrayers(@Header("X-localization") language: String): Call<PrayersModel>

    /**
     * A type id of 3 requests get-prayer-by-type?prayertype_id=3 under the base URL.
     */
    @GET(ApiEndPoints.GET_PRAYER_BY_TYPE)
    fun getPrayerByType(@Header("X-localization") language: String, @Query(ApiParams.PRAYER_TYPE) params: Int): Call<PrayerByTypeModel>

    /**
     * All four values go in the form body; here the language travels as the app_lang field, not as
     * a header.
     */
    @FormUrlEncoded
    @POST(ApiEndPoints.UPDATE_DEVICE_TOKEN)
    fun updateFCMToken(@Field(ApiParams.UNIQUE_ID) uId: String, @Field(ApiParams.FCM_TOKEN) fcmToken: String,
               @Field(ApiParams.app_lang) currentLang: String, @Field(ApiParams.DEVICE_TYPE) deviceType: String): Call<UpdateDeviceTokenResponse>
}

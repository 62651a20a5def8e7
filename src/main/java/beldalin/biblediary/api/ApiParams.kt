/*
 * Names of the form and query parameters that ApiMethods binds through @Field and @Query.
 */
package beldalin.biblediary.api

class ApiParams {
    companion object {
        const val UNIQUE_ID = "unique_id"
        const val FCM_TOKEN = "fcm_token"
        const val app_lang = "app_lang"
        const val DEVICE_TYPE = "device_type"
        const val DATE = "date"
        const val PRAYER_TYPE = "prayertype_id"
    }
}

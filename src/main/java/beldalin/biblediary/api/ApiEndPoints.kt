package beldalin.biblediary.api

class ApiEndPoints {
    companion object {
        /**
         * Retrofit needs this trailing slash; the paths below have no leading slash, so they
         * resolve under /api/. The system property biblediary.api points it at another backend.
         */
        val BASE_URL = System.getProperty("biblediary.api") ?: "https://app-backend.example/api/"
        const val SPLASH = "get-splash-data"
        const val GET_ALL_BIBLE_DATA = "get-all-bibledata"
        const val GET_PATRON = "get-patron"
        const val GET_BIBLE_BY_DATE = "get-bible-by-date"
        const val GET_APP_MSG = "get-app-message"
        const val GET_ALL_PRAYER_TYPES = "get-all-prayertypes"
        const val GET_ALL_PRAYERS = "get-all-prayer"
        const val GET_PRAYER_BY_TYPE = "get-prayer-by-type"
        const val UPDATE_DEVICE_TOKEN = "update-device-token"
    }
}

/*
 * Gathers string and float constants that other code refers to by name; nothing in the class reads
 * them.
 */
package beldalin.biblediary.utils

class AppConstants {

    /**
     * const val inside a companion object makes each value a compile-time constant that is inlined
     * wherever it is used.
     */
    companion object {

        const val BIBLE_SHARED_PREF = "BibleSharedPref"

        /**
         * These keys come in pairs by name, an IS_*_CACHED key followed by the key for the
         * matching data, as IS_BIBLE_CACHED and FULL_BIBLE.
         */
        const val IS_BIBLE_CACHED = "ISBibleCached"

        const val FULL_BIBLE = "FullBibleData"

        const val IS_PATRON_CACHED = "IsPatronCached"

        const val PATRON_DATA = "PatronData"

        const val IS_PRAYER_CACHED = "IsPrayerCached"

        const val ALL_PRAYER = "AllPrayer"

        const val RIBBON_COLOR = "RibbonColor"

        const val IS_MESSAGE_CACHED = "IsMessageCached"

        const val MESSAGE_DATA = "MessageData"

        const val SWAHILI_HEADER = "swah"

        const val FRESH_INSTALL = "FreshInstall"

        const val IS_SPLASH_CACHED = "IsSplashCached"

        const val SPLASH_IMAGE = "SplashImage"

        const val DATE_FROM_CALENDAR = "DateFromCalendar"

        const val DISPLAY_DATE = "DisplayDate"

        const val CAL_DAY = "CalDay"

        const val CAL_MONTH = "CalMonth"

        const val CAL_YEAR = "CalYear"

        /**
         * Both sizes are Float values; the large size is 4 above the normal 18.
         */
        const val NORMAL_FONT_SIZE = 18.0f

        const val LARGE_FONT_SIZE = 22.0f

        /**
         * The colour values are lowercase words, so an exact String equality check against them is
         * case-sensitive.
         */
        const val PURPLE = "purple"

        const val ORANGE = "orange"

        const val GREEN = "green"

        const val RED = "red"

        const val SILVER = "silver"

        const val WHITE = "white"

        const val FCM_TOKEN_FROM_SERVER = "FCMTokenFromServer"
    }
}

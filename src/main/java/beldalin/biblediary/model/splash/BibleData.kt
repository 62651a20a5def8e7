/*
 * Holds one item of daily content: a reference, its text, an optional title and an integer
 * category that uses the codes in BIBtype.
 */
package beldalin.biblediary.model.splash

class BibleData(
        var _referenceData: String,
        var _content: String,
        type: Int,
        var _titleData: String?) {

    /**
     * Each public property is copied once from the matching constructor property, so later changes
     * to one are not seen by the other.
     */
    var referenceData: String = _referenceData
    var content: String = _content
    var titleData: String? = _titleData
    var bibleType : Int = type


    /**
     * Codes 1 to 10 meant for bibleType; nothing here checks that a value lies in that range.
     */
    interface BIBtype {
        companion object{
            const val FIRST_READING = 1
            const val PSALMS = 2
            const val SECOND_READING = 3
            const val GOSPEL_ACC = 4
            const val GOSPEL = 5
            const val PRAYER_OF_FAITH = 6
            const val REFLECTIONS = 7
            const val SAINT_OF_THE_DAY = 8
            const val DAILY_QUOTES = 9
            const val MUSINGS = 10
        }
    }
}

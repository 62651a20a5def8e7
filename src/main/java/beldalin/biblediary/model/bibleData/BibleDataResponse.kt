/*
 * Holds one dated entry of readings, psalm, gospel, reflections and prayers as plain nullable
 * values, with no behaviour of its own.
 */
package beldalin.biblediary.model.bibleData

/**
 * Every property is a nullable var, so an instance can be built with any field null and changed
 * after creation. The generated equals, hashCode, toString and copy cover every constructor
 * property, so two entries are equal only when all their fields match.
 */
data class BibleDataResponse(
    var dataId: Int?,
    var date: String?,
    var ribbonColor: String?,
    var weekDescription: String?,
    var psalter: String?,
    var saintOfTheDay: String?,
    var significanceOfTheDay: String?,
    var firstReadingReference: String?,
    var firstReadingTitle: String?,
    var firstReadingText: String?,
    var psalmReference: String?,
    var psalmText: String?,
    var psalmResponse: String?,
    var secondReadingReference: String?,
    var secondReadingTitle: String?,
    var secondReadingText: String?,
    var gospelReference: String?,
    var gospelTitle: String?,
    var gospelText: String?,
    var reflectionText: String?,
    var readText: String?,
    var reflectText: String?,
    var prayText: String?,
    var actText: String?,
    var intercessoryPrayer: String?,
    var dailyQuote: String?,
    var updated_at: String?,
    var created_at: String?,
    var gospel_accumulation: String?,
    var prayer_faith: String?,
    var gospelAcclemation: String?,
    var prayerFaith: String?,
    var saintOfTheDayText: String?
)

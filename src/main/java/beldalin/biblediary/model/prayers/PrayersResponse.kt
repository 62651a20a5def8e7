/*
 * Same fields as PrayerByTypeResponse plus prayer_audio; every field is nullable.
 */
package beldalin.biblediary.model.prayers

data class PrayersResponse(
    var idprayers: Int?,
    var prayer: String?,
    var title: String?,
    var subtitle: String?,
    var text: String?,
    var prayer_audio: String?,
    var orderno: Int?

)

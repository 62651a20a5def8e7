/*
 * One prayer type holding an id and a name, both nullable.
 */
package beldalin.biblediary.model.prayerTypes

data class PrayerTypesResponse(
    var id: Int?,
    var name: String?
)

/*
 * One prayer entry; every field is nullable, so readers must handle null values.
 */
package beldalin.biblediary.model.prayerByType

data class PrayerByTypeResponse(
    var idprayers:Int?,
    var prayer:String?,
    var title:String?,
    var subtitle:String?,
    var text:String?,
    var orderno:Int?
)

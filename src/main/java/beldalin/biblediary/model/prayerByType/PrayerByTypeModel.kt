/*
 * Wraps a response whose JSON "data" array Moshi maps into prayerByTypeResponse entries.
 */
package beldalin.biblediary.model.prayerByType

import beldalin.biblediary.model.BaseResponse

import com.squareup.moshi.Json

data class PrayerByTypeModel(
    @field:Json(name = "data")
    var prayerByTypeResponse: List<PrayerByTypeResponse>
) : BaseResponse()

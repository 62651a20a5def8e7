/*
 * Wraps a response whose JSON "prayertypes" array Moshi maps into prayer type entries.
 */
package beldalin.biblediary.model.prayerTypes

import beldalin.biblediary.model.BaseResponse

import com.squareup.moshi.Json

data class PrayerTypesModel(
    @field:Json(name = "prayertypes")
    var prayerTypesResponse: List<PrayerTypesResponse>
) : BaseResponse()

/*
 * Wraps a response whose JSON "data" array Moshi maps into allPrayersModel entries.
 */
package beldalin.biblediary.model.prayers

import beldalin.biblediary.model.BaseResponse

import com.squareup.moshi.Json

data class PrayersModel(
    @field:Json(name = "data")
    var allPrayersModel: List<PrayersResponse>
) : BaseResponse()

/*
 * Parses a bible-data response, mapping the JSON "data" array to bibleDataResponse alongside the
 * inherited status fields.
 */
package beldalin.biblediary.model.bibleData

import beldalin.biblediary.model.BaseResponse
import com.squareup.moshi.Json

data class BibleDataModel(@field:Json(name = "data") var bibleDataResponse: List<BibleDataResponse>) : BaseResponse()

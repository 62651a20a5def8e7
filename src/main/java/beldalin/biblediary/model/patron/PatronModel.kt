/*
 * Moshi maps the reply's "data" object into a nullable PatronResponse, alongside the BaseResponse
 * fields.
 */
package beldalin.biblediary.model.patron

import beldalin.biblediary.model.BaseResponse

import com.squareup.moshi.Json

data class PatronModel(
    @Json(name = "data")
    var data: PatronResponse?
    ) : BaseResponse()

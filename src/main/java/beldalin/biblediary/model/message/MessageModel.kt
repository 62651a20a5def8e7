/*
 * Wraps a server reply: Moshi maps its JSON "data" object into messageResponse, alongside the
 * BaseResponse fields.
 */
package beldalin.biblediary.model.message

import beldalin.biblediary.model.BaseResponse

import com.squareup.moshi.Json

data class MessageModel(
    @field:Json(name = "data")
    var messageResponse: MessageResponse
) : BaseResponse()

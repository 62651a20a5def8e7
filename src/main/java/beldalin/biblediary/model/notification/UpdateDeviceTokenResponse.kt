/*
 * Token-update reply that pairs android_swah with a non-null data record, plus the BaseResponse
 * fields.
 */
package beldalin.biblediary.model.notification

import beldalin.biblediary.model.BaseResponse

data class UpdateDeviceTokenResponse(
    var android_swah:String?,
    var data:UpdateDeviceTokenModel
):BaseResponse()

/*
 * Wraps a SplashResponse as the data field of a BaseResponse.
 */
package beldalin.biblediary.model.splash

import beldalin.biblediary.model.BaseResponse

data class SplashModel(var data : SplashResponse) : BaseResponse()

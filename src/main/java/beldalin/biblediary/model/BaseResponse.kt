/*
 * Common API response fields; a response counts as a success only when status equals 1.
 */
package beldalin.biblediary.model

open class BaseResponse {
    lateinit var message: String
        private set
    var status: Int = 0
        private set

    val isSuccess: Boolean
        get() = status == 1
}

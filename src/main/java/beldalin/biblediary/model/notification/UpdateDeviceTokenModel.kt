/*
 * Device-token record whose snake_case property names match the JSON keys; only id is non-null.
 */
package beldalin.biblediary.model.notification

data class UpdateDeviceTokenModel(
    var unique_id: String?,
    var fcm_token: String?,
    var device_type: String?,
    var updated_at: String?,
    var created_at: String?,
    var id: Int
)

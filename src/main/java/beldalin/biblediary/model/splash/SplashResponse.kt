/*
 * Carries one splash record; every field except language is nullable.
 */
package beldalin.biblediary.model.splash

data class SplashResponse(
        var id: Int?,
        var message: String?,
        var language: String,
        var image: String?,
        var created_at: String?,
        var updated_at: String?
)

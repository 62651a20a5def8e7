/*
 * Patron entry whose fields are all nullable and named like their snake_case JSON keys, with dates
 * kept as plain strings.
 */
package beldalin.biblediary.model.patron

data class PatronResponse(
    var id: Int?,
    var patron_name: String?,
    var patron_date: String?,
    var patron_text: String?,
    var patron_image: String?,
    var created_at: String?,
    var updated_at: String?
)

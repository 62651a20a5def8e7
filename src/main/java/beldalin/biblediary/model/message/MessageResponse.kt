/*
 * Holds the message payload, and text is nullable, so callers must handle a missing message.
 */
package beldalin.biblediary.model.message

data class MessageResponse(
    var text: String?
)

/*
 * Row of the quickNote table; title and message come from the constructor.
 */
package beldalin.biblediary.roomDB.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "quickNote")
data class QuickNoteModel(
        var title: String?,
        var message: String?
) {
    /**
     * Left at 0 so that Room assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id : Int = 0
}

/*
 * Room data-access interface for the quickNote table: list every note, insert one, or update or
 * delete one by id.
 */
package beldalin.biblediary.roomDB.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import beldalin.biblediary.roomDB.model.QuickNoteModel

@Dao
interface QuickNoteDao {

    @Query("SELECT * FROM quickNote")
    suspend fun getAllQNotes() : List<QuickNoteModel>

    @Insert
    suspend fun addQNote(quickNoteModel: QuickNoteModel)

    /**
     * Update and delete are not suspend functions, so callers must run them off the main thread
     * unless the database allows main-thread queries.
     */
    @Query("UPDATE quickNote SET title = :title, message = :message WHERE id = :noteID")
    fun updateQNote(noteID: Int, title:String, message:String)

    @Query("DELETE FROM quickNote WHERE id = :noteID")
    fun deleteQNote(noteID: Int)
}

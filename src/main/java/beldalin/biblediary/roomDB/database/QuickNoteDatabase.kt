/*
 * Room database at schema version 1 that holds only the quickNote table; Room generates the body
 * of getQNoteDao.
 */
package beldalin.biblediary.roomDB.database

import androidx.room.Database
import androidx.room.RoomDatabase

import beldalin.biblediary.roomDB.dao.QuickNoteDao
import beldalin.biblediary.roomDB.model.QuickNoteModel

/**
 * exportSchema = false means no schema file is written at build time.
 */
@Database(entities = [QuickNoteModel::class], version = 1, exportSchema = false)
abstract class QuickNoteDatabase: RoomDatabase() {
    abstract fun getQNoteDao(): QuickNoteDao
}

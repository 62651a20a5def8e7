/*
 * Lazily builds a Room database file named QNoteDB and hands it out, reusing it on later calls.
 * Callers get a client, then ask it for the database with a Context.
 */
package beldalin.biblediary.roomDB.databaseClient

import android.content.Context

import androidx.room.Room

import beldalin.biblediary.roomDB.database.QuickNoteDatabase

class QuickNoteDBClient {

    companion object {
        private var instance: QuickNoteDBClient? = null
    }

    /**
     * The lock is this client object, so the null check and the creation run as one step.
     */
    @Synchronized
    fun getInstance(): QuickNoteDBClient?{
        if (instance == null)
            instance = QuickNoteDBClient()
        return instance
    }

    /**
     * Cached on each client object rather than in the companion, so each client builds its own
     * database on its first call.
     */
    private var quickNoteDatabase: QuickNoteDatabase? = null

    fun getQNoteDB(context: Context) : QuickNoteDatabase? {
        if (quickNoteDatabase == null)
            quickNoteDatabase = Room.databaseBuilder(context, QuickNoteDatabase::class.java, "QNoteDB").build()
        return quickNoteDatabase
    }
}

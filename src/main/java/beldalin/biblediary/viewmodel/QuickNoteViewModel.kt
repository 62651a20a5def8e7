package beldalin.biblediary.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import beldalin.biblediary.roomDB.databaseClient.QuickNoteDBClient
import beldalin.biblediary.roomDB.model.QuickNoteModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickNoteViewModel : ViewModel() {

    private lateinit var qNoteList: MutableLiveData<List<QuickNoteModel>>

    fun addQuickNote(context: Context, title: String, message: String) {
        viewModelScope.launch(Dispatchers.IO){
            val newNote = QuickNoteModel(title, message)
            // If any call in the chain returns null, the note is not saved.
            QuickNoteDBClient().getInstance()?.getQNoteDB(context)?.getQNoteDao()?.addQNote(newNote)

            //check what is the current thread for this task:

            Log.e("AddingThreadName", Thread.currentThread().name)
        }
    }

    fun getAllQuickNote(context: Context): MutableLiveData<List<QuickNoteModel>> {
        // Each call creates a new LiveData, so earlier returned instances get no more updates.
        qNoteList = MutableLiveData()
        viewModelScope.launch(Dispatchers.IO) {
            val quickNoteDBClient = QuickNoteDBClient()
            // LiveData.value may only be set on the main thread, so this block switches there. The
            // DAO query inside it is a suspend call, which Room runs on its own executor. If any
            // call in the chain returns null, the list becomes null.
            withContext(Dispatchers.Main) {
                qNoteList.value = quickNoteDBClient.getInstance()?.getQNoteDB(context)?.getQNoteDao()?.getAllQNotes()
            }

           //check what is the current thread for this task:
            Log.e("FetchingThreadName", Thread.currentThread().name)
        }
        // This returns before the load finishes, so observers see the list only once it arrives.
        return qNoteList
    }

    fun deleteQuickNote(context: Context, id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            QuickNoteDBClient().getInstance()?.getQNoteDB(context)?.getQNoteDao()?.deleteQNote(id)
            Log.e("Deleting thread", Thread.currentThread().name)
        }
    }
}

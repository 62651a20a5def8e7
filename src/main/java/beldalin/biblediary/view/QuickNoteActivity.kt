/*
 * Lists quick notes from QuickNoteViewModel in a RecyclerView, lets the reader pick normal or
 * large text, opens AddQuickNoteActivity to add a note, and deletes a note when its row is swiped
 * left or right. Each load observes LiveData from the view model and, on every emission, builds a
 * new QuickNoteAdapter over the list at the chosen size. qNoteList holds the same list the adapter
 * shows, so a swiped row's position maps back to a note id. initPrimaryFeatures must run first
 * because it creates the view model and the layout manager that loading relies on.
 */
package beldalin.biblediary.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import beldalin.biblediary.R
import beldalin.biblediary.adapter.QuickNoteAdapter
import beldalin.biblediary.roomDB.model.QuickNoteModel
import beldalin.biblediary.utils.BibleUtils
import beldalin.biblediary.viewmodel.QuickNoteViewModel
import beldalin.biblediary.utils.AppConstants
import kotlinx.android.synthetic.main.activity_quick_note.*

class QuickNoteActivity : BaseActivity() {

    // This must stay the same list the adapter shows, so that a swiped adapter position indexes
    // the right note.
    private lateinit var qNoteList: List<QuickNoteModel>
    private lateinit var quickNoteAdapter: QuickNoteAdapter
    private lateinit var quickNoteViewModel: QuickNoteViewModel
    private lateinit var simpleItemTouchCallback: ItemTouchHelper.Callback
    private lateinit var itemTouchHelper: ItemTouchHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_note)
        initPrimaryFeatures()

        ivHome.setOnClickListener {
            goToMainMenuActivity(this)
        }

        ivSmallFont.setOnClickListener {
            // The font buttons query the notes again instead of resizing the views, because the
            // size is fixed in the adapter's constructor.
            getAllQuickNote(AppConstants.NORMAL_FONT_SIZE)
        }

        ivLargeFont.setOnClickListener {
            getAllQuickNote(AppConstants.LARGE_FONT_SIZE)
        }

        val include: View = findViewById(R.id.includeQNote)
        setRibbonColor(include)

        // Until the first emission arrives, qNoteList is the empty list set in
        // initPrimaryFeatures.
        getAllQuickNote(AppConstants.NORMAL_FONT_SIZE)
        initSwipeFeature()

        ivAddQuickNote.setOnClickListener {
            val intent = Intent(this, AddQuickNoteActivity::class.java)
            startActivity(intent)
        }
    }

    override fun initPrimaryFeatures() {
        sharedPreferences = getSharedPreferences("BibleSharedPref", Context.MODE_PRIVATE)
        // This hint is shown each time the screen is created.
        BibleUtils.showSnackMessage(this, "Swipe kushoto / kulia ili kufuta vidokezo", android.R.color.holo_green_dark)
            .show()

        qNoteList = ArrayList()
        quickNoteViewModel = ViewModelProvider(this).get(QuickNoteViewModel::class.java)
        val layoutManager = LinearLayoutManager(this)
        recyclerQuickNote.layoutManager = layoutManager
    }

    // Swiping a note left or right deletes it
    private fun initSwipeFeature() {
        // Drag flags of 0 turn off reordering, so only horizontal swipes are handled.
        simpleItemTouchCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The adapter position indexes qNoteList directly; for example, swiping the third
                // row deletes qNoteList[2].id.
                val position = viewHolder.adapterPosition
                deleteQNote(qNoteList[position].id)
            }
        }

        itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
        itemTouchHelper.attachToRecyclerView(recyclerQuickNote)
    }

    private fun getAllQuickNote(fontSize: Float) {
        // With this activity as the lifecycle owner, updates arrive only while it is at least
        // started, and the observer is removed when it is destroyed.
        quickNoteViewModel.getAllQuickNote(this).observe(this, object : Observer<List<QuickNoteModel>> {
            override fun onChanged(t: List<QuickNoteModel>?) {
                // On a null or empty result, the list is emptied and the message is shown.
                if (t != null && t.isNotEmpty()) {
                    qNoteList = t
                    quickNoteAdapter = QuickNoteAdapter(qNoteList, fontSize)
                    recyclerQuickNote.adapter = quickNoteAdapter
                    quickNoteAdapter.notifyDataSetChanged()
                } else {
                    qNoteList = ArrayList()
                    // A new empty adapter replaces the old one, so deleting the last note clears
                    // the rows still on screen.
                    recyclerQuickNote.adapter = QuickNoteAdapter(qNoteList, fontSize)
                    BibleUtils.showSnackMessage(
                        this@QuickNoteActivity,
                        "Haujaongeza madokezo yoyote",
                        android.R.color.holo_red_dark
                    ).show()
                }
            }
        })
    }

    private fun deleteQNote(id: Int) {
        // The delete goes through the view model. The list is then reloaded at normal size, so a
        // large-size choice is reset after every delete.
        quickNoteViewModel.deleteQuickNote(this, id)
        getAllQuickNote(AppConstants.NORMAL_FONT_SIZE)
    }

    override fun onBackPressed() {
        // After the default back handling finishes this activity, goToMainMenuActivity opens the
        // main menu.
        super.onBackPressed()
        goToMainMenuActivity(this)
    }

}

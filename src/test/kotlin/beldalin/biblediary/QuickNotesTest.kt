/*
 * Drives the quick-note screens under Robolectric through AppHost. A note is typed into the add
 * screen and saved with its button. The test then checks the Room database, read directly through
 * QuickNoteDBClient, and the list screen's RecyclerView. A save may finish after the click
 * returns, so checks poll with AppHost.runUntil, which steps the main looper and opens each
 * activity the app starts. AppHost.reset before each test clears the database client's cached
 * instance, the snackbar queue and the recorded screens and messages.
 */
package beldalin.biblediary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import beldalin.biblediary.roomDB.databaseClient.QuickNoteDBClient
import beldalin.biblediary.view.AddQuickNoteActivity
import beldalin.biblediary.view.QuickNoteActivity
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class QuickNotesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppHost.reset()

    /**
     * runBlocking lets the test call the DAO from its own thread and wait for the result. The
     * titles come back in the order the DAO returns them.
     */
    private fun savedTitles() = runBlocking {
        QuickNoteDBClient().getQNoteDB(app)!!.getQNoteDao().getAllQNotes().map { it.title }
    }

    /**
     * Opens a fresh add screen for each note and returns it, so refusal checks can look at its
     * snackbar.
     */
    private fun addNote(title: String, message: String): Activity {
        val add = AppHost.open(Intent(app, AddQuickNoteActivity::class.java))
        add.findViewById<EditText>(R.id.etQNoteTitle)!!.setText(title)
        add.findViewById<EditText>(R.id.etQNoteMessage)!!.setText(message)
        add.findViewById<View>(R.id.btAddQNote)!!.performClick()
        return add
    }

    private fun rows(list: Activity): List<String> {
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerQuickNote)!!
        // The condition never holds, so this is a fixed wait of two looper steps before the
        // attached rows are read.
        AppHost.runUntil(2) { false }
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.tvQNoteTitle)!!.text.toString() }
    }

    @Test
    fun twoNotesAddedFromTheScreenAreSavedAndListed() {
        addNote("Sala ya asubuhi", "Kumbuka kuomba")
        // Waits for the first save to land before adding the second note.
        assertTrue(AppHost.runUntil { savedTitles().size == 1 })
        addNote("Somo", "Soma Isaya 7")
        assertTrue(AppHost.runUntil { savedTitles().size == 2 })
        // After the second save, AppHost opened the list screen the app started and appended it to
        // screens.
        val list = AppHost.screens.last()
        assertTrue(list is QuickNoteActivity)
        assertTrue(AppHost.runUntil { rows(list) == listOf("Sala ya asubuhi", "Somo") })
    }

    @Test
    fun anEmptyBlankOrSpaceLedTitleOrMessageIsRefused() {
        // Each title case carries a valid message, and each message case a valid title, so every
        // row tests one field. A title or message that is empty, blank or starts with a space is
        // refused.
        for ((title, message, refusal) in listOf(
            Triple("", "ujumbe", "tafadhali ingiza kichwa halali"),
            Triple("   ", "ujumbe", "tafadhali ingiza kichwa halali"),
            Triple(" Kichwa", "ujumbe", "tafadhali ingiza kichwa halali"),
            Triple("Kichwa", "", "tafadhali ingiza ujumbe halali"),
            Triple("Kichwa", " ujumbe", "tafadhali ingiza ujumbe halali"))) {
            val add = addNote(title, message)
            // Two steps let the refusal snackbar show and be recorded.
            AppHost.runUntil(2) { false }
            assertEquals(refusal, AppHost.messages.last())
            // A refusal shown while another is up waits behind it, held only weakly by the snackbar
            // queue, and is lost if the garbage collector runs meanwhile: each try waits for the last.
            assertTrue(AppHost.runUntil { add.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text) == null })
        }
        // No activity was started, which shows that no refused note reached the list screen.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(emptyList<String>(), savedTitles())
    }

    @Test
    fun tappingTheBackgroundHidesTheKeyboard() {
        val add = AppHost.open(Intent(app, AddQuickNoteActivity::class.java))
        val title = add.findViewById<EditText>(R.id.etQNoteTitle)!!
        val keyboard = add.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        title.requestFocus()
        // Sets the activity's current focus explicitly, so code that reads currentFocus finds the
        // title field.
        shadowOf(add).setCurrentFocus(title)
        // The keyboard is shown first, so the final assertion shows a change.
        keyboard.showSoftInput(title, 0)
        add.findViewById<View>(R.id.layoutAddQNote)!!.performClick()
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun theListTogglesResizesDeletesBySwipeAndOpensAddNote() {
        val list = AppHost.open(Intent(app, QuickNoteActivity::class.java))
        // With an empty database, the list screen shows this message.
        assertTrue(AppHost.runUntil { AppHost.messages.contains("Haujaongeza madokezo yoyote") })
        addNote("Kwanza", "Ujumbe wa kwanza")
        addNote("Pili", "Ujumbe wa pili")
        assertTrue(AppHost.runUntil { savedTitles().size == 2 })

        list.findViewById<View>(R.id.ivLargeFont)!!.performClick()
        assertTrue(AppHost.runUntil { rows(list).size == 2 })
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerQuickNote)!!
        val row = recycler.getChildAt(0)
        // textSize is in pixels, so 22 matches only where the density scale is 1, as on
        // Robolectric's default screen.
        assertEquals(22f, row.findViewById<TextView>(R.id.tvQNoteTitle)!!.textSize)
        val message = row.findViewById<TextView>(R.id.tvQNoteContent)!!
        assertEquals("Ujumbe wa kwanza", message.text.toString())
        // Each tap on a row toggles its message between visible and gone.
        row.performClick()
        assertEquals(View.VISIBLE, message.visibility)
        row.performClick()
        assertEquals(View.GONE, message.visibility)

        // The swipe callback is a private field of the activity, read by reflection. onSwiped is
        // then called directly, as ItemTouchHelper would call it after a left swipe.
        val swipe = ReflectionHelpers.getField<ItemTouchHelper.Callback>(list, "simpleItemTouchCallback")
        swipe.onSwiped(recycler.getChildViewHolder(row), ItemTouchHelper.LEFT)
        // The swiped first row, the note titled Kwanza, is deleted from the database.
        assertTrue(AppHost.runUntil { savedTitles() == listOf("Pili") })
        // A newly opened list screen reads the database again and lists only the remaining note.
        assertEquals(listOf("Pili"), rows(AppHost.open(Intent(app, QuickNoteActivity::class.java))))

        list.findViewById<View>(R.id.ivAddQuickNote)!!.performClick()
        // Read with no looper step since the click, so AppHost has not taken the intent off the
        // queue.
        assertEquals(AddQuickNoteActivity::class.java.name, nextScreen())
        list.onBackPressed()
        assertEquals("beldalin.biblediary.view.MainMenuActivity", nextScreen())
    }
}

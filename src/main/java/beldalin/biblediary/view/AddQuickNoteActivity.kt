/*
 * Collects a quick note title and message, checks both, saves them through QuickNoteViewModel and
 * then opens QuickNoteActivity. onCreate inflates the layout before initPrimaryFeatures, because
 * that method looks up the button and layout by id and attaches the click and global-layout
 * listeners. The activity acts as its own click listener and keyboard listener: taps on the button
 * validate and save, taps on the background clear focus and hide the keyboard. A layout observer
 * estimates the keyboard height on each layout pass and feeds it to OnKeyBoardAppear, which pads
 * the form's bottom so the fields sit above the keyboard. The font icons are hidden on this
 * screen.
 */
package beldalin.biblediary.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import beldalin.biblediary.R
import beldalin.biblediary.interfaces.KeyboardApperanceListener
import beldalin.biblediary.utils.BibleUtils
import beldalin.biblediary.viewmodel.QuickNoteViewModel
import android.os.Bundle

class AddQuickNoteActivity : BaseActivity(), View.OnClickListener, KeyboardApperanceListener {

    /**
     * Points at this activity once initPrimaryFeatures runs; it is the receiver passed to
     * keyboardListener.
     */
    private lateinit var keyboardApperanceListener: KeyboardApperanceListener
    /**
     * Theme action bar height in pixels, read once in initPrimaryFeatures.
     */
    private var mActionBarSize: Int = 0
    private lateinit var quickNoteViewModel: QuickNoteViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_quick_note)
        initPrimaryFeatures()
        val ribbon = findViewById<View>(R.id.includeAddQNote)
        setRibbonColor(ribbon)

        val mHome = findViewById<ImageView>(R.id.ivHome)
        mHome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                goToMainMenuActivity(this@AddQuickNoteActivity)

            }

        })
        val largeFont = findViewById<ImageView>(R.id.ivLargeFont)
        largeFont.visibility = View.INVISIBLE

        val smallFont = findViewById<ImageView>(R.id.ivSmallFont)
        smallFont.visibility = View.INVISIBLE
    }

    @SuppressLint("CommitPrefEdits")
    override fun initPrimaryFeatures() {
        mActionBarSize = getDefaultActionBarSize()
        keyboardApperanceListener = this
        sharedPreferences = getSharedPreferences("BibleSharedPref", Context.MODE_PRIVATE)


        val addNote = findViewById<Button>(R.id.btAddQNote)
        addNote.setOnClickListener(this)

        val addQnoteLayout = findViewById<ConstraintLayout>(R.id.layoutAddQNote)
        addQnoteLayout.setOnClickListener(this)

        keyboardListener(beldalin.biblediary.swahili.R.id.layoutAddQNote, this, keyboardApperanceListener)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            beldalin.biblediary.swahili.R.id.btAddQNote -> {
                BibleUtils.hideSoftKeyboard(this)
                // A title is rejected when it is empty, blank or begins with a space, so " Note"
                // fails while "Note " passes; the message gets the same three checks only after
                // the title passes.
                if ((findViewById<EditText>(R.id.etQNoteTitle).text.isNullOrEmpty()) || (findViewById<EditText>(R.id.etQNoteTitle).text.isBlank()) || (findViewById<EditText>(R.id.etQNoteTitle).text.startsWith(" "))
                ) {
                    BibleUtils.showSnackMessage(
                        this,
                        "tafadhali ingiza kichwa halali",
                        android.R.color.holo_red_dark
                    ).show()
                } else if ((findViewById<EditText>(R.id.etQNoteMessage).text.isNullOrEmpty()) || (findViewById<EditText>(R.id.etQNoteMessage).text.isBlank()) || (findViewById<EditText>(R.id.etQNoteMessage).text.startsWith(
                        " "
                    ))
                ) {
                    BibleUtils.showSnackMessage(
                        this,
                        "tafadhali ingiza ujumbe halali",
                        android.R.color.holo_red_dark
                    ).show()

                } else {
                    // The ViewModel is fetched only once both fields pass, scoped to this
                    // activity.
                    quickNoteViewModel = ViewModelProvider(this).get(QuickNoteViewModel::class.java)

                    quickNoteViewModel.addQuickNote(
                        this,
                        findViewById<EditText>(R.id.etQNoteTitle).text.toString(),
                        findViewById<EditText>(R.id.etQNoteMessage).text.toString()
                    )

                    BibleUtils.showSnackMessage(
                        this,
                        "Kumbuka imefanikiwa",
                        android.R.color.holo_green_dark
                    ).show()

                    val intent = Intent(this, QuickNoteActivity::class.java)
                    startActivity(intent)

                }
            }
            beldalin.biblediary.swahili.R.id.layoutAddQNote -> {
                // Tapping the background moves focus off the text fields to the layout before
                // hiding the keyboard.
                findViewById<ConstraintLayout>(R.id.layoutAddQNote).requestFocus()
                BibleUtils.hideSoftKeyboard(this)
            }

        }
    }

    override fun OnKeyBoardAppear(appeared: Boolean, keyHeight: Int) {

        if (appeared) {
            // An 800px keyboard gives 840px of bottom padding, lifting the form's content clear of
            // it; when hidden the padding returns to zero.
            findViewById<ConstraintLayout>(R.id.layoutAddQNote).setPadding(0, 0, 0, keyHeight + 40)
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            params.setMargins(0, mActionBarSize, 0, keyHeight)
        } else {
            findViewById<ConstraintLayout>(R.id.layoutAddQNote).setPadding(0, 0, 0, 0)
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            params.setMargins(-1, mActionBarSize, -1, 0)
        }
    }

    // Reports the keyboard as shown when the visible frame shrinks by more than 100px
    private fun keyboardListener(
        layoutID: Int,
        activity: Activity,
        appearanceListener: KeyboardApperanceListener,
    ) {

        // The listener runs after every layout pass, so OnKeyBoardAppear can be called many times
        // with the same height; repeated calls leave the same padding.
        findViewById<View>(layoutID)?.viewTreeObserver?.addOnGlobalLayoutListener {
            val r = Rect()
            val display = activity.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            activity.window.decorView.getWindowVisibleDisplayFrame(r)
            // Height of the display minus the bottom of the visible frame: with a 2000px display
            // and a visible bottom of 1200, keyHeight is 800 and counts as shown.
            val keyHeight = size.y - r.bottom

            Log.e("keyHeight", keyHeight.toString())
            if (keyHeight > 100) {
                appearanceListener.OnKeyBoardAppear(true, keyHeight)
            } else {
                appearanceListener.OnKeyBoardAppear(false, keyHeight)
            }
        }
    }

    private fun getDefaultActionBarSize(): Int {
        val styledAttributes = theme.obtainStyledAttributes(
            intArrayOf(R.attr.actionBarSize)
        )
        // Falls back to 0 when the theme does not define actionBarSize; recycle comes after the
        // read because the array must not be used once returned.
        val actionBarSize = styledAttributes.getDimension(0, 0F).toInt()
        styledAttributes.recycle()
        Log.e("action", actionBarSize.toString())
        return actionBarSize
    }
}

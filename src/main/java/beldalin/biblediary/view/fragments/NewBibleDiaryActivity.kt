/*
 * Shows one day's readings on an Android screen: it takes a date, finds that date's entry in a
 * JSON list cached in shared preferences (or calls getAllBibleData when the ISBibleCached flag is
 * false), and renders it as swipeable ViewPager pages and into a set of fixed text views. Sections
 * are numbered 1 to 10; currentMenu holds the selected one, and setBibileDiaryFontColors
 * highlights the matching chip in a horizontal strip. getOfflineBibleData rebuilds bibleDataPages
 * and bibleHashMap through createData and records which optional sections exist, which
 * bibleToRight and bibleToLeft read to step over hidden sections. The calendar field holds the
 * current date, and datePicked and simpleDateFormat must be set by initPrimaryFeatures before any
 * load. A TextToSpeech engine reads the shown text aloud and is released in onDestroy.
 */
package beldalin.biblediary.view.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.widget.DatePicker
import android.widget.HorizontalScrollView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import beldalin.biblediary.R
import beldalin.biblediary.adapter.ViewPagerAdapter
import beldalin.biblediary.interfaces.BibleMenuClickedListener
import beldalin.biblediary.model.BibleDataAdapterModel
import beldalin.biblediary.model.bibleData.BibleDataResponse
import beldalin.biblediary.model.splash.BibleData
import beldalin.biblediary.utils.BibleUtils
import beldalin.biblediary.utils.swipe.OnSwipeTouchListener
import beldalin.biblediary.view.BaseActivity
import beldalin.biblediary.utils.AppConstants

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_new_bible_diary.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Acts as the click listener for the date, share, play and section chip views wired in
 * initPrimaryFeatures, and as BibleMenuClickedListener for section taps reported through
 * onBibleMenuClicked.
 */
class NewBibleDiaryActivity : BaseActivity(), View.OnClickListener, BibleMenuClickedListener {

    private lateinit var bibleDataList: MutableList<BibleDataAdapterModel>
    /**
     * One formatter serves two patterns: date handlers switch it to "MMM, EEEE" and then back to
     * "yyyy-MM-dd", and the font buttons and date picker format calendar.time with it to get the
     * lookup key, so it has to be left on "yyyy-MM-dd" after every use.
     */
    private lateinit var simpleDateFormat: SimpleDateFormat
    /**
     * Fixed "yyyy-MM-dd" formatter; incrementDate and decrementDate build datePicked with it, so
     * their key does not depend on the pattern simpleDateFormat was last left on.
     */
    private lateinit var apiDateFormat: SimpleDateFormat
    /**
     * Built in onCreate and handed to each DatePickerDialog opened from ivDateChooserBible.
     */
    private lateinit var onDateSetListener: DatePickerDialog.OnDateSetListener
    /**
     * Holds the selected day; every date change mutates this one instance, and both datePicked and
     * the header text are derived from it.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Date key in yyyy-MM-dd form, compared by exact string equality with each cached entry's
     * date; initPrimaryFeatures sets it to today before onCreate first reads it.
     */
    private lateinit var datePicked: String
    /**
     * Created in onCreate before the first load, because getOfflineBibleData passes it into each
     * new ViewPagerAdapter and a lateinit read before assignment throws.
     */
    private lateinit var textToSpeech: TextToSpeech
    /**
     * True while the play/stop button is in its stop state; changed by taps on ivPlayStop and by
     * the utterance progress callbacks.
     */
    private var isBiblePlaying: Boolean = false
    /**
     * Section numbers follow the chip handlers in onClick: 1 first reading, 2 psalms, 3 second
     * reading, 4 gospel acclamation, 5 gospel, 6 prayer of the faithful, 7 reflect, 8 day, 9
     * quotes, 10 musings.
     */
    private var currentMenu: Int = 1//by default first bible data
    /**
     * Passed to every load so the pages and text views keep the size picked with ivSmallFont or
     * ivLargeFont across date and section changes.
     */
    private var currentFontSize: Float = AppConstants.NORMAL_FONT_SIZE
    /**
     * Looked up and given a fresh adapter on each offline load that finds an entry; null until
     * then, which is why the chip handlers use safe calls.
     */
    var viewPager: ViewPager? = null
    /**
     * Pages for the loaded date in section order; sections that createData leaves out have no
     * page, so a position in this list is not a section number.
     */
    var bibleDataPages: ArrayList<BibleData> = arrayListOf()
    /**
     * Maps a section number to the same BibleData instance held in bibleDataPages, so indexOf on
     * the list turns a section number into a pager position; createData clears and refills both
     * together.
     */
    var bibleHashMap: HashMap<Int, BibleData> = hashMapOf()
    /**
     * Result codes for checkValue; createData compares its results against invalidData and
     * invalidTitle.
     */
    val invalidData = 0
    val validData = 1
    val invalidTitle = 2
    private var firstTimeBible = true //used to know if its the first time bible diary is loading
    /**
     * Availability flags for the three optional sections, set from the response on each offline
     * load and read by bibleToRight and bibleToLeft to skip missing sections; they start true, so
     * before any offline load nothing is skipped.
     */
    private var isSecondReadingAvailable: Boolean = true
    private var isGospelAccAvailable: Boolean = true
    private var isPrayerFaithAvail: Boolean = true

    /**
     * Order matters: initPrimaryFeatures sets preferences, datePicked, simpleDateFormat and the
     * click listeners first, textToSpeech is created before the first load hands it to the pager
     * adapter, and only then is the first day loaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_bible_diary)
        initPrimaryFeatures()
        // Highlights section 1 before any data arrives, matching the starting value of
        // currentMenu.
        setBibileDiaryFontColors(1)
        ivHome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                goToMainMenuActivity(this@NewBibleDiaryActivity)
            }
        })
        // Both font buttons store the new size and reload the current date and section so it takes
        // effect; simpleDateFormat is on the yyyy-MM-dd pattern at this point, so its output is
        // the lookup key.
        ivSmallFont.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                currentFontSize = AppConstants.NORMAL_FONT_SIZE
                // Without the cache flag a toast is shown and the online loader gets the same
                // section, date and size.
                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    if (firstTimeBible) {
                        getOfflineBibleData(simpleDateFormat.format(calendar.time), currentMenu, currentFontSize)
                    } else {
                        getOfflineBibleData(simpleDateFormat.format(calendar.time), currentMenu, currentFontSize)
                    }
                } else {
                    BibleUtils.toast(this@NewBibleDiaryActivity, getString(R.string.nobiblediarydatamessg))
                    getAllBibleData(
                        currentMenu,
                        this@NewBibleDiaryActivity,
                        simpleDateFormat.format(calendar.time),
                        false,
                        false,
                        currentFontSize
                    )
                }
            }
        })
        // Same flow as the small font button, using the large size.
        ivLargeFont.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                currentFontSize = AppConstants.LARGE_FONT_SIZE
                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    if (firstTimeBible) {
                        getOfflineBibleData(simpleDateFormat.format(calendar.time), currentMenu, currentFontSize)
                    } else {
                        getOfflineBibleData(simpleDateFormat.format(calendar.time), currentMenu, currentFontSize)
                    }
                } else {
                    BibleUtils.toast(this@NewBibleDiaryActivity, getString(R.string.nobiblediarydatamessg))
                    getAllBibleData(
                        currentMenu,
                        this@NewBibleDiaryActivity,
                        simpleDateFormat.format(calendar.time),
                        false,
                        false,
                        currentFontSize
                    )
                }
            }
        })
        // includeBibleDiary is cast to View and handed to setRibbonColor before any day is loaded.
        val ribbon = includeBibleDiary as View
        setRibbonColor(ribbon)


        // The engine starts asynchronously; setLanguage runs only after onInit reports SUCCESS,
        // and a missing or unsupported US English voice is only logged, with nothing else
        // disabled.
        textToSpeech = TextToSpeech(applicationContext, object : TextToSpeech.OnInitListener {
            override fun onInit(status: Int) {
                if (status == TextToSpeech.SUCCESS) {
                    val result = textToSpeech.setLanguage(Locale.US)
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!")
                    } else {
                        Log.i("TTS", "Language Supported.")
                    }
                    Log.i("TTS", "Initialization success.")
                }
            }
        })

        // Runs when the user confirms a date: the month from the picker is zero-based like
        // Calendar.MONTH, so it is set as given; the header is rebuilt, the key is taken, and the
        // screen restarts at section 1.
        onDateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(p0: DatePicker?, year: Int, month: Int, day: Int) {
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, day)
                // Only the formatter's pattern changes here; the header string below is built by
                // getDayOfMonthSuffix, getSwahiliMonth and getSwahiliDayName, not by this
                // formatter.
                simpleDateFormat.applyPattern("MMM, EEEE")
                tvDateInBible.setText(
                    getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH))
                            + " " + getSwahiliMonth(calendar.time)
                            + ", " + getSwahiliDayName(calendar.time)
                )
                // Returns the formatter to the key pattern that the font buttons and the load
                // calls below depend on.
                simpleDateFormat.applyPattern("yyyy-MM-dd")
                datePicked = simpleDateFormat.format(calendar.time)

                // A new date always starts at the first section, so currentMenu and the chip
                // highlight are reset together before the load.
                currentMenu = 1
                setBibileDiaryFontColors(1)

                // A cached day is read locally; otherwise a toast is shown and getAllBibleData is
                // asked for section 1 of the picked date.
                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    if (firstTimeBible) {
                        getOfflineBibleData(simpleDateFormat.format(calendar.time), 1, currentFontSize)
                    } else {
                        getOfflineBibleData(
                            simpleDateFormat.format(calendar.time), 1, currentFontSize
                        )
                    }
                } else {
                    BibleUtils.toast(this@NewBibleDiaryActivity, getString(R.string.no_offline_bible_diary))
                    getAllBibleData(1, this@NewBibleDiaryActivity, simpleDateFormat.format(calendar.time), false, false, currentFontSize)
                }
            }
        }

        // At start, extras override today's date only when the cache flag is set: the calendar
        // moves to CalYear, CalMonth and CalDay (CalMonth must be zero-based, as Calendar.MONTH
        // is), DisplayDate becomes the header, and DateFromCalendar becomes datePicked and the
        // lookup key.
        if (sharedPreferences.getBoolean("ISBibleCached", false)) {
            var intent = this@NewBibleDiaryActivity.intent
            if (intent.extras != null) {
                // getString on the extras returns null when DateFromCalendar is absent; the
                // toString call below then yields the text "null", which matches no cached date.
                Log.e("calDate", intent.extras!!.getString("DateFromCalendar"))
                datePicked = intent.extras!!.getString("DateFromCalendar").toString()
                calendar.set(Calendar.DAY_OF_MONTH, intent.extras!!.getInt("CalDay"))
                calendar.set(Calendar.MONTH, intent.extras!!.getInt("CalMonth"))
                calendar.set(Calendar.YEAR, intent.extras!!.getInt("CalYear"))
                tvDateInBible.setText(intent.extras!!.getString("DisplayDate"))
                if (firstTimeBible) {
                    getOfflineBibleData(intent.extras!!.getString("DateFromCalendar").toString(), 1, currentFontSize)
                } else {
                    getOfflineBibleData(intent.extras!!.getString("DateFromCalendar")!!, 1, currentFontSize)
                }
            } else {
                // Without extras, today's datePicked from initPrimaryFeatures is used.
                getOfflineBibleData(datePicked, 1, currentFontSize)
            }
        } else {
            // With no cache, any extras are ignored and the online loader gets today's date at the
            // normal font size, not currentFontSize.
            BibleUtils.toast(this@NewBibleDiaryActivity, "Hakuna diary ya biblia ya nje ya mkondo inayopatikana, ikijaribu mkondoni")
            getAllBibleData(1, this@NewBibleDiaryActivity, datePicked, false, false, AppConstants.NORMAL_FONT_SIZE)
        }
        // Three views share the same swipe mapping: a right swipe steps back one section through
        // bibleToRight, a left swipe steps forward through bibleToLeft, and vertical swipes only
        // show a short toast.
        bibleContentLayout.setOnTouchListener(object: OnSwipeTouchListener(this@NewBibleDiaryActivity) {

            override fun onSwipeTop() {
                Toast.makeText(this@NewBibleDiaryActivity, "top", Toast.LENGTH_SHORT).show()
            }

            override fun onSwipeRight(msg: String) {
                bibleToRight()
            }

            override fun onSwipeLeft() {
                this@NewBibleDiaryActivity.bibleToLeft()
            }

            override fun onSwipeBottom() {
                Toast.makeText(this@NewBibleDiaryActivity, "bottom", Toast.LENGTH_SHORT).show()
            }
        })
        scrollBibleDiary.setOnTouchListener(object: OnSwipeTouchListener(this@NewBibleDiaryActivity) {

            override fun onSwipeTop() {
                Toast.makeText(this@NewBibleDiaryActivity, "top", Toast.LENGTH_SHORT).show()
            }

            override fun onSwipeRight(msg: String) {
                bibleToRight()
            }

            override fun onSwipeLeft() {
                this@NewBibleDiaryActivity.bibleToLeft()
            }

            override fun onSwipeBottom() {
                Toast.makeText(this@NewBibleDiaryActivity, "bottom", Toast.LENGTH_SHORT).show()
            }
        })
        // On the reading text itself, vertical swipes also set a new ScrollingMovementMethod
        // before the toast, so the text view keeps its own scrolling.
        tvBibleMenuContent.setOnTouchListener(object : OnSwipeTouchListener(this@NewBibleDiaryActivity) {

            override fun onSwipeTop() {
                tvBibleMenuContent.setMovementMethod(ScrollingMovementMethod())

                Toast.makeText(this@NewBibleDiaryActivity, "top", Toast.LENGTH_SHORT).show()
            }

            override fun onSwipeRight(msg: String) {
                bibleToRight()
            }

            override fun onSwipeLeft() {
                this@NewBibleDiaryActivity.bibleToLeft()
            }

            override fun onSwipeBottom() {
                tvBibleMenuContent.setMovementMethod(ScrollingMovementMethod())
                Toast.makeText(this@NewBibleDiaryActivity, "bottom", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Opens the BibleSharedPref preferences and editor that every load reads, wires this activity
     * as click listener for the header buttons and for both icon and label of each section chip,
     * and sets the starting date state.
     */
    override fun initPrimaryFeatures() {
        sharedPreferences = getSharedPreferences("BibleSharedPref", Context.MODE_PRIVATE)

        editor = sharedPreferences.edit()

        bibleDataList = mutableListOf()
        // Selecting the view is what starts a marquee scroll when the layout gives it that
        // ellipsize mode.
        tvSaintOfTheDay.isSelected = true

        ivDateChooserBible.setOnClickListener(this)

        ivPreviousDate.setOnClickListener(this)

        ivNextDate.setOnClickListener(this)

        ivSharePrayer.setOnClickListener(this)

        // ivPlayStop gets its listener but is hidden with GONE right after.
        ivPlayStop.setOnClickListener(this)

        ivPlayStop.visibility = View.GONE

        // Icon and label of each chip share one handler; onClick matches either id to the same
        // section.
        ivFirstReadingNew.setOnClickListener(this)

        tvFirstReadingNew.setOnClickListener(this)

        ivSecondReadingNew.setOnClickListener(this)

        tvSecondReadingNew.setOnClickListener(this)

        ivPsalmsNew.setOnClickListener(this)

        tvPsalmsNew.setOnClickListener(this)

        ivGospelAcclamationNew.setOnClickListener(this)

        tvGospelAcclamationNew.setOnClickListener(this)

        ivGospelNew.setOnClickListener(this)

        tvGospelNew.setOnClickListener(this)

        ivPrayerOfFaithfulNew.setOnClickListener(this)

        tvPrayerOfFaithfulNew.setOnClickListener(this)

        ivReflectNew.setOnClickListener(this)

        tvReflectNew.setOnClickListener(this)

        ivQuotesNew.setOnClickListener(this)

        tvQuotesNew.setOnClickListener(this)

        ivDayNew.setOnClickListener(this)

        tvDayNew.setOnClickListener(this)

        ivMusingsNew.setOnClickListener(this)

        tvMusingsNew.setOnClickListener(this)

        // Lets the reading text scroll inside its own bounds.
        tvBibleMenuContent.setMovementMethod(ScrollingMovementMethod())

        // Both formatters use the device's default locale; simpleDateFormat starts on the display
        // pattern and is switched to yyyy-MM-dd below so datePicked gets a four-digit year,
        // two-digit month and two-digit day.
        simpleDateFormat = SimpleDateFormat("MMM, EEEE")
        apiDateFormat = SimpleDateFormat("yyyy-MM-dd")
        // Header is built from the three day, month and weekday helpers with no separator between
        // day and month, while the date picker handler puts a space there.
        tvDateInBible.setText(
            getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH))
                    + "" + getSwahiliMonth(calendar.time)
                    + ", " + getSwahiliDayName(calendar.time)
        )
        simpleDateFormat.applyPattern("yyyy-MM-dd")
        datePicked = simpleDateFormat.format(calendar.time)
    }

    /**
     * Dispatches on the view id; the ids matched are those of the swahili R class.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            beldalin.biblediary.swahili.R.id.ivDateChooserBible -> {
                // Opens the picker at the date currently shown; the result arrives through
                // onDateSetListener.
                DatePickerDialog(
                    this@NewBibleDiaryActivity, onDateSetListener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)

                ).show()
            }
            // Previous and next day both reset to section 1, scroll the chip strip to its start
            // and recolour the chips before the date shifts and reloads.
            beldalin.biblediary.swahili.R.id.ivPreviousDate -> {
                currentMenu = 1
                horizontalScrollBibleDiary.fullScroll(HorizontalScrollView.FOCUS_LEFT)
                setBibileDiaryFontColors(1)
                decrementDate()
            }

            beldalin.biblediary.swahili.R.id.ivNextDate -> {
                    currentMenu = 1
                    horizontalScrollBibleDiary.fullScroll(HorizontalScrollView.FOCUS_LEFT)
                    setBibileDiaryFontColors(1)
                incrementDate()
            }
            // Shares a fixed text message through the system chooser; no reading content is
            // included.
            beldalin.biblediary.swahili.R.id.ivSharePrayer -> {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Bible Diary")
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT, "Install Bible Diary for your daily reading " +
                            "https://play.google.com/store/apps/details?id=beldalin.biblediary.swahili"
                )
                startActivity(Intent.createChooser(sharingIntent, "Share Bible Diary via"))
            }

            // Toggle: when idle and the reading text is non-empty, the text is spoken with
            // QUEUE_FLUSH so anything queued is dropped, under the utterance id "BibleDiary"; when
            // playing, a flush with an empty utterance replaces what is being spoken.
            beldalin.biblediary.swahili.R.id.ivPlayStop -> {
                if (isBiblePlaying == false) {
                    if (tvBibleMenuContent.text != null && tvBibleMenuContent.text != "") {
                        isBiblePlaying = true
                        ivPlayStop.setImageDrawable(resources.getDrawable(R.drawable.ic_sound_stop_icon))
                        val speechStatus =
                            textToSpeech.speak(tvBibleMenuContent.text.toString(), TextToSpeech.QUEUE_FLUSH, null, "BibleDiary")
                        // speak returns ERROR or SUCCESS; on ERROR only a red snackbar follows,
                        // and the progress listener that swaps the icon is registered only after
                        // SUCCESS.
                        if (speechStatus == TextToSpeech.ERROR) {
                            Log.e("TTS", "Error in converting Text to Speech!")
                            BibleUtils.showSnackMessage(
                                this@NewBibleDiaryActivity,
                                "Kosa katika kubadilisha maandishi kuwa Hotuba!",
                                android.R.color.holo_red_dark
                            )
                                .show()
                        } else if (speechStatus == TextToSpeech.SUCCESS) {
                            textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                                override fun onError(s: String?) {
                                    // Failures from the engine are logged with the utterance id
                                    // and change no view.
                                    Log.e("ErrorPlayingBible", s)
                                }

                                // The engine calls these on its own thread, so the views change on
                                // the UI thread.
                                override fun onDone(s: String?) = runOnUiThread {
                                    isBiblePlaying = false
                                    ivPlayStop.setImageDrawable(resources.getDrawable(R.drawable.ic_sound_play_icon))
                                }

                                override fun onStart(s: String?) = runOnUiThread {
                                    isBiblePlaying = true
                                    ivPlayStop.setImageDrawable(resources.getDrawable(R.drawable.ic_sound_stop_icon))
                                    BibleUtils.showSnackMessage(
                                        this@NewBibleDiaryActivity,
                                        "Inacheza", android.R.color.holo_green_light
                                    )
                                        .show()
                                }
                            })
                        }
                    }
                } else {
                    // Stopping resets the flag and icon directly rather than through the onDone
                    // callback.
                    isBiblePlaying = false
                    textToSpeech.speak("", TextToSpeech.QUEUE_FLUSH, null)
                    ivPlayStop.setImageDrawable(resources.getDrawable(R.drawable.ic_sound_play_icon))
                }
            }

            beldalin.biblediary.swahili.R.id.tvFirstReadingNew, beldalin.biblediary.swahili.R.id.ivFirstReadingNewparent, beldalin.biblediary.swahili.R.id.ivFirstReadingNew -> {
                // indexOf is needed because pages for missing sections are left out of
                // bibleDataPages, so the page index is not the section number.
                viewPager?.setCurrentItem(bibleDataPages.indexOf(bibleHashMap[1]))
                // Changing the page also fires onPageSelected, which sets the highlight and
                // currentMenu from the page's bibleType; this assignment covers the case where the
                // page does not change.
                currentMenu = 1
            }
            beldalin.biblediary.swahili.R.id.tvPsalmsNew, beldalin.biblediary.swahili.R.id.ivPsalmsNewparent, beldalin.biblediary.swahili.R.id.ivPsalmsNew -> {
                // Psalms are section 2 and the second reading section 3, though the chips are
                // listed in a different order here.
                viewPager?.setCurrentItem(bibleDataPages.indexOf(bibleHashMap[2]))
                currentMenu = 2
            }
            beldalin.biblediary.swahili.R.id.tvSecondReadingNew, beldalin.biblediary.swahili.R.id.ivSecondReadingNewparent, beldalin.biblediary.swahili.R.id.ivSecondReadingNew -> {
                viewPager?.setCurrentItem(bibleDataPages.indexOf(bibleHashMap[3]))
                currentMenu = 3
            }
            beldalin.biblediary.swahili.R.id.tvGospelAcclamationNew, beldalin.biblediary.swahili.R.id.ivGospelAcclamationNewparent, beldalin.biblediary.swahili.R.id.ivGospelAcclamationNew -> {
                viewPager?.setCurrentItem(bibleDataPages.indexOf(bibleHashMap[4]))
                currentMenu = 4
            }
            beldalin.biblediary.swahili.R.id.tvGospelNew, beldalin.biblediary.swahili.R.id.ivGospelNewparent, beldalin.biblediary.swahili.R.id.ivGospelNew -> {
                viewPager?.setCurrentItem(bibleDataPages.indexOf(bibleHashMap[5]))
                currentMenu = 5
            }
            beldalin.biblediary.swahili.R.id.tvPrayerOfFaithfulNew, beldalin.biblediary.swahili.R.id.ivPrayerOfFaithfulNewparent, beldalin.biblediary.swahili.R.id.ivPrayerOfFaithfulNew -> {
                viewPager?.setCurrentItem(bibleDataPages.indexOf(bibleHashMap[6]))
                currentMenu = 6
            }
            beldalin.biblediary.swahili.R.id.tvReflectNew, beldalin.biblediary.swahili.R.id.ivReflectNewparent, beldalin.biblediary.swahili.R.id.ivReflectNew -> {
                viewPager?.setCurrentItem(bibleDataPages.indexOf(bibleHashMap[7]))
                currentMenu = 7
            }
            beldalin.biblediary.swahili.R.id.tvQuotesNew, beldalin.biblediary.swahili.R.id.ivQuotesNewparent, beldalin.biblediary.swahili.R.id.ivQuotesNew -> {
                // Quotes map to section 9 and day to section 8; createData builds pages in numeric
                // order, so day comes before quotes in the pager.
                viewPager?.setCurrentItem(bibleDataPages.indexOf(bibleHashMap[9]))
                currentMenu = 9
            }
            beldalin.biblediary.swahili.R.id.tvDayNew, beldalin.biblediary.swahili.R.id.ivDayNewparent, beldalin.biblediary.swahili.R.id.ivDayNew -> {
                viewPager?.setCurrentItem(bibleDataPages.indexOf(bibleHashMap[8]))
                currentMenu = 8
            }
            beldalin.biblediary.swahili.R.id.tvMusingsNew, beldalin.biblediary.swahili.R.id.ivMusingsNewparent, beldalin.biblediary.swahili.R.id.ivMusingsNew -> {
            viewPager?.setCurrentItem(bibleDataPages.indexOf(bibleHashMap[10]))
            currentMenu = 10
        }
        }
    }

    /**
     * Loads the tapped section for the current datePicked.
     */
    override fun onBibleMenuClicked(menuClicked: Int) {
        // Loads the tapped section for datePicked but leaves currentMenu unchanged.
        if (sharedPreferences.getBoolean("ISBibleCached", false)) {
            getOfflineBibleData(datePicked, menuClicked, currentFontSize)
        } else {
            getAllBibleData(menuClicked, this, datePicked, false, false, currentFontSize)
        }
    }

    /**
     * Returns invalidData when either argument is null or when both trim to empty, and validData
     * otherwise; a blank text with a non-blank title, or the reverse, counts as valid. Example: ("
     * ", "") gives invalidData, ("text", "") gives validData, (null, "title") gives invalidData.
     */
    private fun checkValue(textData: String?, textTitle: String?): Int {
        if (textData != null && textTitle != null) {
            if (textData.trim().isEmpty() && textTitle.trim().isEmpty()) {
                return invalidData
            }
            return validData
        } else {
            return invalidData
        }
    }

    /**
     * Builds one page per section, 1 to 10 in order, and records each in bibleHashMap under its
     * number. Sections 3, 4 and 6 are added only when checkValue accepts them; the others are
     * added every time. Each newline in the text is followed by a space, so "a\nb" becomes "a\n
     * b". The !! reads require non-null reference and text fields for the sections added every
     * time, and throw a NullPointerException otherwise.
     */
    private fun createData(bibleResponse: BibleDataResponse): ArrayList<BibleData> {
        val bibleDatas = arrayListOf<BibleData>()
        // Cleared first so a section missing on this date does not keep the previous date's entry.
        bibleHashMap.clear()
        for (i in 1..10) {
            Log.d("hello", "hiiiiiii")
            when (i) {
                1 -> {
                    Log.d(
                        "dhfgdsh",
                        "value :" + checkValue(bibleResponse.firstReadingText, bibleResponse.firstReadingTitle)
                    )
                    // Heading is a fixed label plus the trimmed reference; the title is passed
                    // through untrimmed as the fourth argument.
                    val data = BibleData(
                        "Somno LA kwanza : " + bibleResponse.firstReadingReference!!.trim().replace("\n", "\n "),
                        bibleResponse.firstReadingText!!.trim().replace("\n", "\n "),
                        1,
                        bibleResponse.firstReadingTitle
                    )
                    bibleDatas.add(data)
                    bibleHashMap.put(1, data)

                }
                2 -> {
                    checkValue(bibleResponse.psalmText, bibleResponse.psalmReference)

                    // Psalm heading uses psalmReference and the fourth argument is psalmResponse,
                    // not a title.
                    val data = BibleData(
                        "Zaburi :" + bibleResponse.psalmReference!!.trim().replace("\n", "\n "),
                        bibleResponse.psalmText!!.trim().replace("\n", "\n "),
                        2,
                        bibleResponse.psalmResponse
                    )
                    bibleDatas.add(data)
                    bibleHashMap.put(2, data)
                }


                // Second reading page exists only when its text or title is non-blank; the heading
                // gets the trimmed reference.
                3 -> {
                    val value = checkValue(bibleResponse.secondReadingText, bibleResponse.secondReadingTitle)

                    if (value != invalidData) {
                        val data = BibleData(
                            if (value != invalidTitle) {
                                "Somo LA Pili :" + bibleResponse.secondReadingReference!!.trim().replace("\n", "\n ")
                            } else
                                "Somo LA Pili :",
                            bibleResponse.secondReadingText!!.trim().replace("\n", "\n "),
                            3,
                            bibleResponse.secondReadingTitle
                        )
                        bibleDatas.add(data)
                        bibleHashMap.put(3, data)


                    }


                }

                4 -> {
                    // Checked against an empty title, so the acclamation is kept only when its own
                    // text is non-blank; its heading borrows gospelReference.
                    val value = checkValue(bibleResponse.gospelAcclemation, "")
                    if (value != invalidData) {
                        val data = BibleData(
                            "Gospel acclamation :" + bibleResponse.gospelReference!!.trim().replace("\n", "\n "),
                            bibleResponse.gospelAcclemation!!.trim().replace("\n", "\n "),
                            4,
                            ""
                        )
                        bibleDatas.add(data)
                        bibleHashMap.put(4, data)
                    }

                }

                5 -> {
                    checkValue(bibleResponse.gospelText, bibleResponse.gospelTitle)
                    val data = BibleData(
                        "Injili :" + bibleResponse.gospelReference!!.trim().replace("\n", "\n "),
                        bibleResponse.gospelText!!.trim().replace("\n", "\n "),
                        5,
                        bibleResponse.gospelTitle
                    )
                    bibleDatas.add(data)
                    bibleHashMap.put(5, data)



                }
                6 -> {
                    // Same rule for the prayer of the faithful, which gets a fixed heading with no
                    // reference.
                    val value = checkValue(bibleResponse.prayerFaith, "")
                    if (value != invalidData) {
                        val data = BibleData(
                            "Prayer of the faithful :",
                            bibleResponse.prayerFaith!!.trim().replace("\n", "\n "), 6, ""
                        )
                        bibleDatas.add(data)
                        bibleHashMap.put(6, data)
                    }

                }
                7 -> {
                    checkValue(bibleResponse.reflectionText, "")
                    // Reflection carries reflectionText as the fourth argument with an empty
                    // second argument, unlike the readings, which pass their text second.
                    val data = BibleData(
                        "Tafakari :",
                        "",
                        7,
                        bibleResponse.reflectionText
                    )
                    bibleDatas.add(data)
                    bibleHashMap.put(7, data)


                }

                8 -> {
                    Log.d("heloooonnnnn", "triggggg" + bibleResponse.saintOfTheDay)
                    checkValue(bibleResponse.saintOfTheDay, "")
                    // Day page takes its heading from R.string.day, its body from
                    // saintOfTheDayText and saintOfTheDay as the fourth argument.
                    val data = BibleData(
                        getString(R.string.day),
                        bibleResponse.saintOfTheDayText!!.trim().replace("\n", "\n "),
                        8,
                        bibleResponse.saintOfTheDay
                    )
                    bibleDatas.add(data)
                    bibleHashMap.put(8, data)
                }

                9 -> {
                    checkValue(bibleResponse.reflectionText, "Quotes")
                    // Quote page body is dailyQuote, and its heading comes from R.string.quotes.
                    val data =
                        BibleData(
                            getString(R.string.quotes),
                            bibleResponse.dailyQuote!!.trim().replace("\n", "\n "),
                            9,
                            ""
                        )
                    bibleDatas.add(data)
                    bibleHashMap.put(9, data)
                }

                10 -> {
                    // Musings page exists on every date with empty content, so bibleHashMap[10] is
                    // set after every call.
                    val data =
                        BibleData(
                           "Nyimbo",
                            "",
                            10,
                            ""
                        )
                    bibleDatas.add(data)
                    bibleHashMap.put(10, data)
                }
            }

        }
        // Example: a date without second reading and acclamation yields 8 pages for sections 1, 2,
        // 5, 6, 7, 8, 9, 10, so section 5 sits at position 2.
        return bibleDatas
    }

    /**
     * Finds the cached entry for date, updates the header views and ribbon, rebuilds the pager,
     * shows or hides the optional chips and fills the fixed text views for typeOfBible. Returns
     * the matched response, or null after a toast when no entry has that date.
     */
    private fun getOfflineBibleData(date: String, typeOfBible: Int, fontSize: Float): BibleDataResponse? {
        var response: BibleDataResponse? = null
        // The whole cache is one JSON array under FullBibleData, parsed again on every call;
        // appending "" turns the nullable preference value into a non-null String.
        val data = sharedPreferences.getString("FullBibleData", "") + ""
        Log.e("offline bible", data)
        // The anonymous TypeToken keeps the element type List<BibleDataResponse> at run time so
        // Gson builds response objects, not maps.
        val listType = object : TypeToken<List<BibleDataResponse>>() {}.type
        val fullOfflineBibles = Gson().fromJson<List<BibleDataResponse>>(
            data,
            listType
        )
        // Text views are blanked before the search, so a date with no entry leaves them empty.
        tvBibleReference.text = ""
        tvWeekName.text = ""

        tvPrayerTitle.text = ""
        tvBibleMenuContent.text = ""

        // Linear scan with exact string equality that does not stop at a match, so with duplicate
        // dates the last entry wins.
        for (i in fullOfflineBibles.indices) {
            if (fullOfflineBibles[i].date.equals(date)) {
                response = fullOfflineBibles[i]
            }
        }

        if (response != null) {
            // The entry's ribbon colour is trimmed and committed synchronously under RibbonColor,
            // and only then is setRibbonColor called on the ribbon view.
            editor.putString("RibbonColor", response.ribbonColor?.trim()).commit()
            val ribbon = includeBibleDiary as View
            setRibbonColor(ribbon)
            // Each header field is first set as trimmed plain text and then replaced by the parsed
            // HTML; the !! reads require saintOfTheDay, psalter and weekDescription to be
            // non-null.
            tvSaintOfTheDay.text = response.saintOfTheDay!!.trim()
            // Every " style=" substring is removed before parsing; the FROM_HTML_MODE_COMPACT
            // overload is used from API 24, the single-argument one below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                (tvSaintOfTheDay).text = Html.fromHtml(response.saintOfTheDay.toString().replace(" style=", ""), Html.FROM_HTML_MODE_COMPACT)
            } else {
                (tvSaintOfTheDay).text = Html.fromHtml(response.saintOfTheDay.toString().replace(" style=", ""))
            }
            tvPsalter.text = response.psalter!!.trim()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                (tvPsalter).text = Html.fromHtml(response.psalter.toString().replace(" style=", ""), Html.FROM_HTML_MODE_COMPACT)
            } else {
                (tvPsalter).text = Html.fromHtml(response.psalter.toString().replace(" style=", ""))
            }
            tvWeekName.text = response.weekDescription!!.trim()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                (tvWeekName).text = Html.fromHtml(response.weekDescription.toString().replace(" style=", ""), Html.FROM_HTML_MODE_COMPACT)
            } else {
                (tvWeekName).text = Html.fromHtml(response.weekDescription.toString().replace(" style=", ""))
            }

            setBibleDiaryFontSize(fontSize)

            //builtin swiping menus
            bibleDataPages = createData(response)
            Log.d("xcdsffdds", "adasdsad 1111 size " + bibleDataPages.size);
            // A new adapter is attached on every load, built from the new pages, the shared
            // TextToSpeech and the font size, then the pager jumps to the page for currentMenu.
            viewPager = findViewById<View>(R.id.viewpager) as ViewPager
            val adapter =
                ViewPagerAdapter(this@NewBibleDiaryActivity, bibleDataPages, textToSpeech, fontSize)
            viewPager?.adapter = adapter
            // If currentMenu's section has no page on this date, the map lookup gives null and
            // indexOf returns -1.
            viewPager?.setCurrentItem(bibleDataPages.indexOf(bibleHashMap[currentMenu]))
            // Old listeners are removed first; otherwise each reload would add another listener to
            // the same pager.
            viewPager?.clearOnPageChangeListeners()
            viewPager?.addOnPageChangeListener((object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Keeps the chip highlight and currentMenu in step with swipes inside the pager,
                // using the page's bibleType rather than its position; an out-of-range position is
                // caught and ignored.
                override fun onPageSelected(position: Int) {
                    Log.d("xcdsffdds", "adasdsad "+ position);
                    try {
                        setBibileDiaryFontColors(bibleDataPages[position].bibleType)
                        currentMenu = bibleDataPages[position].bibleType
                    } catch (e: IndexOutOfBoundsException) {
                    }
                }
            }))

            //sees if there is second reading else it will be gone
            if (response.secondReadingText != null && response.secondReadingText != "" && response.secondReadingText != " ") {
                // Flag and all three chip views (icon, label and parent) change together; null, an
                // empty string or a single space counts as absent.
                isSecondReadingAvailable = true
                ivSecondReadingNew.visibility = View.VISIBLE
                tvSecondReadingNew.visibility = View.VISIBLE
                ivSecondReadingNewparent.visibility = View.VISIBLE
            } else {
                isSecondReadingAvailable = false
                ivSecondReadingNew.visibility = View.GONE
                tvSecondReadingNew.visibility = View.GONE
                ivSecondReadingNewparent.visibility = View.GONE
            }

            // Acclamation chip follows the same rule as the second reading.
            if (response.gospelAcclemation != null && response.gospelAcclemation != "" && response.gospelAcclemation != " ") {
                isGospelAccAvailable = true
                ivGospelAcclamationNew.visibility = View.VISIBLE
                tvGospelAcclamationNew.visibility = View.VISIBLE
                ivGospelAcclamationNewparent.visibility = View.VISIBLE
            } else {
                isGospelAccAvailable = false
                ivGospelAcclamationNew.visibility = View.GONE
                tvGospelAcclamationNew.visibility = View.GONE
                ivGospelAcclamationNewparent.visibility = View.GONE
            }
            // Prayer of the faithful chip follows the same rule.
            if (response.prayerFaith != null && response.prayerFaith != "" && response.prayerFaith != " ") {
                isPrayerFaithAvail = true
                ivPrayerOfFaithfulNew.visibility = View.VISIBLE
                tvPrayerOfFaithfulNew.visibility = View.VISIBLE
                ivPrayerOfFaithfulNewparent.visibility = View.VISIBLE
            } else {
                isPrayerFaithAvail = false
                ivPrayerOfFaithfulNew.visibility = View.GONE
                tvPrayerOfFaithfulNew.visibility = View.GONE
                ivPrayerOfFaithfulNewparent.visibility = View.GONE
            }

            // Highlight follows typeOfBible, while the pager position set above follows
            // currentMenu; most callers pass currentMenu as typeOfBible, but the date handlers
            // pass 1 after resetting it.
            setBibileDiaryFontColors(typeOfBible)

            // Fills the fixed reference, title and content views for the requested section. Each
            // branch has an empty case, which shows a red snackbar and blanks title and content,
            // and a filled case, where setTitleVisibility hides the title view when the title is
            // blank.
            when (typeOfBible) {

                1 -> {

                    // Counts as empty only when title and text are both null; otherwise the
                    // reference and text are read with !! and must be non-null.
                    if (response.firstReadingTitle == null && response.firstReadingText == null) {
                        BibleUtils.showSnackMessage(
                            this@NewBibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text = getString(R.string.first_reading_full)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""
                    } else {
                        tvBibleReference.text = getString(R.string.first_reading_full) + ": " + response.firstReadingReference!!.trim()
                        if (response.firstReadingTitle == null || response.firstReadingTitle!!.isBlank() || response.firstReadingTitle.equals("") || response.firstReadingTitle.equals(" ")) {
                            setTitleVisibility(0)
                        } else {
                            setTitleVisibility(1)
                            tvPrayerTitle.text = response.firstReadingTitle!!.trim()
                        }
                        tvBibleMenuContent.text = response.firstReadingText!!.trim()
                    }
                }
                2 -> {
                    if (response.psalmReference == null && response.psalmText == null) {
                        BibleUtils.showSnackMessage(
                            this@NewBibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text = getString(R.string.psalms)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""
                    } else {
                        // Psalm title line shows psalmResponse.
                        tvBibleReference.text = getString(R.string.psalms) + ": " + response.psalmReference!!.trim()
                        if (response.psalmResponse == null || response.psalmResponse!!.isBlank() || response.psalmResponse.equals("") || response.psalmResponse.equals(" ")) {
                            setTitleVisibility(0)
                        } else {
                            setTitleVisibility(1)
                            tvPrayerTitle.text = response.psalmResponse!!.trim()
                        }
                        tvBibleMenuContent.text = response.psalmText!!.trim()
                    }
                }
                3 -> {
                    // Second reading counts as empty only when its text is null; the filled case
                    // then needs a non-null reference.
                    if (response.secondReadingText == null) {
                        BibleUtils.showSnackMessage(
                            this@NewBibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text = getString(R.string.second_reading_full)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""
                    } else {
                        tvBibleReference.text = getString(R.string.second_reading_full) + ": " + response.secondReadingReference!!.trim()
                        if (response.secondReadingTitle == null || response.secondReadingTitle!!.isBlank() || response.secondReadingTitle.equals("") || response.secondReadingTitle.equals(" ")) {
                            setTitleVisibility(0)
                        } else {
                            setTitleVisibility(1)
                            tvPrayerTitle.text = response.secondReadingTitle!!.trim()
                        }
                        tvBibleMenuContent.text = response.secondReadingText!!.trim()
                    }
                }
                4 -> {
                    // Acclamation and prayer have no title line, so the title view is hidden
                    // whenever they have text.
                    if (response.gospelAcclemation != null && response.gospelAcclemation != "") {
                        tvBibleReference.text =
                            getString(R.string.gospel_acclamation_full)
                        setTitleVisibility(0)
                        tvBibleMenuContent.text = response.gospelAcclemation!!.trim()
                    } else {
                        BibleUtils.showSnackMessage(
                            this@NewBibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text =
                            getString(R.string.gospel_acclamation_full)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""
                    }
                }
                5 -> {
                    // Gospel counts as empty only when title and reference are both null; the
                    // filled case reads the reference and text with !!.
                    if (response.gospelTitle == null && response.gospelReference == null) {
                        BibleUtils.showSnackMessage(
                            this@NewBibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text = getString(R.string.gospel)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""
                    } else {
                        tvBibleReference.text = getString(R.string.gospel) + ": " + response.gospelReference!!.trim()
                        if (response.gospelTitle == null || response.gospelTitle!!.isBlank() || response.gospelTitle.equals("") || response.gospelTitle.equals(" ")) {
                            setTitleVisibility(0)
                        } else {
                            setTitleVisibility(1)
                            tvPrayerTitle.text = response.gospelTitle!!.trim()
                        }
                        tvBibleMenuContent.text = response.gospelText!!.trim()
                    }
                }
                6 -> {
                    if (response.prayerFaith == null || response.prayerFaith == "") {
                        BibleUtils.showSnackMessage(
                            this@NewBibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text =
                            getString(R.string.prayer_of_nthe_faithful_full)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""
                    } else {
                        tvBibleReference.text =
                            getString(R.string.prayer_of_nthe_faithful_full)
                        setTitleVisibility(0)
                        tvBibleMenuContent.text = response.prayerFaith!!.trim()
                    }
                }
                7 -> {
                    // Reflection shows reflectText as the title and reflectionText as the body;
                    // the empty case needs both to be null.
                    if (response.reflectionText == null && response.reflectText == null) {
                        BibleUtils.showSnackMessage(
                            this@NewBibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text = getString(R.string.reflect)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""
                    } else {
                        tvBibleReference.text = getString(R.string.reflect)
                        if (response.reflectText == null || response.reflectText!!.isBlank() || response.reflectText.equals("") || response.reflectText.equals(" ")) {
                            setTitleVisibility(0)
                        } else {
                            setTitleVisibility(1)
                            tvPrayerTitle.text = response.reflectText!!.trim()
                        }
                        tvBibleMenuContent.text = response.reflectionText!!.trim()
                    }
                }
                8 -> {
                    // Day shows saintOfTheDay untrimmed as the title and saintOfTheDayText as the
                    // body, with the same newline indent used on the pages.
                    if (response.saintOfTheDay == null) {
                        BibleUtils.showSnackMessage(
                            this@NewBibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text = getString(R.string.day)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""
                    } else {
                        tvBibleReference.text = getString(R.string.day)
                        setTitleVisibility(1)
                        tvPrayerTitle.text = response.saintOfTheDay
                        tvBibleMenuContent.text =
                            response.saintOfTheDayText!!.trim().replace("\n", "\n ")
                    }
                }
                9 -> {
                    if (response.dailyQuote == null) {
                        BibleUtils.showSnackMessage(
                            this@NewBibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text = getString(R.string.quotes)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""
                    } else {
                        tvBibleReference.text = getString(R.string.quotes)
                        // Quotes have no title line.
                        setTitleVisibility(0)
                        tvBibleMenuContent.text = response.dailyQuote!!.trim()
                    }
                }
                10 -> {
                    // Musings only set the heading; title and content stay empty.
                    tvBibleReference.text = getString(R.string.musings)
                    tvPrayerTitle.text = ""
                    tvBibleMenuContent.text = ""
                }
            }
        } else
            BibleUtils.toast(this@NewBibleDiaryActivity, getString(R.string.no_offline_bible_diary))
        return response
    }

    /**
     * Moves one day forward and loads section 1. Calendar is lenient by default, so setting DATE
     * past the month's end rolls over: the 31st of a 31-day month plus one becomes the 1st of the
     * next month, and a year end rolls the same way.
     */
    private fun incrementDate() {
        // Ribbon is refreshed before the date moves; an offline load that finds an entry stores
        // and applies that entry's colour again.
        val ribbon = includeBibleDiary as View
        setRibbonColor(ribbon)
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1)
        simpleDateFormat.applyPattern("MMM, EEEE")
        tvDateInBible.setText(
            getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH))
                    + "" + getSwahiliMonth(calendar.time)
                    + ", " + getSwahiliDayName(calendar.time)
        )
        // Restored to the key pattern even though datePicked here comes from apiDateFormat, since
        // the font buttons and date picker format with simpleDateFormat.
        simpleDateFormat.applyPattern("yyyy-MM-dd")
        datePicked = apiDateFormat.format(calendar.time)
        Log.e("date", datePicked)
        // The load passes section 1 while currentMenu was already reset to 1 by the caller in
        // onClick.
        if (sharedPreferences.getBoolean("ISBibleCached", false)) {
            getOfflineBibleData(datePicked, 1, currentFontSize)
        } else {
            getAllBibleData(1, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
        }
    }

    /**
     * Mirror of incrementDate without the ribbon refresh; DATE 0 resolves to the last day of the
     * previous month, so from the 1st following a 30-day month it lands on the 30th.
     */
    private fun decrementDate() {
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1)
        simpleDateFormat.applyPattern("MMM, EEEE")
        tvDateInBible.setText(
            getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH))
                    + "" + getSwahiliMonth(calendar.time)
                    + ", " + getSwahiliDayName(calendar.time)
        )
        simpleDateFormat.applyPattern("yyyy-MM-dd")
        datePicked = apiDateFormat.format(calendar.time)
        Log.e("date", datePicked)
        if (sharedPreferences.getBoolean("ISBibleCached", false)) {
            getOfflineBibleData(datePicked, 1, currentFontSize)
        } else {
            getAllBibleData(1, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
        }
    }

    /**
     * super finishes the activity first, then goToMainMenuActivity is called.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        goToMainMenuActivity(this@NewBibleDiaryActivity)
    }

    /**
     * stop ends any utterance in progress and shutdown releases the engine; it cannot be used
     * after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (textToSpeech != null) {
            textToSpeech.stop()
            textToSpeech.shutdown()
        }
    }

    /**
     * Resets all ten chip backgrounds to white, then for menuType 1 to 10 gives that chip the grey
     * rounded background, turns its label black and the other labels dark grey, and scrolls the
     * strip to that chip. For 0 the first chip gets the grey background with every label grey; any
     * other value only resets the backgrounds and scrolls to 0, 0.
     */
    private fun setBibileDiaryFontColors(menuType: Int) {
        ivFirstReadingNewparent.setBackgroundColor(Color.parseColor("#ffffff"))
        ivPsalmsNewparent.setBackgroundColor(Color.parseColor("#ffffff"))
        ivSecondReadingNewparent.setBackgroundColor(Color.parseColor("#ffffff"))
        ivGospelNewparent.setBackgroundColor(Color.parseColor("#ffffff"))
        ivQuotesNewparent.setBackgroundColor(Color.parseColor("#ffffff"))
        ivDayNewparent.setBackgroundColor(Color.parseColor("#ffffff"))
        ivMusingsNewparent.setBackgroundColor(Color.parseColor("#ffffff"))
        ivReflectNewparent.setBackgroundColor(Color.parseColor("#ffffff"))
        ivGospelAcclamationNewparent.setBackgroundColor(Color.parseColor("#ffffff"))
        ivPrayerOfFaithfulNewparent.setBackgroundColor(Color.parseColor("#ffffff"))

        // x and y are the chip's position inside its parent as of the last layout; before the
        // first layout both are 0, so the strip stays at its start.
        val x: Int
        val y: Int
        when (menuType) {
            0 -> {
                x = ivFirstReadingNewparent.left
                y = ivFirstReadingNewparent.top
                ivFirstReadingNewparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvFirstReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPsalmsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSecondReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelAcclamationNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPrayerOfFaithfulNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvReflectNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvQuotesNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDayNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvMusingsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            1 -> {//scroll to open menu
                x = ivFirstReadingNewparent.left
                y = ivFirstReadingNewparent.top
                ivFirstReadingNewparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvFirstReadingNew.setTextColor(resources.getColor(android.R.color.black))
                tvPsalmsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSecondReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelAcclamationNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPrayerOfFaithfulNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvReflectNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvQuotesNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDayNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvMusingsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            2 -> {
                x = ivPsalmsNewparent.left
                y = ivPsalmsNewparent.top
                ivPsalmsNewparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvFirstReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSecondReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPsalmsNew.setTextColor(resources.getColor(android.R.color.black))
                tvGospelAcclamationNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPrayerOfFaithfulNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvReflectNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvQuotesNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDayNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvMusingsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            3 -> {
                x = ivSecondReadingNewparent.left
                y = ivSecondReadingNewparent.top
                ivSecondReadingNewparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvFirstReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPsalmsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSecondReadingNew.setTextColor(resources.getColor(android.R.color.black))
                tvGospelAcclamationNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPrayerOfFaithfulNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvReflectNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvQuotesNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDayNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvMusingsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            4 -> {
                x = ivGospelAcclamationNewparent.left
                y = ivGospelAcclamationNewparent.top
                ivGospelAcclamationNewparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvFirstReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPsalmsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSecondReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelAcclamationNew.setTextColor(resources.getColor(android.R.color.black))
                tvGospelNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPrayerOfFaithfulNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvReflectNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvQuotesNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDayNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvMusingsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            5 -> {
                x = ivGospelNewparent.left
                y = ivGospelNewparent.top
                ivGospelNewparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvFirstReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPsalmsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSecondReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelAcclamationNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelNew.setTextColor(resources.getColor(android.R.color.black))
                tvPrayerOfFaithfulNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvReflectNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvQuotesNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDayNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvMusingsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            6 -> {
                x = ivPrayerOfFaithfulNewparent.left
                y = ivPrayerOfFaithfulNewparent.top
                ivPrayerOfFaithfulNewparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvFirstReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPsalmsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSecondReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelAcclamationNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPrayerOfFaithfulNew.setTextColor(resources.getColor(android.R.color.black))
                tvReflectNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvQuotesNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDayNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvMusingsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            7 -> {
                x = ivReflectNewparent.left
                y = ivReflectNewparent.top
                ivReflectNewparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvFirstReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPsalmsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSecondReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelAcclamationNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPrayerOfFaithfulNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvReflectNew.setTextColor(resources.getColor(android.R.color.black))
                tvQuotesNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDayNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvMusingsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            8 -> {
                x = ivDayNewparent.left
                y = ivDayNewparent.top
                ivDayNewparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvFirstReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPsalmsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSecondReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelAcclamationNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPrayerOfFaithfulNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvReflectNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvQuotesNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDayNew.setTextColor(resources.getColor(android.R.color.black))
                tvMusingsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            9 -> {
                x = ivQuotesNewparent.left
                y = ivQuotesNewparent.top
                ivQuotesNewparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvFirstReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPsalmsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSecondReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelAcclamationNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPrayerOfFaithfulNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvReflectNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvQuotesNew.setTextColor(resources.getColor(android.R.color.black))
                tvDayNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvMusingsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            10 -> {
                x = ivMusingsNewparent.left
                y = ivMusingsNewparent.top
                ivMusingsNewparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvFirstReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPsalmsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSecondReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelAcclamationNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPrayerOfFaithfulNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvReflectNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvQuotesNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDayNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvMusingsNew.setTextColor(resources.getColor(android.R.color.black))
            }
            else -> {
                x = 0
                y = 0
            }
        }
        // scrollTo jumps without animation to the chosen chip's offset.
        horizontalScrollBibleDiary.scrollTo(x, y)
    }

    /**
     * Any value other than 1 removes the title from layout with GONE, so the content moves up into
     * its space.
     */
    private fun setTitleVisibility(visible: Int)
    {
        if (visible == 1) {
            tvPrayerTitle.visibility = View.VISIBLE
        } else {
            tvPrayerTitle.visibility = View.GONE
        }
    }

    /**
     * A right swipe steps to the previous section, stopping at 1. After the decrement, missing
     * optional sections are skipped using the availability flags: from 5, a missing acclamation
     * sends it to 3, and a missing second reading as well lands on 2; from 7, a missing prayer
     * lands on 5. Each step reloads through the offline loader, which moves the pager and
     * highlight, or through the online loader.
     */
    private fun bibleToRight()
    {
        // At section 1 the swipe does nothing.
        if (currentMenu != 1)
        {
            currentMenu--
            if (currentMenu <= 5)
            {
                horizontalScrollBibleDiary.fullScroll(HorizontalScrollView.FOCUS_LEFT)
            }
            if (currentMenu == 3) {//skip the second reading
                if (isSecondReadingAvailable == true) {
                    if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                        getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                    } else {
                        getAllBibleData(currentMenu, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
                    }
                } else {
                    // Psalms are section 2, the step before a missing second reading.
                    currentMenu = 2
                    if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                        getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                    } else {
                        getAllBibleData(currentMenu, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
                    }
                }
            } else if (currentMenu == 4) {
                if (isGospelAccAvailable == true) {
                    if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                        getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                    } else {
                        getAllBibleData(currentMenu, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
                    }
                } else {
                    // Dropping from a missing acclamation re-checks the second reading before
                    // settling.
                    currentMenu = 3
                    if (isSecondReadingAvailable == true) {
                        if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                            getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                        } else {
                            getAllBibleData(currentMenu, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
                        }
                    } else {
                        currentMenu = 2
                        if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                            getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                        } else {
                            getAllBibleData(currentMenu, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
                        }
                    }
                }
            } else if (currentMenu == 6) {
                if (isPrayerFaithAvail == true) {
                    if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                        getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                    } else {
                        getAllBibleData(currentMenu, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
                    }
                } else {
                    // The strip is scrolled left here because the skip lands on 5 without passing
                    // through the earlier scroll check.
                    currentMenu = 5
                    horizontalScrollBibleDiary.fullScroll(HorizontalScrollView.FOCUS_LEFT)
                    if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                        getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                    } else {
                        getAllBibleData(currentMenu, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
                    }
                }
            } else {
                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                } else {
                    getAllBibleData(currentMenu, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
                }
            }
        }
    }

    /**
     * A left swipe steps to the next section, stopping at 10. Missing optional sections are
     * skipped forward: from 2, a missing second reading moves to 4, and a missing acclamation as
     * well moves to 5; from 5, a missing prayer moves to 7. The strip is scrolled fully right when
     * a skip happens at 3 and whenever 6 is reached.
     */
    private fun bibleToLeft()
    {
            // At section 10 the swipe does nothing; sections 7 to 10 are never skipped.
            if (currentMenu != 10)
            {
                currentMenu++
                if (currentMenu == 3) {//skip the second reading
                    if (isSecondReadingAvailable == true) {
                        if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                            getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                        } else {
                            getAllBibleData(currentMenu, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
                        }
                    } else {
                        // Skipping past a missing second reading scrolls right before checking the
                        // acclamation.
                        currentMenu = 4
                        horizontalScrollBibleDiary.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                        if (isGospelAccAvailable == true) {
                            if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                                getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                            } else {
                                getAllBibleData(currentMenu, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
                            }
                        } else {
                            currentMenu = 5
                            horizontalScrollBibleDiary.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                            if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                                getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                            } else {
                                getAllBibleData(currentMenu, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
                            }
                        }
                    }
                } else if (currentMenu == 4) {
                    if (isGospelAccAvailable == true) {
                        if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                            getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                        } else {
                            getAllBibleData(currentMenu, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
                        }
                    } else {
                        // A missing acclamation reached from 3 moves straight on to the gospel.
                        currentMenu = 5
                        if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                            getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                        } else {
                            getAllBibleData(currentMenu, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
                        }
                    }
                } else if (currentMenu == 6) {
                    horizontalScrollBibleDiary.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                    if (isPrayerFaithAvail == true) {
                        if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                            getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                        } else {
                            getAllBibleData(currentMenu, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
                        }
                    } else {
                        // A missing prayer moves on to the reflection section.
                        currentMenu = 7
                        if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                            getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                        } else {
                            getAllBibleData(currentMenu, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
                        }
                    }
                } else {
                    if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                        getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                    } else {
                        getAllBibleData(currentMenu, this@NewBibleDiaryActivity, datePicked, false, false, currentFontSize)
                    }
                }
            }
    }
}

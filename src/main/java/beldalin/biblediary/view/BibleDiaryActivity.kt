/*
 * Shows one day's readings, chosen by date and by one of ten menu tabs, either from a JSON list
 * cached in shared preferences or, when the ISBibleCached flag is unset, through the base class's
 * getAllBibleData. A single shared calendar holds the shown day; the date arrows, the date picker
 * and the intent extras all move it, then derive datePicked as yyyy-MM-dd and re-render.
 * currentMenu and currentFontSize remember the tab and text size so the font buttons and menu
 * clicks can redraw the same content. Every offline render first highlights a tab through
 * setBibileDiaryFontColors and then fills the reference, title and body views. initPrimaryFeatures
 * must run first in onCreate, because it sets up the preferences, formatters and datePicked that
 * every later path reads, and a TextToSpeech engine created in onCreate and shut down in onDestroy
 * reads the body text aloud.
 */
package beldalin.biblediary.view

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast

import beldalin.biblediary.R
import beldalin.biblediary.interfaces.BibleMenuClickedListener
import beldalin.biblediary.model.bibleData.BibleDataResponse
import beldalin.biblediary.utils.BibleUtils
import beldalin.biblediary.utils.AppConstants

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.new_bible_diary_menu_layout.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Implements View.OnClickListener so one onClick serves the date controls, the share and play
 * buttons, and both the icon and the label of all ten tabs. BibleMenuClickedListener lets other
 * code ask for a tab by number.
 */
class BibleDiaryActivity : BaseActivity(), View.OnClickListener, BibleMenuClickedListener {

    /**
     * Selected tab, 1 to 10, numbered as in onClick: 1 first reading, 2 psalms, 3 second reading,
     * 4 gospel acclamation, 5 gospel, 6 prayer of the faithful, 7 reflect, 8 quotes, 9 day, 10
     * musings. Every date change resets it to 1, and the font buttons redraw whichever tab it
     * names.
     */
    private var currentMenu = 1
    /**
     * Text size handed to every render call, so a date or tab change keeps the size last picked
     * with the font buttons; it starts at the normal size.
     */
    private var currentFontSize = AppConstants.NORMAL_FONT_SIZE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            setContentView(R.layout.new_bible_diary_menu_layout)
        // Must come first: it assigns sharedPreferences, editor, both date formatters and
        // datePicked, which the listeners and the load below read. Reading a lateinit field before
        // it is set throws UninitializedPropertyAccessException.
        initPrimaryFeatures()

        // entry color
        setBibileDiaryFontColors(1)

        // Home leaves for the main menu through the base-class helper; no state of this screen is
        // kept.
        ivHome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                goToMainMenuActivity(this@BibleDiaryActivity)
            }

        })

        // Both font buttons only change currentFontSize and redraw the current tab and date, so
        // the tab highlight stays where it was.
        ivSmallFont.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                currentFontSize = AppConstants.NORMAL_FONT_SIZE
                // The ISBibleCached flag picks the source for every render in this class. True
                // reads the cached JSON; false shows a notice and calls getAllBibleData with the
                // same tab, date and size.
                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                } else {
                    BibleUtils.toast(
                        this@BibleDiaryActivity,
                        getString(R.string.nobiblediarydatamessg)
                    )
                    // The date here comes from simpleDateFormat, so this relies on that formatter
                    // resting on the yyyy-MM-dd pattern between calls. Any code that switches it
                    // to the display pattern has to switch it back before returning.
                    getAllBibleData(
                        currentMenu,
                        this@BibleDiaryActivity,
                        simpleDateFormat.format(calendar.time),
                        false,
                        false,
                        currentFontSize
                    )
                }
            }

        })
        // Mirrors the small-font handler, so either button redraws the same tab and date; only the
        // size constant differs.
        ivLargeFont.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                currentFontSize = AppConstants.LARGE_FONT_SIZE

                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                } else {
                    BibleUtils.toast(
                        this@BibleDiaryActivity,
                        getString(R.string.nobiblediarydatamessg)
                    )
                    getAllBibleData(
                        currentMenu,
                        this@BibleDiaryActivity,
                        simpleDateFormat.format(calendar.time),
                        false,
                        false,
                        currentFontSize
                    )
                }


            }

        })

        // Colors the ribbon once at start-up; getOfflineBibleData colors it again after storing
        // the matched entry's ribbon color.
        setRibbonColor(includeBibleDiary)

        // The engine starts asynchronously: the lambda runs later with the init status. On success
        // setLanguage(Locale.US) is tried, and LANG_MISSING_DATA or LANG_NOT_SUPPORTED is only
        // logged. No flag is kept, so later speak() calls go ahead either way.
        textToSpeech = TextToSpeech(applicationContext, TextToSpeech.OnInitListener { status ->
            if (status == TextToSpeech.SUCCESS) {

                //Setting speech Language


                val result: Int = textToSpeech.setLanguage(Locale.US)
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                    //Language is not supported

                    Log.e("TTS", "The Language is not supported!")
                } else {

                    //Language is supported

                    Log.i("TTS", "Language Supported.")
                }
                Log.i("TTS", "Initialization success.")
            } else {

                //TTS is not initiate properly

                Toast.makeText(
                    applicationContext, "TTS Initialization failed!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        // Assigned here, after initPrimaryFeatures has wired ivDateChooserBible. That order works
        // because no click can arrive before onCreate returns, and the picker in onClick reads
        // this lateinit field.
        onDateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {

                // DatePicker months are zero-based like Calendar.MONTH, so month is stored
                // unchanged; picking March gives 2, and Calendar reads 2 as March.
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                // The heading below is built from calendar.time by the day-suffix, month and
                // day-name helpers, not by simpleDateFormat. The pattern is put back to yyyy-MM-dd
                // further down, before datePicked is formatted, which keeps the formatter's
                // resting pattern for the other handlers.
                simpleDateFormat.applyPattern("MMM, EEEE")
//reset back to entry color
                currentMenu = 1
                // A new day always opens on the first reading, so the highlight is reset along
                // with currentMenu before the load.
                setBibileDiaryFontColors(currentMenu)
                tvDateInBible.text =
                    "${getDayOfMonthSuffix(calendar.get(Calendar.DATE))} ${getSwahiliMonth(calendar.time)}, ${getSwahiliDayName(
                        calendar.time
                    )}"
                simpleDateFormat.applyPattern("yyyy-MM-dd")

                // datePicked is the key compared with each cached entry's date and the value
                // handed to getAllBibleData; later tab clicks reuse it.
                datePicked = simpleDateFormat.format(calendar.time)
                // Loads with currentMenu just reset to 1, so the first reading of the picked day
                // is shown at the current font size.
                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    getOfflineBibleData(
                        simpleDateFormat.format(calendar.time),
                        currentMenu,
                        currentFontSize
                    )
                } else {
                    BibleUtils.toast(
                        this@BibleDiaryActivity,
                        getString(R.string.no_offline_bible_diary)
                    )
                    getAllBibleData(
                        currentMenu,
                        this@BibleDiaryActivity,
                        simpleDateFormat.format(calendar.time),
                        false,
                        false,
                        currentFontSize
                    )
                }

            }

        }


        // Start-up load. With a cache, a DateFromCalendar extra opens that day, and with no extras
        // today is shown. Without a cache the extras are not read at all, and today's first
        // reading comes from getAllBibleData at normal size.
        if (sharedPreferences.getBoolean("ISBibleCached", false)) {
            //check bundle data
            if (intent.extras != null) {
                Log.e("calDate", intent.extras!!.getString("DateFromCalendar"))

                // The extra string becomes the lookup key, so it has to match the date strings in
                // the cached entries exactly, as the yyyy-MM-dd values built elsewhere in this
                // class do.
                datePicked = intent.extras!!.getString("DateFromCalendar")!!
                // The calendar is moved too, so the arrows and picker continue from the opened
                // day. CalMonth goes into Calendar.MONTH, so the sender must give it zero-based. A
                // missing int extra reads as 0, and a day of 0 is taken by a lenient calendar as
                // the last day of the month before.
                calendar.set(Calendar.DATE, intent.extras!!.getInt("CalDay"))
                calendar.set(Calendar.MONTH, intent.extras!!.getInt("CalMonth"))
                calendar.set(Calendar.YEAR, intent.extras!!.getInt("CalYear"))
                // The heading is taken ready-made from DisplayDate rather than rebuilt from
                // calendar.
                tvDateInBible.text = intent.extras!!.getString("DisplayDate")

                // Opens tab 1, which matches currentMenu's initial value of 1, so the font buttons
                // redraw this same tab.
                getOfflineBibleData(intent.extras!!.getString("DateFromCalendar").toString(), 1, currentFontSize)
            } else
                getOfflineBibleData(datePicked, 1, currentFontSize)
        } else {
            BibleUtils.toast(
                this,
                "Hakuna diary ya biblia ya nje ya mkondo inayopatikana, ikijaribu mkondoni"
            )

            // The normal size constant here equals currentFontSize's starting value.
            getAllBibleData(1, this, datePicked, false, false, AppConstants.NORMAL_FONT_SIZE)

        }

    }

    /**
     * Called from onCreate before anything else. It opens the private BibleSharedPref store, whose
     * ISBibleCached, FullBibleData and RibbonColor keys the rest of the class reads and writes.
     */
    override fun initPrimaryFeatures() {
        sharedPreferences =
            getSharedPreferences("BibleSharedPref", Context.MODE_PRIVATE)
        // A single editor is kept open for the activity's life; getOfflineBibleData writes the
        // ribbon color through it.
        editor = sharedPreferences.edit()
        (tvSaintOfTheDay as TextView).isSelected = true
        // Every control registered below goes to the one onClick in this class, which tells them
        // apart by view id.
        ivDateChooserBible.setOnClickListener(this)
        ivPreviousDate.setOnClickListener(this)
        ivNextDate.setOnClickListener(this)
        ivSharePrayer.setOnClickListener(this)
        ivPlayStop.setOnClickListener(this)
        // The play/stop button starts hidden; its branch in onClick also needs text in the body
        // view before it speaks.
        ivPlayStop.visibility = View.GONE
        // Each tab is registered twice, icon and label, and onClick maps both ids to the same tab
        // number.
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


        (tvBibleMenuContent as TextView).movementMethod = ScrollingMovementMethod()

        // Created with the display pattern and switched to yyyy-MM-dd below, the pattern every
        // other caller expects it to hold. No Locale is passed, so the device default locale
        // applies.
        simpleDateFormat = SimpleDateFormat("MMM, EEEE")

        // Fixed to yyyy-MM-dd and never re-patterned; the date arrows format datePicked with it.
        apiDateFormat = SimpleDateFormat("yyyy-MM-dd")
        tvDateInBible.text =
            "${getDayOfMonthSuffix(calendar.get(Calendar.DATE))}${getSwahiliMonth(calendar.time)}, ${getSwahiliDayName(
                calendar.time
            )}"
        simpleDateFormat.applyPattern("yyyy-MM-dd")

        // Today's date, as Calendar.getInstance() set it in the field initializer, becomes the
        // first lookup key.
        datePicked = simpleDateFormat.format(calendar.time)

    }

    /**
     * Each branch compares view?.id, so a null view matches none of them and the click does
     * nothing.
     */
    override fun onClick(view: View?) {
        when {
            // Opens the picker on the calendar's current day; the chosen date arrives in
            // onDateSetListener.
            view?.id == R.id.ivDateChooserBible -> {
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                DatePickerDialog(
                    this,
                    onDateSetListener,
                    year,
                    month,
                    day
                ).show()

            }
            // Scrolling the tab strip fully left brings the first-reading tab back into view, to
            // match currentMenu being reset to 1. The date change and the reload happen in
            // decrementDate.
            view?.id == R.id.ivPreviousDate -> {
                //reset back to entry color
                currentMenu = 1
                horizontalScrollBibleDiary.fullScroll(View.FOCUS_LEFT)
                setBibileDiaryFontColors(currentMenu)
                decrementDate()
            }
            // Same reset as the previous-day arrow, then incrementDate moves one day forward.
            view?.id == R.id.ivNextDate -> {
                //reset back to entry color
                currentMenu = 1
                horizontalScrollBibleDiary.fullScroll(View.FOCUS_LEFT)
                setBibileDiaryFontColors(currentMenu)
                incrementDate()


            }
            // Each tab branch stores its number in currentMenu first, so the font buttons redraw
            // this tab, then renders it for datePicked.
            view?.id == R.id.ivFirstReadingNew || view?.id == R.id.tvFirstReadingNew -> {
                currentMenu = 1
                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                } else {

                    getAllBibleData(
                        currentMenu,
                        this@BibleDiaryActivity,
                        datePicked,
                        false,
                        false,
                        currentFontSize
                    )
                }
            }
            // Psalms is tab 2 and the second reading is 3; these numbers must match the cases in
            // getOfflineBibleData and setBibileDiaryFontColors.
            view?.id == R.id.ivPsalmsNew || view?.id == R.id.tvPsalmsNew -> {

                currentMenu = 2

                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                } else {

                    getAllBibleData(
                        currentMenu,
                        this@BibleDiaryActivity,
                        datePicked,
                        false,
                        false,
                        currentFontSize
                    )
                }
            }
            view?.id == R.id.ivSecondReadingNew || view?.id == R.id.tvSecondReadingNew -> {

                currentMenu = 3

                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                } else {

                    getAllBibleData(
                        currentMenu,
                        this@BibleDiaryActivity,
                        datePicked,
                        false,
                        false,
                        currentFontSize
                    )
                }
            }
            view?.id == R.id.ivGospelAcclamationNew || view?.id == R.id.tvGospelAcclamationNew -> {
                currentMenu = 4
                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                } else {


                    getAllBibleData(
                        currentMenu,
                        this@BibleDiaryActivity,
                        datePicked,
                        false,
                        false,
                        currentFontSize
                    )
                }
            }
            view?.id == R.id.ivGospelNew || view?.id == R.id.tvGospelNew -> {
                currentMenu = 5

                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                } else {

                    getAllBibleData(
                        currentMenu,
                        this@BibleDiaryActivity,
                        datePicked,
                        false,
                        false,
                        currentFontSize
                    )
                }
            }
            view?.id == R.id.ivPrayerOfFaithfulNew || view?.id == R.id.tvPrayerOfFaithfulNew -> {
                currentMenu = 6

                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                } else {

                    getAllBibleData(
                        currentMenu,
                        this@BibleDiaryActivity,
                        datePicked,
                        false,
                        false,
                        currentFontSize
                    )
                }
            }
            view?.id == R.id.ivReflectNew || view?.id == R.id.tvReflectNew -> {
                currentMenu = 7
                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                } else {

                    getAllBibleData(
                        currentMenu,
                        this@BibleDiaryActivity,
                        datePicked,
                        false,
                        false,
                        currentFontSize
                    )
                }
            }
            view?.id == R.id.ivQuotesNew || view?.id == R.id.tvQuotesNew -> {
                currentMenu = 8
                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                } else {

                    getAllBibleData(
                        currentMenu,
                        this@BibleDiaryActivity,
                        datePicked,
                        false,
                        false,
                        currentFontSize
                    )
                }
            }
            view?.id == R.id.ivDayNew || view?.id == R.id.tvDayNew -> {
                currentMenu = 9
                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                } else {

                    getAllBibleData(
                        currentMenu,
                        this@BibleDiaryActivity,
                        datePicked,
                        false,
                        false,
                        currentFontSize
                    )
                }
            }
            view?.id == R.id.ivMusingsNew || view?.id == R.id.tvMusingsNew -> {
                currentMenu = 10

                if (sharedPreferences.getBoolean("ISBibleCached", false)) {
                    getOfflineBibleData(datePicked, currentMenu, currentFontSize)
                } else {

                    getAllBibleData(
                        currentMenu,
                        this@BibleDiaryActivity,
                        datePicked,
                        false,
                        false,
                        currentFontSize
                    )
                }
            }
            // Toggle: isBiblePlaying decides between speaking the body text and stopping. The icon
            // shows stop while speaking and play otherwise.
            view?.id == R.id.ivPlayStop -> {
                if (!isBiblePlaying) {
                    // With an empty body there is nothing to read, so the flag and icon are left
                    // unchanged.
                    if ((tvBibleMenuContent as TextView).text == null || (tvBibleMenuContent as TextView).text == "") return

                    // The flag and icon flip before speak(), so a second tap goes to the stop
                    // branch even before the engine starts.
                    isBiblePlaying = true
                    ivPlayStop.setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_sound_stop_icon
                        )
                    )
                    //start playing

                    val speechStatus = textToSpeech.speak(
                        (tvBibleMenuContent as TextView).text.toString(),
                        TextToSpeech.QUEUE_FLUSH,
                        null,
                        "BibleDiary"
                    )

                    // QUEUE_FLUSH drops anything still queued, and the id BibleDiary is what the
                    // progress callbacks receive. An ERROR status is only reported here; the flag
                    // and icon set above stay as they are.
                    if (speechStatus == TextToSpeech.ERROR) {
                        Log.e("TTS", "Error in converting Text to Speech!")

                        BibleUtils.showSnackMessage(
                            this@BibleDiaryActivity,
                            "Error in converting Text to Speech!",
                            android.R.color.holo_red_dark
                        ).show()

                    } else if (speechStatus == TextToSpeech.SUCCESS) {
                        // The listener is registered only after speak() returned SUCCESS and is
                        // replaced on every play. onDone and onStart keep isBiblePlaying and the
                        // icon in step with the engine; it calls them on its own thread, so the
                        // views change on the UI thread.
                        textToSpeech.setOnUtteranceProgressListener(object :
                            UtteranceProgressListener() {
                            override fun onDone(utteranceId: String?) = runOnUiThread {

                                isBiblePlaying = false
                                ivPlayStop.setImageDrawable(
                                    resources.getDrawable(
                                        R.drawable.ic_sound_play_icon
                                    )
                                )
                            }

                            // Failures are only logged with the utterance id; the flag and icon
                            // are not reset here.
                            override fun onError(utteranceId: String?) {
                                Log.e("ErrorPlayingBible", utteranceId)

                            }

                            // Re-asserts the playing state once the engine actually begins, and
                            // shows a short confirmation.
                            override fun onStart(utteranceId: String?) = runOnUiThread {
                                isBiblePlaying = true
                                ivPlayStop.setImageDrawable(
                                    resources.getDrawable(
                                        R.drawable.ic_sound_stop_icon
                                    )
                                )


                                BibleUtils.showSnackMessage(
                                    this@BibleDiaryActivity,
                                    "Playing",
                                    android.R.color.holo_green_light
                                ).show()
                            }


                        })


                    }

                } else if (isBiblePlaying) {
                    // Speaking an empty string with QUEUE_FLUSH replaces whatever is playing,
                    // which ends the current speech. The flag is cleared first, so the next tap
                    // starts reading again.
                    isBiblePlaying = false
                    //stop playing
                    textToSpeech.speak("", TextToSpeech.QUEUE_FLUSH, null);
                    ivPlayStop.setImageDrawable(resources.getDrawable(R.drawable.ic_sound_play_icon))

                }

            }
            // Shares a fixed plain-text message, not the reading on screen.
            view?.id == R.id.ivSharePrayer -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, "Bible Diary")
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Install Bible Diary for your daily reading https://play.google.com/store/apps/details?id=beldalin.biblediary.swahili"
                )
                // The chooser asks the user to pick among the apps that handle ACTION_SEND with
                // text/plain each time, instead of using a remembered default.
                startActivity(Intent.createChooser(intent, "Share Bible Diary via"))


            }


        }

    }

    /**
     * Renders menuClicked for datePicked. currentMenu is not updated here, so a later font-button
     * press redraws currentMenu rather than menuClicked.
     */
    override fun onBibleMenuClicked(menuClicked: Int) {
        if (sharedPreferences.getBoolean("ISBibleCached", false)) {
            getOfflineBibleData(datePicked, menuClicked, currentFontSize)
        } else {

            getAllBibleData(
                menuClicked, this, datePicked,
                false, false, currentFontSize
            )
        }
    }


    /**
     * Parses the whole FullBibleData JSON array on every call, picks the entry whose date string
     * equals date, and fills the header and the tab named by typeOfBible. Returns that entry, or
     * null when no date matches, in which case only a toast is shown; the callers in this class
     * ignore the result.
     */
    private fun getOfflineBibleData(
        date: String,
        typeOfBible: Int,
        fontSize: Float
    ): BibleDataResponse? {
        var model: BibleDataResponse? = null
        val offlineData =
            sharedPreferences.getString("FullBibleData", "").toString()
        Log.e("offline bible", offlineData)
        // The anonymous TypeToken subclass keeps the element type MutableList<BibleDataResponse>
        // at run time, which erasure would otherwise lose, so Gson builds BibleDataResponse
        // objects.
        val bibleDataListType = object : TypeToken<MutableList<BibleDataResponse>>() {}.type

        val bibleDataItem = Gson().fromJson<MutableList<BibleDataResponse>>(
            offlineData,
            bibleDataListType
        )

        // Cleared before the lookup, so a date with no entry shows a blank reference, week, title
        // and body instead of the previous day's. The saint and psalter views are not cleared and
        // keep their last values.
        tvBibleReference.text = ""
        tvWeekName.text = ""
        tvPrayerTitle.text = ""
        tvBibleMenuContent.text = ""

        // the last entry matching the date wins
        for (i in 0..(bibleDataItem.size - 1)) {

            // equals compares whole strings, so the key must match exactly, including zero
            // padding. With an empty list the range 0..-1 is empty and model stays null.
            if (bibleDataItem.get(i).date.equals(date)) {
                model = bibleDataItem.get(i)
            }
        }
        if (model != null) {
            // commit() writes synchronously, so the new ribbon color is stored before
            // setRibbonColor runs. Passing a null ribbonColor to putString removes the key
            // instead.
            editor.putString("RibbonColor", model.ribbonColor?.trim()).commit()
            setRibbonColor(includeBibleDiary)
            // These three fields are read with !!, so a matched entry lacking any of them throws
            // NullPointerException before the tab is drawn.
            tvSaintOfTheDay.text = model.saintOfTheDay!!.trim()
            tvPsalter.text = model.psalter!!.trim()
            tvWeekName.text = model.weekDescription!!.trim()
            // The chosen size is applied before any text is set.
            setBibleDiaryFontSize(fontSize)

            // The optional tabs appear only when their text is present. Null, empty or a single
            // space hides both icon and label, while a value of two spaces still shows them.
            if (model.secondReadingText == null || model.secondReadingText == "" || model.secondReadingText == " ") {
                ivSecondReadingNew.visibility = View.GONE
                tvSecondReadingNew.visibility = View.GONE
            } else {
                ivSecondReadingNew.visibility = View.VISIBLE
                tvSecondReadingNew.visibility = View.VISIBLE
            }

            // Same rule for the gospel-acclamation tab.
            if (model.gospelAcclemation == null || model.gospelAcclemation == "" || model.gospelAcclemation == " ") {
                ivGospelAcclamationNew.visibility = View.GONE
                tvGospelAcclamationNew.visibility = View.GONE
            } else {
                ivGospelAcclamationNew.visibility = View.VISIBLE
                tvGospelAcclamationNew.visibility = View.VISIBLE
            }

            // Same rule for the prayer-of-the-faithful tab.
            if (model.prayerFaith == null || model.prayerFaith == "" || model.prayerFaith == " ") {
                ivPrayerOfFaithfulNew.visibility = View.GONE
                tvPrayerOfFaithfulNew.visibility = View.GONE
            } else {
                ivPrayerOfFaithfulNew.visibility = View.VISIBLE
                tvPrayerOfFaithfulNew.visibility = View.VISIBLE
            }


            // Highlights the requested tab even when its content turns out to be missing below, so
            // the strip always reflects what was asked for.
            setBibileDiaryFontColors(typeOfBible)
            // Each case shows the section heading, an optional title in tvPrayerTitle and the
            // body. When the guard finds no content, it shows a red snack message and leaves title
            // and body empty. Values outside 1 to 10 draw nothing beyond the header fields.
            when (typeOfBible) {
                1 -> {
                    // The guard fails only when both title and text are null. If either is
                    // present, the reference and text are read with !!, so both must then be
                    // non-null.
                    if (model.firstReadingTitle == null && model.firstReadingText == null) {
                        BibleUtils.showSnackMessage(
                            this@BibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text =
                            getString(R.string.first_reading_full)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""
                    } else {
                        tvBibleReference.text =
                            "${getString(R.string.first_reading_full)}: ${model.firstReadingReference!!.trim()}"

                        // Any blank title, including one made only of spaces, hides the title
                        // view; otherwise the trimmed title is shown.
                        if (model.firstReadingTitle == null || model.firstReadingTitle?.isBlank() == true || model.firstReadingTitle == "" || model.firstReadingTitle == " ") {
                            setTitleVisibility(0)

                        } else {
                            setTitleVisibility(1)
                            tvPrayerTitle.text = model.firstReadingTitle?.trim()
                        }
                        tvBibleMenuContent.text = model.firstReadingText!!.trim()
                    }


                }

                2 -> {
                    // Mirrors the first reading: content is missing only when reference and text
                    // are both null. The psalm response, if not blank, becomes the title line.
                    if (model.psalmReference == null && model.psalmText == null) {
                        BibleUtils.showSnackMessage(
                            this@BibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text =
                            getString(R.string.psalms)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""

                    } else {
                        tvBibleReference.text =
                            "${getString(R.string.psalms)}: ${model.psalmReference!!.trim()}"

                        if (model.psalmResponse == null || model.psalmResponse?.isBlank() == true || model.psalmResponse == "" || model.psalmResponse == " ") {
                            setTitleVisibility(0)

                        } else {
                            setTitleVisibility(1)
                            tvPrayerTitle.text = model.psalmResponse?.trim()
                        }
                        tvBibleMenuContent.text = model.psalmText!!.trim()
                    }


                }

                3 -> {
                    // Only a null text counts as missing here. An empty text passes, and the
                    // reference is then read with !!.
                    if (model.secondReadingText == null) {
                        BibleUtils.showSnackMessage(
                            this@BibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text =
                            getString(R.string.second_reading_full)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""

                    } else {
                        tvBibleReference.text =
                            "${getString(R.string.second_reading_full)}: ${model.secondReadingReference!!.trim()}"

                        if (model.secondReadingTitle == null || model.secondReadingTitle?.isBlank() == true || model.secondReadingTitle == "" || model.secondReadingTitle == " ") {
                            setTitleVisibility(0)

                        } else {
                            setTitleVisibility(1)
                            tvPrayerTitle.text = model.secondReadingTitle?.trim()
                        }
                        tvBibleMenuContent.text = model.secondReadingText!!.trim()
                    }


                }

                4 -> {
                    // Null or empty counts as missing. The acclamation has no reference or title,
                    // so the heading stands alone and the title view is hidden.
                    if (model.gospelAcclemation == null || model.gospelAcclemation == "") {
                        BibleUtils.showSnackMessage(
                            this@BibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text =
                            getString(R.string.gospel_acclamation_full)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""
                    } else {
                        tvBibleReference.text = getString(R.string.gospel_acclamation_full)
                        setTitleVisibility(0)
                        tvBibleMenuContent.text = model.gospelAcclemation!!.trim()
                    }


                }

                5 -> {
                    // Content counts as present if either the title or the reference is set. In
                    // that case the reference and gospelText are both read with !!, so they must
                    // then be non-null.
                    if (model.gospelTitle == null && model.gospelReference == null) {
                        BibleUtils.showSnackMessage(
                            this@BibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text = getString(R.string.gospel)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""
                    } else {
                        tvBibleReference.text =
                            "${getString(R.string.gospel)}: ${model.gospelReference!!.trim()}"
                        if (model.gospelTitle == null || model.gospelTitle?.isBlank() == true || model.gospelTitle == "" || model.gospelTitle == " ") {
                            setTitleVisibility(0)

                        } else {
                            setTitleVisibility(1)
                            tvPrayerTitle.text = model.gospelTitle?.trim()
                        }
                        tvBibleMenuContent.text = model.gospelText!!.trim()
                    }


                }

                6 -> {
                    // Same null-or-empty rule as the acclamation; the prayer text fills the body
                    // with no title.
                    if (model.prayerFaith == null || model.prayerFaith == "") {
                        BibleUtils.showSnackMessage(
                            this@BibleDiaryActivity,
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
                        tvBibleMenuContent.text = model.prayerFaith!!.trim()
                    }


                }

                7 -> {
                    // reflectText supplies the title line and reflectionText the body. Content is
                    // missing only when both are null; otherwise reflectionText must be non-null.
                    if (model.reflectionText == null && model.reflectText == null) {
                        BibleUtils.showSnackMessage(
                            this@BibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text =
                            getString(R.string.reflect)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""
                    } else {
                        tvBibleReference.text =
                            getString(R.string.reflect)

                        if (model.reflectText == null || model.reflectText?.isBlank() == true || model.reflectText == "" || model.reflectText == " ") {
                            setTitleVisibility(0)

                        } else {
                            setTitleVisibility(1)
                            tvPrayerTitle.text = model.reflectText?.trim()
                        }
                        tvBibleMenuContent.text = model.reflectionText!!.trim()
                    }


                }

                8 -> {
                    // Quotes and day treat only null as missing and show their text with the title
                    // hidden.
                    if (model.dailyQuote == null) {
                        BibleUtils.showSnackMessage(
                            this@BibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text =
                            getString(R.string.quotes)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""
                    } else {
                        tvBibleReference.text =
                            getString(R.string.quotes)
                        setTitleVisibility(0)
                        tvBibleMenuContent.text = model.dailyQuote!!.trim()
                    }


                }
                9 -> {
                    if (model.significanceOfTheDay == null) {
                        BibleUtils.showSnackMessage(
                            this@BibleDiaryActivity,
                            getString(R.string.no_offline_bible_diary),
                            android.R.color.holo_red_dark
                        ).show()
                        tvBibleReference.text = getString(R.string.day)
                        tvPrayerTitle.text = ""
                        tvBibleMenuContent.text = ""
                    } else {
                        tvBibleReference.text =
                            getString(R.string.day)
                        setTitleVisibility(0)
                        tvBibleMenuContent.text = model.significanceOfTheDay!!.trim()
                    }


                }

                10 -> {
                    // Musings reads no field from the entry: it always shows the heading with an
                    // empty title and body.
                    tvBibleReference.text = getString(R.string.musings)
                    tvPrayerTitle.text = ""
                    tvBibleMenuContent.text = ""
                }

            }


        } else {
            // Reached when no cached entry matches date, for example a day outside the cached
            // range.
            BibleUtils.toast(this, getString(R.string.no_offline_bible_diary))
        }

        return model

    }


    /**
     * calendar.add rolls over month and year boundaries: one day after the last day of a month is
     * day 1 of the next month, and the year advances the same way at the end of December. The
     * heading is rebuilt from calendar and datePicked from apiDateFormat, then tab 1 of the new
     * day is loaded.
     */
    private fun incrementDate() {
        setRibbonColor(includeBibleDiary)
        calendar.add(Calendar.DATE, 1)
        // The helpers that build the heading do not use this pattern. It is restored to yyyy-MM-dd
        // before the method returns, which the font handlers rely on.
        simpleDateFormat.applyPattern("MMM, EEEE")
        tvDateInBible.text =
            "${getDayOfMonthSuffix(calendar.get(Calendar.DATE))}${getSwahiliMonth(calendar.time)}, ${getSwahiliDayName(
                calendar.time
            )}"
        simpleDateFormat.applyPattern("yyyy-MM-dd")

        datePicked = apiDateFormat.format(calendar.time)
        Log.e("date", datePicked)
        if (sharedPreferences.getBoolean("ISBibleCached", false)) {
            getOfflineBibleData(datePicked, 1, currentFontSize)
        } else {
            getAllBibleData(
                1,
                this@BibleDiaryActivity,
                datePicked,
                false,
                false,
                currentFontSize
            )
        }
    }

    /**
     * Mirror of incrementDate with -1: day 1 of a month steps back to the last day of the previous
     * month. It does not recolor the ribbon before loading; getOfflineBibleData does that when it
     * finds an entry.
     */
    private fun decrementDate() {

        calendar.add(Calendar.DATE, -1)
        simpleDateFormat.applyPattern("MMM, EEEE")
        tvDateInBible.text =
            "${getDayOfMonthSuffix(calendar.get(Calendar.DATE))}${getSwahiliMonth(calendar.time)}, ${getSwahiliDayName(
                calendar.time
            )}"
        simpleDateFormat.applyPattern("yyyy-MM-dd")

        datePicked = apiDateFormat.format(calendar.time)
        Log.e("date", datePicked)
        if (sharedPreferences.getBoolean("ISBibleCached", false)) {
            getOfflineBibleData(datePicked, 1, currentFontSize)
        } else {
            getAllBibleData(
                1,
                this@BibleDiaryActivity,
                datePicked,
                false,
                false,
                currentFontSize
            )
        }
    }

    /**
     * super finishes this activity, then the base-class helper opens the main menu.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        goToMainMenuActivity(this@BibleDiaryActivity)
    }


    /**
     * Shared by the start-up heading, the picker handler and the font buttons. Its pattern is
     * switched only briefly and must end on yyyy-MM-dd.
     */
    private lateinit var simpleDateFormat: SimpleDateFormat
    private lateinit var apiDateFormat: SimpleDateFormat
    /**
     * Set in onCreate and read only when the date icon is tapped.
     */
    private lateinit var onDateSetListener: DatePickerDialog.OnDateSetListener


    /**
     * Starts at the current moment in the default time zone. The arrows, the picker and the intent
     * extras all change this one instance, and every heading and datePicked come from it.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Created in onCreate and released in onDestroy.
     */
    private lateinit var textToSpeech: TextToSpeech

    /**
     * True while speech is requested or running. It is changed by the click handler and by the
     * progress callbacks, which post to the UI thread.
     */
    private var isBiblePlaying = false

    /**
     * stop() ends any speech, then shutdown() releases the engine so it does not outlive the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (textToSpeech != null) {
            textToSpeech.stop()
            textToSpeech.shutdown()
        }
    }

    /**
     * The yyyy-MM-dd key of the shown day. Every render and fetch in this class uses it, except
     * the font buttons' fetch, which formats calendar directly.
     */
    private lateinit var datePicked: String

    /**
     * Clears every tab background to white, then gives the tab named by which the grey rounded
     * background and a black label, with grey labels elsewhere. A value outside 1 to 10 leaves all
     * backgrounds white and the label colors as they were.
     */
    private fun setBibileDiaryFontColors(which: Int) {
        ivFirstReadingNewparent.setBackgroundColor(Color.WHITE)
        ivPsalmsNewparent.setBackgroundColor(Color.WHITE)
        ivSecondReadingNewparent.setBackgroundColor(Color.WHITE)
        ivGospelNewparent.setBackgroundColor(Color.WHITE)
        ivQuotesNewparent.setBackgroundColor(Color.WHITE)
        ivDayNewparent.setBackgroundColor(Color.WHITE)
        ivMusingsNewparent.setBackgroundColor(Color.WHITE)
        ivReflectNewparent.setBackgroundColor(Color.WHITE)
        ivGospelAcclamationNewparent.setBackgroundColor(Color.WHITE)
        ivPrayerOfFaithfulNewparent.setBackgroundColor(Color.WHITE)
        when (which) {

            // Each case repeats the same ten label colors, with only its own label in black; the
            // case numbers match currentMenu.
            1 -> {
                //1st reading bold grey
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
                //psalm
                ivPsalmsNewparent.setBackgroundResource(R.drawable.round_corner_square_grey)

                tvFirstReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPsalmsNew.setTextColor(resources.getColor(android.R.color.black))
                tvSecondReadingNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelAcclamationNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvGospelNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvPrayerOfFaithfulNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvReflectNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvQuotesNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDayNew.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvMusingsNew.setTextColor(resources.getColor(android.R.color.darker_gray))
            }

            3 -> {
                //2nd rd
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
                //gospel accla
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
                //gospel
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
                //prayer of the faithful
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
                //reflect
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
                //quotes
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

            9 -> {
                //day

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

            10 -> {
                //musing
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
        }
    }

    /**
     * 1 shows the title view. Any other value removes it from the layout with GONE, so the body
     * moves up.
     */
    private fun setTitleVisibility(which: Int) {
        if (which == 1) {
            tvPrayerTitle.visibility = View.VISIBLE
        } else {
            tvPrayerTitle.visibility = View.GONE
        }
    }


}

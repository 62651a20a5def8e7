/*
 * Shows one day's entry from a diary of daily readings, one section at a time, and lets the user
 * change the day, the section and the text size, share the app and have the text read aloud.
 * onCreate calls initPrimaryFeatures, which wires the listeners and sets calendar and datePicked
 * to today. It then takes the day from intent extras if there are any and loads it. Every load
 * first checks the "ISBibleCached" preference: if it is true, getOfflineBibleData searches the
 * JSON list stored under "FullBibleData"; if not, getAllBibleData is called. The handlers share
 * calendar, datePicked, currentMenu, currentFontSize and firstTimeBible, and every change of day
 * resets the section to 1.
 */
package beldalin.biblediary.view

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import beldalin.biblediary.R
import beldalin.biblediary.adapter.BibleDiaryAdapter
import beldalin.biblediary.interfaces.BibleMenuClickedListener
import beldalin.biblediary.model.BibleDataAdapterModel
import beldalin.biblediary.model.bibleData.BibleDataResponse
import beldalin.biblediary.utils.BibleUtils
import beldalin.biblediary.utils.AppConstants
import com.codesgood.views.JustifiedTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Implements View.OnClickListener, so a single onClick serves the date controls, share, play/stop
 * and all ten section tabs. BibleMenuClickedListener lets onBibleMenuClicked load a section by its
 * index.
 */
class BibleDiaryNewActivity : BaseActivity(), View.OnClickListener, BibleMenuClickedListener {
    /**
     * Assigned in onCreate after the font and home listeners are set up. The engine reports
     * readiness later through onInit, so speak can run before a language has been set.
     */
    private lateinit var textToSpeech: TextToSpeech
    /**
     * Switches the play/stop control between its two roles. It becomes true when speech is started
     * or onStart fires, and false when onDone fires or the user presses stop.
     */
    private var isBiblePlaying = false
    /**
     * Stays true until any section tab is tapped. The font handlers and the date-picker handler
     * pass it to getOfflineBibleData, where true selects the branch that builds the whole list and
     * false shows a single section. The date arrows always pass false.
     */
    private var firstTimeBible = true
    /**
     * Holds the day on screen. It starts at the current moment in the default time zone. The
     * arrows add or subtract whole days, and the picker and intent extras overwrite the year,
     * month and day fields.
     */
    private val calendar = Calendar.getInstance()
    /**
     * The shown day as a year-month-day string. getOfflineBibleData compares it with each entry's
     * date, so it must use the same format as the stored data. Section taps and onBibleMenuClicked
     * use this value, while the font and picker handlers format calendar.time again.
     */
    private lateinit var datePicked: String
    /**
     * Always keeps the yyyy-MM-dd pattern. The arrow handlers use it, so they do not depend on
     * what pattern simpleDateFormat currently holds.
     */
    private lateinit var apiDateFormat: SimpleDateFormat
    /**
     * Its pattern is changed back and forth. Every method that sets "MMM, EEEE" sets "yyyy-MM-dd"
     * again before it returns, so the font buttons can format calendar.time with it and get a key
     * that getOfflineBibleData can match, such as a four-digit year, two-digit month and two-digit
     * day joined by hyphens.
     */
    private lateinit var simpleDateFormat: SimpleDateFormat
    /**
     * Built in onCreate. onClick passes it to each DatePickerDialog it opens, so it has to exist
     * before the date-chooser icon can be pressed.
     */
    private lateinit var onDateSetListener: DatePickerDialog.OnDateSetListener
    /**
     * Filled only in the firstTimeBible branch of getOfflineBibleData, and cleared at the start of
     * that branch.
     */
    private lateinit var bibleDataList: MutableList<BibleDataAdapterModel>
    /**
     * The selected section, in the numbering that getOfflineBibleData and setBibileDiaryFontColors
     * share: 1 first reading, 2 psalms, 3 second reading, 4 gospel acclamation, 5 gospel, 6 prayer
     * of the faithful, 7 reflect, 8 quotes, 9 day, 10 musings. Every change of day sets it back to
     * 1.
     */
    private var currentMenu = 1
    /**
     * The small-font button sets this to 18 and the large-font button sets it to 22. Offline loads
     * and online loads from tabs and date arrows receive it.
     */
    private var currentFontSize: Float = AppConstants.NORMAL_FONT_SIZE //for set default size of bible content size

    /**
     * setContentView must come before initPrimaryFeatures because that method looks up views.
     * initPrimaryFeatures in turn must come before anything that reads sharedPreferences,
     * simpleDateFormat or datePicked, since it assigns all three.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bible_diary_new)
        initPrimaryFeatures()
        setBibileDiaryFontColors(1) //1 highlights the first reading
        //Set home icon
        findViewById<ImageView>(R.id.ivHome).setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // Home icon: goToMainMenuActivity is called with this activity.
                goToMainMenuActivity(this@BibleDiaryNewActivity)
            }
        })//end of home click

        //Set font size
        //Small font size icon
        findViewById<ImageView>(R.id.ivSmallFont).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Only the size changes. The day and the section stay the same, so the reload
                // shows the same content at the new size.
                currentFontSize = AppConstants.NORMAL_FONT_SIZE

                // The same flag decides offline or online in every loader in this class. It
                // defaults to false when the preference has never been written.
                if(sharedPreferences.getBoolean("ISBibleCached", false)) {
                    // While no tab has been tapped, the reload rebuilds the full list again. After
                    // a tap it shows the currentMenu section at the new size.
                    if(firstTimeBible)
                    {
                        // simpleDateFormat holds "yyyy-MM-dd" here, because every pattern switch
                        // in this class is undone before its method returns. The string therefore
                        // matches the format of datePicked.
                        getOfflineBibleData(true, simpleDateFormat.format(calendar.time), currentMenu, currentFontSize)
                    }else{
                        getOfflineBibleData(false, simpleDateFormat.format(calendar.time), currentMenu, currentFontSize)
                    }
                }else{
                    BibleUtils.toast(this@BibleDiaryNewActivity, getString(R.string.nobiblediarydatamessg))
                    // With no cached data, a toast is shown and the same day and section are
                    // requested through getAllBibleData with the new size.
                    getAllBibleData(currentMenu, this@BibleDiaryNewActivity, simpleDateFormat.format(calendar.time), fromSettings = false, fromSplash = false, fontSize = currentFontSize)
                }
            }
        })//End of small font

        //Large font size icon
        findViewById<ImageView>(R.id.ivLargeFont).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Same flow as the small-font handler, but with the large size constant.
                currentFontSize = AppConstants.LARGE_FONT_SIZE

                if(sharedPreferences.getBoolean("ISBibleCached", false)) {
                    if(firstTimeBible)
                    {
                        // Same choice between the list branch and the single-section branch as in
                        // the small-font handler.
                        getOfflineBibleData(true, simpleDateFormat.format(calendar.time), currentMenu, currentFontSize)
                    }else{
                        getOfflineBibleData(false, simpleDateFormat.format(calendar.time), currentMenu, currentFontSize)
                    }
                }else{
                    BibleUtils.toast(this@BibleDiaryNewActivity, getString(R.string.nobiblediarydatamessg))
                    // Online fallback with the large size.
                    getAllBibleData(currentMenu, this@BibleDiaryNewActivity, simpleDateFormat.format(calendar.time), fromSettings = false, fromSplash = false, fontSize = currentFontSize)
                }
            }
        })//End of large font

        //Set ribbon color
        val includeLayout = findViewById<View>(R.id.includeBibleDiary)
        // Applied once at startup. getOfflineBibleData calls setRibbonColor again after it stores
        // the loaded day's "RibbonColor".
        setRibbonColor(includeLayout)

        //Initialize TTS
        textToSpeech = TextToSpeech(applicationContext, object : TextToSpeech.OnInitListener {
            override fun onInit(status: Int) {
                // onInit runs once, after the engine has bound. Only SUCCESS goes on to set the
                // language.
                if (status == TextToSpeech.SUCCESS) {
                    // Setting speak language

                    val result = textToSpeech.setLanguage(Locale.US)

                    // When the language data is missing or not supported, this is only logged.
                    // Playback is still offered later.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!")
                    } else {
                        Log.i("TTS", "Language Supported.")
                    }
                    Log.i("TTS", "Initialization success.")
                } else {
                    // If setup fails, only a toast is shown. textToSpeech stays assigned, so the
                    // play branch can still call speak on it.
                    Toast.makeText(applicationContext, "TTS Initialization failed!", Toast.LENGTH_SHORT).show()
                }
            }
        })//End of TTS Initialization

        // DatePickerDialog gives the month starting at 0, the same as Calendar.MONTH, so it is
        // stored without adjustment.
        onDateSetListener =  DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DATE, dayOfMonth)
            // The header text below comes from the getSwahili helpers and getDayOfMonthSuffix, not
            // from this format. The pattern is set back to "yyyy-MM-dd" two lines later.
            simpleDateFormat.applyPattern("MMM, EEEE")
            // Shows the day with its suffix, the month name and the day name, all taken from the
            // newly set calendar.
            findViewById<TextView>(R.id.tvDateInBible).text = "${getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH))} ${getSwahiliMonth(calendar.time)}, ${getSwahiliDayName(calendar.time)}"
            simpleDateFormat.applyPattern("yyyy-MM-dd")

            // Updated so that later tab taps and onBibleMenuClicked load the picked day, not the
            // one shown before.
            datePicked = simpleDateFormat.format(calendar.time)
            // Picking a day always returns to the first reading. This keeps currentMenu in step
            // with the highlight on the next line.
            currentMenu = 1 //after chosing the date set current menu to the first reading to be the one active
            setBibileDiaryFontColors(1) //1 highlights the first reading

            if(sharedPreferences.getBoolean("ISBibleCached", false))
            {
                if(firstTimeBible)
                {
                    // Loads section 1 of the picked day. While firstTimeBible is still true, this
                    // is the full list branch instead.
                    getOfflineBibleData(true, simpleDateFormat.format(calendar.time), 1, currentFontSize)
                }else{
                    getOfflineBibleData(false, simpleDateFormat.format(calendar.time), 1, currentFontSize)
                }

            }else{
                // The online path runs after this toast. The offline branch above shows no toast
                // of its own.
                BibleUtils.toast(this@BibleDiaryNewActivity, getString(R.string.no_offline_bible_diary))
                // The two false arguments are fromSettings and fromSplash, as named in the
                // font-button calls.
                getAllBibleData(1, this@BibleDiaryNewActivity, simpleDateFormat.format(calendar.time), false, false, currentFontSize)
            }
        }//end of on date listener

        //determine from which date the user wants to open
        //The date is taken from the intent extras if the activity has been opened from the calendar date picked
        if(sharedPreferences.getBoolean("ISBibleCached", false))
        {
            // A caller can open this screen on a given day by passing DateFromCalendar (the lookup
            // key), CalDay, CalMonth, CalYear and DisplayDate. CalMonth goes straight into
            // Calendar.MONTH, which counts from 0. Calendar works out the fields only when they
            // are next read, so a day larger than the month's length rolls into the next month.
            if(intent.extras != null) {
                Log.e("calDate", intent.extras!!.getString("DateFromCalendar"))
                // A string template turns a missing DateFromCalendar into the text "null". No
                // entry date equals that text, so the offline load then shows the "no data" toast.
                datePicked = "${intent.extras!!.getString("DateFromCalendar")}"
                calendar.set(Calendar.DATE, intent.extras!!.getInt("CalDay"))
                calendar.set(Calendar.MONTH, intent.extras!!.getInt("CalMonth"))
                calendar.set(Calendar.YEAR, intent.extras!!.getInt("CalYear"))
                //Set date in header text
                findViewById<TextView>(R.id.tvDateInBible).text = intent.extras!!.getString("DisplayDate")
                //get bible data //force reload since we have set new date
                if (firstTimeBible)
                {
                    // Loads the first reading of the passed day. The header was already set from
                    // DisplayDate and is not computed here.
                    getOfflineBibleData(true, "${intent.extras!!.getString("DateFromCalendar")}", 1, currentFontSize)
                }else{
                    getOfflineBibleData(false, "${intent.extras!!.getString("DateFromCalendar")}", 1, currentFontSize)
                }
            }else{
                // Without extras, datePicked still holds today's key from initPrimaryFeatures.
                getOfflineBibleData(true, datePicked, 1, currentFontSize)
            }

        }else{
            // A fixed message is shown before falling back to the online load.
            BibleUtils.toast(this@BibleDiaryNewActivity, "Hakuna diary ya biblia ya nje ya mkondo inayopatikana, ikijaribu mkondoni")
            // Uses the constant instead of currentFontSize. Both hold the same value at this
            // point, because the font handlers cannot have run yet.
            getAllBibleData(1, this@BibleDiaryNewActivity, datePicked, false, false, AppConstants.NORMAL_FONT_SIZE)
        }


    }//end of oncreate method

    /**
     * Must run after setContentView. It assigns the preference handles that every loader reads,
     * resets bibleDataList, wires all click targets and sets calendar-based header text and
     * datePicked to today.
     */
    override fun initPrimaryFeatures() {
        sharedPreferences = getSharedPreferences("BibleSharedPref", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        // A new empty list on each call, so nothing carries over from an earlier setup.
        bibleDataList = mutableListOf()

        //Set marquee scrolling to title text
        findViewById<TextView>(R.id.tvSaintOfTheDay).isSelected = true

        // The date chooser, the arrows, share and play/stop all go to onClick, which tells them
        // apart by view id.
        findViewById<ImageView>(R.id.ivDateChooserBible).setOnClickListener(this@BibleDiaryNewActivity) //date choser
        findViewById<ImageView>(R.id.ivPreviousDate).setOnClickListener(this@BibleDiaryNewActivity) //Back arrow to move to back of date by 1 day
        findViewById<ImageView>(R.id.ivNextDate).setOnClickListener(this@BibleDiaryNewActivity) //Front arrow to move to next of date by 1 day
        findViewById<ImageView>(R.id.ivSharePrayer).setOnClickListener(this@BibleDiaryNewActivity) //Share prayer
        findViewById<ImageView>(R.id.ivPlayStop).setOnClickListener(this@BibleDiaryNewActivity) //Play or stop reading aloud
        // The play/stop control starts hidden. Its click case in onClick only matters once the
        // view is shown.
        findViewById<ImageView>(R.id.ivPlayStop).visibility = View.GONE

        // Each section has an icon and a label. Both are wired, and each onClick case lists both
        // ids, so a tap on either loads the same section.
        findViewById<ImageView>(R.id.ivFirstReadingNew).setOnClickListener(this@BibleDiaryNewActivity) //First reading
        findViewById<TextView>(R.id.tvFirstReadingNew).setOnClickListener(this@BibleDiaryNewActivity) //First reading

        findViewById<ImageView>(R.id.ivSecondReadingNew).setOnClickListener(this@BibleDiaryNewActivity) //Second reading
        findViewById<TextView>(R.id.tvSecondReadingNew).setOnClickListener(this@BibleDiaryNewActivity) //Second reading

        findViewById<ImageView>(R.id.ivPsalmsNew).setOnClickListener(this@BibleDiaryNewActivity) //Psalms
        findViewById<TextView>(R.id.tvPsalmsNew).setOnClickListener(this@BibleDiaryNewActivity) //Psalms

        findViewById<ImageView>(R.id.ivGospelAcclamationNew).setOnClickListener(this@BibleDiaryNewActivity) //Gospel Acclamation
        findViewById<TextView>(R.id.tvGospelAcclamationNew).setOnClickListener(this@BibleDiaryNewActivity) //Gospel Acclamation

        findViewById<ImageView>(R.id.ivGospelNew).setOnClickListener(this@BibleDiaryNewActivity) //Gospel
        findViewById<TextView>(R.id.tvGospelNew).setOnClickListener(this@BibleDiaryNewActivity) //Gospel

        findViewById<ImageView>(R.id.ivPrayerOfFaithfulNew).setOnClickListener(this@BibleDiaryNewActivity) //Prayer of the faithful
        findViewById<TextView>(R.id.tvPrayerOfFaithfulNew).setOnClickListener(this@BibleDiaryNewActivity) //Prayer of the faithful

        findViewById<ImageView>(R.id.ivReflectNew).setOnClickListener(this@BibleDiaryNewActivity) //Reflect
        findViewById<TextView>(R.id.tvReflectNew).setOnClickListener(this@BibleDiaryNewActivity) //Reflect

        findViewById<ImageView>(R.id.ivQuotesNew).setOnClickListener(this@BibleDiaryNewActivity) //Quotes
        findViewById<TextView>(R.id.tvQuotesNew).setOnClickListener(this@BibleDiaryNewActivity) //Quotes

        findViewById<ImageView>(R.id.ivDayNew).setOnClickListener(this@BibleDiaryNewActivity) //Day
        findViewById<TextView>(R.id.tvDayNew).setOnClickListener(this@BibleDiaryNewActivity) //Day

        findViewById<ImageView>(R.id.ivMusingsNew).setOnClickListener(this@BibleDiaryNewActivity) //Musings
        findViewById<TextView>(R.id.tvMusingsNew).setOnClickListener(this@BibleDiaryNewActivity) //Musings

        // ScrollingMovementMethod lets the content view scroll its own text, not just the page
        // around it.
        findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).movementMethod = ScrollingMovementMethod() //Set bible content scrolling

        //simple date format
        simpleDateFormat = SimpleDateFormat("MMM, EEEE") //contains month abbreviation and day name
        // A separate fixed-pattern formatter, so the arrow handlers always produce the lookup key
        // whatever pattern simpleDateFormat holds.
        apiDateFormat = SimpleDateFormat("yyyy-MM-dd")

        //Set current date in header
        findViewById<TextView>(R.id.tvDateInBible).text = "${getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH))}${getSwahiliMonth(calendar.time)}, ${getSwahiliDayName(calendar.time)}"
        //find date picked by default
        simpleDateFormat.applyPattern("yyyy-MM-dd")
        // simpleDateFormat is left on "yyyy-MM-dd" after this line, and the handlers that format
        // calendar.time depend on that.
        datePicked = simpleDateFormat.format(calendar.time)
    }//end of initPrimaryFeatures

    /**
     * The cases compare against ids from beldalin.biblediary.swahili.R, while the listeners were
     * attached to views found through beldalin.biblediary.R. A branch is taken only when both R
     * classes give the same value for an id.
     */
    override fun onClick(view: View?) {
        // A null view gives a null id and matches no branch, so nothing happens.
        when(view?.id){
            beldalin.biblediary.swahili.R.id.ivDateChooserBible -> {
                // Opens the picker on the day currently in calendar. Calendar.MONTH is passed as
                // is, since the dialog also counts months from 0.
                DatePickerDialog(this@BibleDiaryNewActivity, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
            }//end of date chooser image view click

            beldalin.biblediary.swahili.R.id.ivPreviousDate -> {
                // Going back a day returns to the first reading and scrolls the tab strip to its
                // start, so the highlighted tab is visible.
                currentMenu = 1
                //Set horizontal scroll at starting
                findViewById<HorizontalScrollView>(R.id.horizontalScrollBibleDiary).fullScroll(HorizontalScrollView.FOCUS_LEFT)
                setBibileDiaryFontColors(1) //1 highlights the first reading
                // decrementDate changes calendar and datePicked and then loads section 1.
                decrementDate()
            }//end of previous date image view click

            beldalin.biblediary.swahili.R.id.ivNextDate -> {
                // Same as going back, but moves one day forward through incrementDate.
                currentMenu = 1
                //Set horizontal scroll at starting
                findViewById<HorizontalScrollView>(R.id.horizontalScrollBibleDiary).fullScroll(HorizontalScrollView.FOCUS_LEFT)
                setBibileDiaryFontColors(1) //1 highlights the first reading
                incrementDate()
            }//end of next date image view click

            // Shares fixed invitation text only. The reading on screen is not included.
            beldalin.biblediary.swahili.R.id.ivSharePrayer -> {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, "Bible Diary")
                    putExtra(Intent.EXTRA_TEXT, StringBuilder().append("Install Bible Diary for your daily reading ").append("https://play.google.com/store/apps/details?id=beldalin.biblediary").toString())
                }
                // A chooser lets the user pick the target app each time, rather than using a saved
                // default.
                startActivity(Intent.createChooser(sendIntent, "Share Bible Diary via"))
            }//end of share prayer image click

            beldalin.biblediary.swahili.R.id.ivPlayStop -> {
                // The same control starts and stops playback, depending on isBiblePlaying.
                if(!isBiblePlaying){
                    // Nothing happens when the content view is empty. The flag and icon change
                    // only when there is text to read.
                    if(findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text != null && findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text != "")
                    {
                        isBiblePlaying = true
                        findViewById<ImageView>(R.id.ivPlayStop).setImageDrawable(resources.getDrawable(R.drawable.ic_sound_stop_icon))

                        // QUEUE_FLUSH drops anything still queued, so only this section is read.
                        // The return value reports whether the text was queued, not whether it was
                        // spoken.
                        var speech = textToSpeech.speak(findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text.toString(),  TextToSpeech.QUEUE_FLUSH, null)

                        // On ERROR a red snackbar with a fixed message is shown. No progress
                        // listener is registered in that case.
                        if(speech == TextToSpeech.ERROR){
                            Log.e("TTS", "Error in converting Text to Speech!")
                            BibleUtils.showSnackMessage(this@BibleDiaryNewActivity, "Kosa katika kubadilisha maandishi kuwa Hotuba!", android.R.color.holo_red_dark).show()
                        }else if(speech == TextToSpeech.SUCCESS)
                        {
                            // Registered after speak. Its callbacks set isBiblePlaying and the
                            // icon when the utterance starts and ends.
                            textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener(){
                                override fun onDone(utteranceId: String?) {
                                    isBiblePlaying = false
                                    findViewById<ImageView>(R.id.ivPlayStop).setImageDrawable(resources.getDrawable(R.drawable.ic_sound_play_icon))
                                }

                                override fun onError(utteranceId: String?) {
                                    Log.e("ErrorPlayingBible", utteranceId)
                                }

                                override fun onStart(utteranceId: String?) {
                                    isBiblePlaying = true
                                    findViewById<ImageView>(R.id.ivPlayStop).setImageDrawable(resources.getDrawable(R.drawable.ic_sound_stop_icon))
                                    BibleUtils.showSnackMessage(this@BibleDiaryNewActivity, "Inacheza", android.R.color.holo_green_light).show()
                                }
                            })
                        }
                    }

                }else{
                    isBiblePlaying = false
                    // Speaking an empty string with QUEUE_FLUSH replaces the current utterance,
                    // which stops the reading.
                    textToSpeech.speak("", TextToSpeech.QUEUE_FLUSH, null)
                    findViewById<ImageView>(R.id.ivPlayStop).setImageDrawable(resources.getDrawable(R.drawable.ic_sound_play_icon))
                }

            }//end of voice

            // Each section case follows the same pattern. It sets currentMenu, clears
            // firstTimeBible so that later font reloads show a single section, and loads
            // datePicked offline or online. Only the number differs between cases.
            beldalin.biblediary.swahili.R.id.tvFirstReadingNew,
            beldalin.biblediary.swahili.R.id.ivFirstReadingNew -> {
                currentMenu = 1
                // From now on the font and picker handlers pass false, so the full list is no
                // longer rebuilt.
                firstTimeBible = false

                if(sharedPreferences.getBoolean("ISBibleCached", false)){
                    getOfflineBibleData(false, datePicked, currentMenu, currentFontSize)
                }else{
                    getAllBibleData(currentMenu, this@BibleDiaryNewActivity, datePicked, false, false, fontSize = currentFontSize)
                }
            }//first reading

            beldalin.biblediary.swahili.R.id.tvPsalmsNew,
            beldalin.biblediary.swahili.R.id.ivPsalmsNew -> {
                // Psalms is numbered 2, ahead of the second reading, matching the when branches in
                // getOfflineBibleData.
                currentMenu = 2
                firstTimeBible = false

                if(sharedPreferences.getBoolean("ISBibleCached", false)){
                    getOfflineBibleData(false, datePicked, currentMenu, currentFontSize)
                }else{
                    getAllBibleData(currentMenu, this@BibleDiaryNewActivity, datePicked, false, false, fontSize = currentFontSize)
                }
            }//psalms

            beldalin.biblediary.swahili.R.id.tvSecondReadingNew,
            beldalin.biblediary.swahili.R.id.ivSecondReadingNew -> {
                // Second reading is 3. Its tab may be hidden for days without a second reading.
                currentMenu = 3
                firstTimeBible = false

                if(sharedPreferences.getBoolean("ISBibleCached", false)){
                    getOfflineBibleData(false, datePicked, currentMenu, currentFontSize)
                }else{
                    getAllBibleData(currentMenu, this@BibleDiaryNewActivity, datePicked, false, false, fontSize = currentFontSize)
                }
            }//end of second reading

            beldalin.biblediary.swahili.R.id.tvGospelAcclamationNew,
            beldalin.biblediary.swahili.R.id.ivGospelAcclamationNew -> {
                // Gospel acclamation is 4. Its tab is hidden when the entry has no acclamation
                // text.
                currentMenu = 4
                firstTimeBible = false

                if(sharedPreferences.getBoolean("ISBibleCached", false)){
                    getOfflineBibleData(false, datePicked, currentMenu, currentFontSize)
                }else{
                    getAllBibleData(currentMenu, this@BibleDiaryNewActivity, datePicked, false, false, fontSize = currentFontSize)
                }
            }//end of gospel acclamation

            beldalin.biblediary.swahili.R.id.tvGospelNew,
            beldalin.biblediary.swahili.R.id.ivGospelNew -> {
                // Gospel is 5.
                currentMenu = 5
                firstTimeBible = false

                if(sharedPreferences.getBoolean("ISBibleCached", false)){
                    getOfflineBibleData(false, datePicked, currentMenu, currentFontSize)
                }else{
                    getAllBibleData(currentMenu, this@BibleDiaryNewActivity, datePicked, false, false, fontSize = currentFontSize)
                }
            }//end of gospel

            beldalin.biblediary.swahili.R.id.tvPrayerOfFaithfulNew,
            beldalin.biblediary.swahili.R.id.ivPrayerOfFaithfulNew -> {
                // Prayer of the faithful is 6. Its tab is hidden when the entry has no such text.
                currentMenu = 6
                firstTimeBible = false

                if(sharedPreferences.getBoolean("ISBibleCached", false)){
                    getOfflineBibleData(false, datePicked, currentMenu, currentFontSize)
                }else{
                    getAllBibleData(currentMenu, this@BibleDiaryNewActivity, datePicked, false, false, fontSize = currentFontSize)
                }
            }//end of prayer of faithful

            beldalin.biblediary.swahili.R.id.tvReflectNew,
            beldalin.biblediary.swahili.R.id.ivReflectNew -> {
                // Reflect is 7.
                currentMenu = 7
                firstTimeBible = false

                if(sharedPreferences.getBoolean("ISBibleCached", false)){
                    getOfflineBibleData(false, datePicked, currentMenu, currentFontSize)
                }else{
                    getAllBibleData(currentMenu, this@BibleDiaryNewActivity, datePicked, false, false, fontSize = currentFontSize)
                }
            }//end of reflect

            beldalin.biblediary.swahili.R.id.tvQuotesNew,
            beldalin.biblediary.swahili.R.id.ivQuotesNew -> {
                // Quotes is 8.
                currentMenu = 8
                firstTimeBible = false

                if(sharedPreferences.getBoolean("ISBibleCached", false)){
                    getOfflineBibleData(false, datePicked, currentMenu, currentFontSize)
                }else{
                    getAllBibleData(currentMenu, this@BibleDiaryNewActivity, datePicked, false, false, fontSize = currentFontSize)
                }
            }//end of quote

            beldalin.biblediary.swahili.R.id.tvDayNew,
            beldalin.biblediary.swahili.R.id.ivDayNew -> {
                // Day is 9. It shows significanceOfTheDay.
                currentMenu = 9
                firstTimeBible = false

                if(sharedPreferences.getBoolean("ISBibleCached", false)){
                    getOfflineBibleData(false, datePicked, currentMenu, currentFontSize)
                }else{
                    getAllBibleData(currentMenu, this@BibleDiaryNewActivity, datePicked, false, false, fontSize = currentFontSize)
                }
            }//end of day

            beldalin.biblediary.swahili.R.id.tvMusingsNew,
            beldalin.biblediary.swahili.R.id.ivMusingsNew -> {
                // Musings is 10. getOfflineBibleData shows no entry text for it.
                currentMenu = 10
                firstTimeBible = false

                if(sharedPreferences.getBoolean("ISBibleCached", false)){
                    getOfflineBibleData(false, datePicked, currentMenu, currentFontSize)
                }else{
                    getAllBibleData(currentMenu, this@BibleDiaryNewActivity, datePicked, false, false, fontSize = currentFontSize)
                }
            }//end ofmusings
        }
    }

    /**
     * Loads the given section of datePicked in single-section mode. currentMenu and firstTimeBible
     * are left unchanged, so a later font change reloads the section that currentMenu names.
     */
    override fun onBibleMenuClicked(menuClicked: Int) {
        if(sharedPreferences.getBoolean("ISBibleCached", false)){
            getOfflineBibleData(false, datePicked, menuClicked, currentFontSize)
        }else{
            getAllBibleData(menuClicked, this@BibleDiaryNewActivity, datePicked, false, false, fontSize = currentFontSize)
        }
    }

    /**
     * Parses the whole stored list on every call, finds the entry for date, and fills the header
     * fields and tab visibility. It then shows either the full list (firstTimeBible true) or the
     * one section typeOfBible selects. The parameter firstTimeBible hides the field of the same
     * name, so only the value the caller passes counts. Returns the matched entry, or null when
     * none matches.
     */
    private fun getOfflineBibleData(firstTimeBible: Boolean, date: String, typeOfBible: Int, fontSize: Float): BibleDataResponse?{
        //Get data from shared preferences
        var dataResponse: BibleDataResponse? = null
        // "" is returned when nothing has been stored under this key.
        val jsonData = sharedPreferences.getString("FullBibleData", "")
        Log.e("offline bible", jsonData)
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // BibleDataResponse objects instead of generic maps.
        val listOfBibleData: MutableList<BibleDataResponse> = Gson().fromJson(jsonData, object : TypeToken<MutableList<BibleDataResponse>>() {}.type)

        // Cleared before the search, so a day with no entry leaves these views blank instead of
        // showing the previous day.
        findViewById<TextView>(R.id.tvBibleReference).text = ""
        findViewById<TextView>(R.id.tvWeekName).text = ""
        findViewById<TextView>(R.id.tvPrayerTitle).text = ""
        findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = ""

        //search the data for current date picked, the last match wins
        for(item in 0 until listOfBibleData.size)
        {
            // Exact, case-sensitive string match. The key must be formatted exactly as the stored
            // dates are, or nothing matches.
            if(listOfBibleData[item].date.equals(date, false))
            {
                // The loop does not break. With two entries for the same date at indices 2 and 5,
                // index 5 is the one used.
                dataResponse = listOfBibleData[item]
            }
        }

        if(dataResponse != null){
            //set ribbon color
            editor.putString("RibbonColor", dataResponse.ribbonColor?.trim())
            // commit writes the colour before setRibbonColor runs on the next lines.
            editor.commit()
            var includeLayout = findViewById<View>(R.id.includeBibleDiary)
            setRibbonColor(includeLayout)

            //set saint of the day
            findViewById<TextView>(R.id.tvSaintOfTheDay).text = dataResponse.saintOfTheDay!!.trim()
            // The saint, psalter and week fields are read with !!, so each must be present in a
            // matched entry.
            findViewById<TextView>(R.id.tvPsalter).text = dataResponse.psalter!!.trim()
            findViewById<TextView>(R.id.tvWeekName).text = dataResponse.weekDescription!!.trim()

            //Set font size
            setBibleDiaryFontSize(fontSize) //main bible data

            //Set visibility for second reading, gospel acclamation and prayer of the faithful
            if(dataResponse.secondReadingText == null || dataResponse.secondReadingText == "" || dataResponse.secondReadingText == " "){
                // A tab is hidden when its text is null, empty or exactly one space. Two spaces
                // still count as text, so the tab is shown.
                findViewById<ImageView>(R.id.ivSecondReadingNew).visibility = View.GONE
                findViewById<TextView>(R.id.tvSecondReadingNew).visibility = View.GONE
            }else{
                findViewById<ImageView>(R.id.ivSecondReadingNew).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvSecondReadingNew).visibility = View.VISIBLE
            }

            if(dataResponse.gospelAcclemation == null || dataResponse.gospelAcclemation == "" || dataResponse.gospelAcclemation == " "){
                // Same rule for the gospel acclamation tab.
                findViewById<ImageView>(R.id.ivGospelAcclamationNew).visibility = View.GONE
                findViewById<TextView>(R.id.tvGospelAcclamationNew).visibility = View.GONE
            }else{
                findViewById<ImageView>(R.id.ivGospelAcclamationNew).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvGospelAcclamationNew).visibility = View.VISIBLE
            }

            if(dataResponse.prayerFaith == null || dataResponse.prayerFaith == "" || dataResponse.prayerFaith == " "){
                // Same rule for the prayer of the faithful tab.
                findViewById<ImageView>(R.id.ivPrayerOfFaithfulNew).visibility = View.GONE
                findViewById<TextView>(R.id.tvPrayerOfFaithfulNew).visibility = View.GONE
            }else{
                findViewById<ImageView>(R.id.ivPrayerOfFaithfulNew).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvPrayerOfFaithfulNew).visibility = View.VISIBLE
            }

            // Uses the parameter, not the field. Callers decide which branch runs.
            if(firstTimeBible) //first time to view bible diary
            {
                // 0 greys every tab, since no single section is selected in list mode.
                setBibileDiaryFontColors(0) //0 highlights no menu
                setBibleVisibility(View.GONE, View.VISIBLE)
                // Cleared so that calling this again for the same day does not add the items
                // twice.
                bibleDataList.clear()
                //bible data arragement depending on if existing
                //first reading data arrangement always called
                bibleDataList.add(BibleDataAdapterModel(dataResponse.firstReadingTitle, "${getString(R.string.first_reading)}".replace("\n", "").toString() + ": ${dataResponse.firstReadingReference}", dataResponse.firstReadingText))

                //psalms data arrangement always called
                bibleDataList.add(BibleDataAdapterModel(dataResponse.psalmResponse, "${getString(R.string.psalms)}".toString() + ": ${dataResponse.psalmReference}", dataResponse.psalmText))

                // Uses the same blank test as the tab visibility above, so the list and the tabs
                // show the same optional sections.
                if(dataResponse.secondReadingText != null && dataResponse.secondReadingText != "" && dataResponse.secondReadingText != " "){
                    bibleDataList.add(BibleDataAdapterModel(dataResponse.secondReadingTitle, "${getString(R.string.second_reading)}".replace("\n", "").toString() + ": ${dataResponse.secondReadingReference}", dataResponse.secondReadingText))
                }

                if(dataResponse.gospelAcclemation != null && dataResponse.gospelAcclemation != "" && dataResponse.gospelAcclemation != " "){
                    bibleDataList.add(BibleDataAdapterModel("", "${getString(R.string.gospel_acclamation)}".replace("\n", ""), dataResponse.gospelAcclemation))
                }

                bibleDataList.add(BibleDataAdapterModel(dataResponse.gospelTitle, "${getString(R.string.gospel)}".replace("\n", "").toString() + ": ${dataResponse.gospelReference}", dataResponse.gospelText))

                if(dataResponse.prayerFaith != null && dataResponse.prayerFaith != "" && dataResponse.prayerFaith != " "){
                    bibleDataList.add(BibleDataAdapterModel("", "${getString(R.string.prayer_of_nthe_faithful)}".replace("\n", ""), dataResponse.prayerFaith))
                }

                // Reflect takes reflectText as its title and reflectionText as its body, the same
                // pairing as section 7 below.
                bibleDataList.add(BibleDataAdapterModel(dataResponse.reflectText, "${getString(R.string.reflect)}".replace("\n", ""), dataResponse.reflectionText))

                bibleDataList.add(BibleDataAdapterModel("", "${getString(R.string.day)}".toString(), dataResponse.saintOfTheDay))

                bibleDataList.add(BibleDataAdapterModel("", "${getString(R.string.quotes)}".toString(), dataResponse.dailyQuote))

                BibleDiaryAdapter(bibleDataList, currentFontSize)

            }//end of first time bible diary
            else{
                //color title view gray if not current selected option, default selected option is first reading
                setBibleVisibility(View.VISIBLE, View.GONE)
                // Highlights the requested tab in black and greys the others. Values outside 0 to
                // 10 leave the colours as they were.
                setBibileDiaryFontColors(typeOfBible)
                // Any value outside 1 to 10 matches no branch and leaves the cleared views blank.
                when(typeOfBible){
                    1 -> { //reading 1
                        // The section counts as missing only when the title and the text are both
                        // null. Otherwise the reference and the text are read with !!, so both
                        // must then be present.
                        if(dataResponse.firstReadingTitle == null && dataResponse.firstReadingText == null){
                            BibleUtils.showSnackMessage(this@BibleDiaryNewActivity, getString(R.string.no_offline_bible_diary), android.R.color.holo_red_dark).show()
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.first_reading_full)}"
                            findViewById<TextView>(R.id.tvPrayerTitle).text = ""
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = ""
                        }else{
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.first_reading_full)}: ".toString() + "${dataResponse.firstReadingReference!!.trim()}"
                            // isNullOrBlank already covers "" and " ". A blank title hides the
                            // title view.
                            if(dataResponse.firstReadingTitle.isNullOrBlank() || dataResponse.firstReadingTitle == "" || dataResponse.firstReadingTitle == " "){
                                setTitleVisibility(0)
                            }else{
                                setTitleVisibility(1)
                                findViewById<TextView>(R.id.tvPrayerTitle).text = "${dataResponse.firstReadingTitle!!.trim()}"
                            }
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = "${dataResponse.firstReadingText!!.trim()}"
                        }
                    }
                    2 -> { //Psalms
                        // Psalms is checked on its reference and text. The response line goes into
                        // the title view.
                        if(dataResponse.psalmReference == null && dataResponse.psalmText == null){
                            BibleUtils.showSnackMessage(this@BibleDiaryNewActivity, getString(R.string.no_offline_bible_diary), android.R.color.holo_red_dark).show()
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.psalms)}"
                            findViewById<TextView>(R.id.tvPrayerTitle).text = ""
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = ""
                        }else{
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.psalms)}: ".toString() + "${dataResponse.psalmReference!!.trim()}"
                            if(dataResponse.psalmResponse.isNullOrBlank() || dataResponse.psalmResponse == "" || dataResponse.psalmResponse == " "){
                                setTitleVisibility(0)
                            }else{
                                setTitleVisibility(1)
                                findViewById<TextView>(R.id.tvPrayerTitle).text = "${dataResponse.psalmResponse!!.trim()}"
                            }

                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = "${dataResponse.psalmText!!.trim()}"
                        }
                    }
                    3 -> { //Second reading
                        // Only the text is checked here. secondReadingReference is then read with
                        // !!.
                        if(dataResponse.secondReadingText == null){
                            BibleUtils.showSnackMessage(this@BibleDiaryNewActivity, getString(R.string.no_offline_bible_diary), android.R.color.holo_red_dark).show()
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.second_reading_full)}"
                            findViewById<TextView>(R.id.tvPrayerTitle).text = ""
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = ""
                        }else{
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.second_reading_full)}: ".toString() + "${dataResponse.secondReadingReference!!.trim()}"
                            if(dataResponse.secondReadingTitle.isNullOrBlank() || dataResponse.secondReadingTitle == "" || dataResponse.secondReadingTitle == " "){
                                setTitleVisibility(0)
                            }else{
                                setTitleVisibility(1)
                                findViewById<TextView>(R.id.tvPrayerTitle).text = "${dataResponse.secondReadingTitle!!.trim()}"
                            }
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = "${dataResponse.secondReadingText!!.trim()}"
                        }
                    }
                    4 -> { //Gospel acclamation
                        // Unlike the tab test, a single space passes this check. It trims to an
                        // empty body under the heading.
                        if(dataResponse.gospelAcclemation == null || dataResponse.gospelAcclemation == ""){
                            BibleUtils.showSnackMessage(this@BibleDiaryNewActivity, getString(R.string.no_offline_bible_diary), android.R.color.holo_red_dark).show()
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.gospel_acclamation_full)}"
                            findViewById<TextView>(R.id.tvPrayerTitle).text = ""
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = ""
                        }else{
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.gospel_acclamation_full)}"
                            // The acclamation has no title line, so the title view is hidden.
                            setTitleVisibility(0)
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = "${dataResponse.gospelAcclemation!!.trim()}"
                        }
                    }
                    5 -> { //Gospel text
                        // The gospel is checked on its title and reference, while its body is read
                        // with !!.
                        if(dataResponse.gospelTitle == null && dataResponse.gospelReference == null){
                            BibleUtils.showSnackMessage(this@BibleDiaryNewActivity, getString(R.string.no_offline_bible_diary), android.R.color.holo_red_dark).show()
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.gospel)}"
                            findViewById<TextView>(R.id.tvPrayerTitle).text = ""
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = ""
                        }else{
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.gospel)}: ".toString() + "${dataResponse.gospelReference!!.trim()}"
                            if(dataResponse.gospelTitle.isNullOrBlank() || dataResponse.gospelTitle == "" || dataResponse.gospelTitle == " "){
                                setTitleVisibility(0)
                            }else{
                                setTitleVisibility(1)
                                findViewById<TextView>(R.id.tvPrayerTitle).text = "${dataResponse.gospelTitle!!.trim()}"
                            }
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = "${dataResponse.gospelText!!.trim()}"
                        }
                    }
                    6 -> { //Prayer of the faithful
                        // Same check as the gospel acclamation: null or "" counts as missing.
                        if(dataResponse.prayerFaith == null || dataResponse.prayerFaith == ""){
                            BibleUtils.showSnackMessage(this@BibleDiaryNewActivity, getString(R.string.no_offline_bible_diary), android.R.color.holo_red_dark).show()
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.prayer_of_nthe_faithful_full)}"
                            findViewById<TextView>(R.id.tvPrayerTitle).text = ""
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = ""
                        }else{
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.prayer_of_nthe_faithful_full)}"
                            setTitleVisibility(0)
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = "${dataResponse.prayerFaith!!.trim()}"
                        }
                    }
                    7 -> { //Reflect
                        // Missing only when both reflect fields are null. The body is read with
                        // !!.
                        if(dataResponse.reflectionText == null && dataResponse.reflectText == null){
                            BibleUtils.showSnackMessage(this@BibleDiaryNewActivity, getString(R.string.no_offline_bible_diary), android.R.color.holo_red_dark).show()
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.reflect)}"
                            findViewById<TextView>(R.id.tvPrayerTitle).text = ""
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = ""
                        }else{
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.reflect)}"
                            if(dataResponse.reflectText.isNullOrBlank() || dataResponse.reflectText == "" || dataResponse.reflectText == " "){
                                setTitleVisibility(0)
                            }else{
                                setTitleVisibility(1)
                                findViewById<TextView>(R.id.tvPrayerTitle).text = "${dataResponse.reflectText!!.trim()}"
                            }
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = "${dataResponse.reflectionText!!.trim()}"
                        }
                    }
                    8 -> { //Daily quotes
                        // Quotes have no title line, so the title view is hidden.
                        if(dataResponse.dailyQuote == null){
                            BibleUtils.showSnackMessage(this@BibleDiaryNewActivity, getString(R.string.no_offline_bible_diary), android.R.color.holo_red_dark).show()
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.quotes)}"
                            findViewById<TextView>(R.id.tvPrayerTitle).text = ""
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = ""
                        }else{
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.quotes)}"
                            setTitleVisibility(0)
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = "${dataResponse.dailyQuote!!.trim()}"
                        }
                    }
                    9 -> { //Significance of the day
                        // Reads significanceOfTheDay, a field that the list mode above does not
                        // use.
                        if(dataResponse.significanceOfTheDay == null){
                            BibleUtils.showSnackMessage(this@BibleDiaryNewActivity, getString(R.string.no_offline_bible_diary), android.R.color.holo_red_dark).show()
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.day)}"
                            findViewById<TextView>(R.id.tvPrayerTitle).text = ""
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = ""
                        }else{
                            findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.day)}"
                            setTitleVisibility(0)
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = "${dataResponse.significanceOfTheDay!!.trim()}"
                        }
                    }

                    10 -> { //Musings
                         // Reads no field of the entry. It sets only the heading and leaves the
                         // title and body empty.
                         findViewById<TextView>(R.id.tvBibleReference).text = "${getString(R.string.musings)}"
                            findViewById<TextView>(R.id.tvPrayerTitle).text = ""
                            findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = ""
                    }

                }//end of when selected
            }//end of already viewed bible diary
        }//end of data not null
        else{
            // With no matching entry, the header, tab visibility and highlight keep their earlier
            // state, apart from the four views cleared above.
            BibleUtils.toast(this@BibleDiaryNewActivity, getString(R.string.no_offline_bible_diary))
        }

        // Every caller in this class ignores the returned entry.
        return dataResponse
    }

    /**
     * Moves one day forward, updates the header and datePicked, and loads the first reading in
     * single-section mode.
     */
    private fun incrementDate() {
        val includeLayout = findViewById<View>(R.id.includeBibleDiary)
        setRibbonColor(includeLayout)
        // Calendar.add carries over into the month and year, so the last day of a month steps to
        // the first day of the next.
        calendar.add(Calendar.DATE, 1)
        // Only the "yyyy-MM-dd" pattern set afterwards matters to later handlers. The header text
        // is built by the helpers.
        simpleDateFormat.applyPattern("MMM, EEEE")
        findViewById<TextView>(R.id.tvDateInBible).text = "${getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH))}${getSwahiliMonth(calendar.time)}, ${getSwahiliDayName(calendar.time)}"
        simpleDateFormat.applyPattern("yyyy-MM-dd")
        // Formatted with apiDateFormat, so the key does not depend on simpleDateFormat's pattern.
        datePicked = apiDateFormat.format(calendar.time)
        Log.e("date", datePicked)
        if(sharedPreferences.getBoolean("ISBibleCached", false))
        {
            // false keeps single-section mode even if no tab has been tapped yet.
            getOfflineBibleData(false, datePicked, 1, currentFontSize) //when increasing date, manually set to 1st reading
        }else{
            // The online path is also fixed to section 1.
            getAllBibleData(1, this@BibleDiaryNewActivity, datePicked, false, false, fontSize = currentFontSize)
        }
    }

    /**
     * The same as incrementDate, moving one day back. It does not call setRibbonColor before
     * loading; the offline load still sets the colour once it finds the day's entry.
     */
    private fun decrementDate(){
        // A negative add also carries over, so the first day of a month steps back to the last day
        // of the previous one.
        calendar.add(Calendar.DATE, -1)
        simpleDateFormat.applyPattern("MMM, EEEE")
        findViewById<TextView>(R.id.tvDateInBible).text = "${getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH))}${getSwahiliMonth(calendar.time)}, ${getSwahiliDayName(calendar.time)}"
        simpleDateFormat.applyPattern("yyyy-MM-dd")
        datePicked = apiDateFormat.format(calendar.time)
        Log.e("date", datePicked)

        if(sharedPreferences.getBoolean("ISBibleCached", false))
        {
            // Single-section mode on section 1, the same as going forward.
            getOfflineBibleData(false, datePicked, 1, currentFontSize) //when decreasing date, manually set to first reading
        }else{
            getAllBibleData(1, this@BibleDiaryNewActivity, datePicked, false, false, fontSize = currentFontSize)
        }
    }

    /**
     * The default back handling runs first, then goToMainMenuActivity is called with this
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        goToMainMenuActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        if (textToSpeech != null) {
            // stop ends any speech in progress. shutdown then releases the engine, which cannot be
            // used again after this.
            textToSpeech.stop()
            textToSpeech.shutdown()
        }
    }

    /**
     * Index 0 greys all ten labels, and 1 to 10 colours that one label black and greys the rest.
     * Any other value leaves every colour unchanged. The numbering matches currentMenu.
     */
    private fun setBibileDiaryFontColors(menuIndex: Int){
        when(menuIndex){
            1 -> { //reading 1
                // First reading selected.
                findViewById<TextView>(R.id.tvFirstReadingNew).setTextColor(resources.getColor(android.R.color.black))
                findViewById<TextView>(R.id.tvPsalmsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvSecondReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelAcclamationNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPrayerOfFaithfulNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvReflectNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvQuotesNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvDayNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvMusingsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            0 -> { //no menu highlighted (for initialization only)
                // Nothing selected, used in list mode.
                findViewById<TextView>(R.id.tvFirstReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPsalmsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvSecondReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelAcclamationNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPrayerOfFaithfulNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvReflectNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvQuotesNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvDayNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvMusingsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            2 -> { //psalms
                findViewById<TextView>(R.id.tvFirstReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                // Psalms selected.
                findViewById<TextView>(R.id.tvPsalmsNew).setTextColor(resources.getColor(android.R.color.black))
                findViewById<TextView>(R.id.tvSecondReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelAcclamationNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPrayerOfFaithfulNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvReflectNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvQuotesNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvDayNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvMusingsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            3 -> { //Second reading
                findViewById<TextView>(R.id.tvFirstReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPsalmsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                // Second reading selected.
                findViewById<TextView>(R.id.tvSecondReadingNew).setTextColor(resources.getColor(android.R.color.black))
                findViewById<TextView>(R.id.tvGospelAcclamationNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPrayerOfFaithfulNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvReflectNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvQuotesNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvDayNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvMusingsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            4 -> { //Gospel acclamation
                findViewById<TextView>(R.id.tvFirstReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPsalmsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvSecondReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                // Gospel acclamation selected.
                findViewById<TextView>(R.id.tvGospelAcclamationNew).setTextColor(resources.getColor(android.R.color.black))
                findViewById<TextView>(R.id.tvGospelNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPrayerOfFaithfulNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvReflectNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvQuotesNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvDayNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvMusingsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            5 -> { //Gospel
                findViewById<TextView>(R.id.tvFirstReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPsalmsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvSecondReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelAcclamationNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                // Gospel selected.
                findViewById<TextView>(R.id.tvGospelNew).setTextColor(resources.getColor(android.R.color.black))
                findViewById<TextView>(R.id.tvPrayerOfFaithfulNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvReflectNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvQuotesNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvDayNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvMusingsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            6 -> { //Prayer of the faithful
                findViewById<TextView>(R.id.tvFirstReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPsalmsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvSecondReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelAcclamationNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                // Prayer of the faithful selected.
                findViewById<TextView>(R.id.tvPrayerOfFaithfulNew).setTextColor(resources.getColor(android.R.color.black))
                findViewById<TextView>(R.id.tvReflectNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvQuotesNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvDayNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvMusingsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            7 -> { //Reflect
                findViewById<TextView>(R.id.tvFirstReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPsalmsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvSecondReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelAcclamationNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPrayerOfFaithfulNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                // Reflect selected.
                findViewById<TextView>(R.id.tvReflectNew).setTextColor(resources.getColor(android.R.color.black))
                findViewById<TextView>(R.id.tvQuotesNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvDayNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvMusingsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            8 -> { //Quotes
                findViewById<TextView>(R.id.tvFirstReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPsalmsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvSecondReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelAcclamationNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPrayerOfFaithfulNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvReflectNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                // Quotes selected.
                findViewById<TextView>(R.id.tvQuotesNew).setTextColor(resources.getColor(android.R.color.black))
                findViewById<TextView>(R.id.tvDayNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvMusingsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            9 -> { //Day
                findViewById<TextView>(R.id.tvFirstReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPsalmsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvSecondReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelAcclamationNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPrayerOfFaithfulNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvReflectNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvQuotesNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                // Day selected.
                findViewById<TextView>(R.id.tvDayNew).setTextColor(resources.getColor(android.R.color.black))
                findViewById<TextView>(R.id.tvMusingsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            10 -> { //Musings
                findViewById<TextView>(R.id.tvFirstReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPsalmsNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvSecondReadingNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelAcclamationNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvGospelNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvPrayerOfFaithfulNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvReflectNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvQuotesNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                findViewById<TextView>(R.id.tvDayNew).setTextColor(resources.getColor(android.R.color.darker_gray))
                // Musings selected.
                findViewById<TextView>(R.id.tvMusingsNew).setTextColor(resources.getColor(android.R.color.black))
            }
        }
    }

    private fun setBibleVisibility(contentVisibility: Int, recyclerVisibility: Int){
    }

    //1 shows the prayer title, any other value hides it
    private fun setTitleVisibility(visible: Int){
        // GONE also removes the view from the layout, so the content below it moves up into its
        // space.
        if(visible == 1){
            findViewById<TextView>(R.id.tvPrayerTitle).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tvPrayerTitle).visibility = View.GONE
        }
    }

}//end of class

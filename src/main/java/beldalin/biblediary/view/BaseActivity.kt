/*
 * Shared base for the app's screens that fetches the daily Bible diary and the prayer list from
 * the remote API, caches both as JSON strings in SharedPreferences, and fills whichever views the
 * calling screen has. Each fetch first checks connectivity, shows a progress indicator chosen by
 * the fromSettings and fromSplash flags, and enqueues an asynchronous Retrofit call. Both
 * callbacks undo that progress and button state before acting on the result. Data is written under
 * the keys FullBibleData, ISBibleCached, RibbonColor, AllPrayer and IsPrayerCached, and
 * setRibbonColor reads RibbonColor back to pick a banner image. Small helpers turn dates into
 * Swahili month and day names and format day-of-month ordinals.
 */
package beldalin.biblediary.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Preconditions
import androidx.recyclerview.widget.RecyclerView

import beldalin.biblediary.R
import beldalin.biblediary.adapter.PrayersAdapter
import beldalin.biblediary.api.Api
import beldalin.biblediary.model.bibleData.BibleDataModel
import beldalin.biblediary.model.prayers.PrayersModel
import beldalin.biblediary.model.prayers.PrayersResponse
import beldalin.biblediary.utils.BibleUtils
import beldalin.biblediary.utils.ConnectivityChecker

import com.codesgood.views.JustifiedTextView
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Concrete screens extend this class and supply the layout; every findViewById here relies on the
 * subclass's current content view containing that id, otherwise the view access fails.
 */
abstract class BaseActivity: AppCompatActivity() {

    /**
     * Must be assigned by the subclass before getAllPrayers or setRibbonColor runs, because
     * touching a lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * getAllBibleData writes through this editor without creating it, so the subclass must set it
     * first; getAllPrayers replaces it with a fresh editor taken from sharedPreferences.
     */
    lateinit var editor: SharedPreferences.Editor

    /**
     * Assigned and read only on the non-settings path of getAllPrayers, where its prayerList
     * collects the prayers that match the requested type.
     */
    private lateinit var prayersActivity: PrayersActivity
    /**
     * MMM yields a short month name in the default locale, which getSwahiliMonth compares against
     * English abbreviations.
     */
    private val monthFormat = SimpleDateFormat("MMM")
    /**
     * EEEE yields the full weekday name in the default locale, compared by getSwahiliDayName
     * against English names.
     */
    private val dayFormat = SimpleDateFormat("EEEE")

    /**
     * The intent is built from the given context but started from this activity, which is not
     * finished here and stays on the back stack.
     */
    fun goToMainMenuActivity(context: Context) {
        val intent = Intent(context, MainMenuActivity::class.java)
        startActivity(intent)
    }

    /**
     * Waits delay milliseconds, for example 2000 on the splash path, then opens the main menu and
     * finishes this activity so Back does not return to it. Handler() binds to the calling
     * thread's Looper, so the call must come from a thread that has one.
     */
    fun goToMainMenuActivity(context: Context, delay : Long) {

        Handler().postDelayed({
            goToMainMenuActivity(context)
            finish()
        }, delay)

    }

    /**
     * Downloads the whole diary and caches it, then acts per caller. Settings shows a success
     * snackbar. Splash shows a toast and moves to the main menu after 2000 ms. Any other caller
     * fills the reading views for the entry whose date equals datePicked, with type (1 to 10)
     * choosing the section. fontSize is applied to the title and content views only.
     */
    fun getAllBibleData(type : Int, activity : Activity, datePicked: String, fromSettings: Boolean, fromSplash: Boolean, fontSize: Float) {

        if (!ConnectivityChecker.isInternetAvailable(this)) {

            // When offline, the request is skipped entirely and no progress was shown, so nothing
            // needs resetting.
            BibleUtils.showSnackMessage(this, getString(R.string.no_internet), android.R.color.holo_red_dark).show()

        } else {

            // Whatever is shown here must be undone in both onResponse and onFailure. The splash
            // path shows no progress bar at all. The settings path also disables both update
            // views, so neither can be tapped until the call ends.
            if (!fromSettings) {

                if (!fromSplash) {
                    findViewById<ProgressBar>(R.id.progressBible).visibility = View.VISIBLE
                }

            } else {
                findViewById<ProgressBar>(R.id.progressSettings).visibility = View.VISIBLE
                findViewById<View>(R.id.viewUpdatePrayer).isEnabled = false
                findViewById<View>(R.id.viewUpdateBibleDiary).isEnabled = false
            }

            // The language code is fixed, and enqueue returns at once; the views are updated only
            // later, inside the callbacks.
            Api.getInstance()
                .getAllBibleData("swah")
                .enqueue(object : Callback<BibleDataModel> {

                    override fun onResponse(call: Call<BibleDataModel>, response: Response<BibleDataModel>) {

                        // The progress and button state is restored first, so it is reset whatever
                        // the body turns out to hold.
                        if (!fromSettings) {

                            if (!fromSplash) {
                                findViewById<ProgressBar>(R.id.progressBible).visibility = View.GONE
                            }

                        } else {

                            findViewById<ProgressBar>(R.id.progressSettings).visibility = View.GONE
                            findViewById<View>(R.id.viewUpdatePrayer).isEnabled = true
                            findViewById<View>(R.id.viewUpdateBibleDiary).isEnabled = true
                        }

                        // A null body, such as from a non-2xx response, gets the generic error
                        // snackbar.
                        if (response.body() != null) {

                            if (response.body()!!.isSuccess) {

                                // The full list is re-serialised and stored as one string, so the
                                // cache holds every date, not only datePicked.
                                val fullBibleData = Gson().toJson(response.body()!!.bibleDataResponse)
                                Log.e("fullBibleData", fullBibleData)

                                // These writes use the editor exactly as the subclass set it;
                                // edit() is not called here.
                                editor.putString("FullBibleData", fullBibleData)
                                editor.putBoolean("ISBibleCached", true)

                                // Stores the ribbon colour of each entry whose date equals
                                // datePicked exactly. With several matches the last one wins, and
                                // with none the previously stored colour stays.
                                for (i in 0 until response.body()!!.bibleDataResponse.size) {
                                    if (datePicked == response.body()!!.bibleDataResponse[i].date) {
                                        // trim() strips surrounding whitespace so setRibbonColor's
                                        // compare can match, e.g. " Green " is stored as "Green".
                                        // commit() writes synchronously, including the cache
                                        // entries put above.
                                        editor.putString("RibbonColor", response.body()!!.bibleDataResponse[i].ribbonColor!!.trim())
                                        editor.commit()
                                        Log.e("RibbonColor", response.body()!!.bibleDataResponse[i].ribbonColor)
                                    }
                                }
                                // Persists FullBibleData and ISBibleCached even when no date
                                // matched and commit() never ran.
                                editor.apply()

                                if (fromSettings) {

                                    BibleUtils.showSnackMessage(activity, "Diary ya Bibilia imesasishwa kwa mafanikio", android.R.color.holo_green_dark).show()

                                } else {

                                    if (fromSplash) {

                                        // On the splash path no views are filled; the user only
                                        // learns the diary is now cached, and the screen moves on
                                        // after the delay.
                                        BibleUtils.toast(activity, "Diary ya bibilia sasa inapatikana nje ya mkondo")
                                        goToMainMenuActivity(activity, 2000)

                                    } else {

                                        // Repeats the same exact date search, this time to fill
                                        // the screen; equals with ignoreCase false matches just
                                        // like == in the first loop.
                                        for (i in 0 until response.body()!!.bibleDataResponse.size) {

                                            if (response.body()!!.bibleDataResponse[i].date.equals(datePicked, false)) {

                                                editor.putString("RibbonColor", response.body()!!.bibleDataResponse[i].ribbonColor!!.trim())
                                                editor.commit()

                                                // Each field read with !! must be non-null on the
                                                // matched entry; a null one throws
                                                // NullPointerException inside the callback.
                                                findViewById<TextView>(R.id.tvSaintOfTheDay).text = response.body()!!.bibleDataResponse[i].saintOfTheDay!!.trim()
                                                findViewById<TextView>(R.id.tvPsalter).text = response.body()!!.bibleDataResponse[i].psalter!!.trim()
                                                findViewById<TextView>(R.id.tvWeekName).text = response.body()!!.bibleDataResponse[i].weekDescription!!.trim()
                                                // Font size is applied before the section text is
                                                // set, and only to the title and content views.
                                                setBibleDiaryFontSize(fontSize)

                                                // The second-reading shortcut is shown only when
                                                // that text is neither null nor empty;
                                                // whitespace-only text still counts as present.
                                                if (response.body()!!.bibleDataResponse[i].secondReadingText != null
                                                    && response.body()!!.bibleDataResponse[i].secondReadingText != ""
                                                ) {
                                                    findViewById<ImageView>(R.id.ivSecondReadingNew).visibility = View.VISIBLE
                                                    findViewById<TextView>(R.id.tvSecondReadingNew).visibility = View.VISIBLE
                                                } else {

                                                    findViewById<ImageView>(R.id.ivSecondReadingNew).visibility = View.GONE
                                                    findViewById<TextView>(R.id.tvSecondReadingNew).visibility = View.GONE
                                                }

                                                // Values of type outside 1 to 10 leave reference,
                                                // title and content as they were. Sections 4, 6 and
                                                // 10 blank the title, while 9 never sets it, so the
                                                // previous title stays visible.
                                                when (type) {

                                                    1 -> {
                                                        findViewById<TextView>(R.id.tvBibleReference).text = getString(R.string.first_reading_full)+ ": " + response.body()!!.bibleDataResponse[i].firstReadingReference!!.trim()
                                                        findViewById<TextView>(R.id.tvPrayerTitle).text = response.body()!!.bibleDataResponse[i].firstReadingTitle!!.trim()
                                                        findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = response.body()!!.bibleDataResponse[i].firstReadingText!!.trim()
                                                    }

                                                    2 -> {
                                                        findViewById<TextView>(R.id.tvBibleReference).text = getString(R.string.psalms)+ ": " + response.body()!!.bibleDataResponse[i].psalmReference!!.trim()
                                                        // Both the reference line and the title come from
                                                        // psalmReference in this section.
                                                        findViewById<TextView>(R.id.tvPrayerTitle).text = response.body()!!.bibleDataResponse[i].psalmReference!!.trim()
                                                        findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = response.body()!!.bibleDataResponse[i].psalmText!!.trim()
                                                    }

                                                    3 -> {
                                                        findViewById<TextView>(R.id.tvBibleReference).text = getString(R.string.second_reading_full)+ ": " + response.body()!!.bibleDataResponse[i].secondReadingReference!!.trim()
                                                        findViewById<TextView>(R.id.tvPrayerTitle).text = response.body()!!.bibleDataResponse[i].secondReadingTitle!!.trim()
                                                        findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = response.body()!!.bibleDataResponse[i].secondReadingText!!.trim()
                                                    }

                                                    4 -> {
                                                        findViewById<TextView>(R.id.tvBibleReference).text = getString(R.string.gospel_acclamation_full)
                                                        findViewById<TextView>(R.id.tvPrayerTitle).text = ""
                                                        findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = response.body()!!.bibleDataResponse[i].gospelAcclemation!!.trim()
                                                    }

                                                    5 -> {
                                                        findViewById<TextView>(R.id.tvBibleReference).text = getString(R.string.gospel)+ ": " + response.body()!!.bibleDataResponse[i].gospelReference!!.trim()
                                                        findViewById<TextView>(R.id.tvPrayerTitle).text = response.body()!!.bibleDataResponse[i].gospelTitle!!.trim()
                                                        findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = response.body()!!.bibleDataResponse[i].gospelText!!.trim()
                                                    }

                                                    6 -> {
                                                        findViewById<TextView>(R.id.tvBibleReference).text = getString(R.string.prayer_of_nthe_faithful_full)
                                                        findViewById<TextView>(R.id.tvPrayerTitle).text = ""
                                                        findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = response.body()!!.bibleDataResponse[i].prayerFaith!!.trim()
                                                    }

                                                    7 -> {
                                                        findViewById<TextView>(R.id.tvBibleReference).text = getString(R.string.reflect)
                                                        findViewById<TextView>(R.id.tvPrayerTitle).text = response.body()!!.bibleDataResponse[i].reflectText!!.trim()
                                                        findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = response.body()!!.bibleDataResponse[i].reflectionText!!.trim()
                                                    }

                                                    8 -> {
                                                        findViewById<TextView>(R.id.tvBibleReference).text = activity.getString(R.string.quotes)
                                                        // The daily quote fills both the title and the
                                                        // content view.
                                                        findViewById<TextView>(R.id.tvPrayerTitle).text = response.body()!!.bibleDataResponse[i].dailyQuote!!.trim()
                                                        findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = response.body()!!.bibleDataResponse[i].dailyQuote!!.trim()
                                                    }

                                                    9 -> {
                                                        findViewById<TextView>(R.id.tvBibleReference).text = activity.getString(R.string.day)
                                                        findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = response.body()!!.bibleDataResponse[i].saintOfTheDay!!.trim()
                                                    }

                                                    10 -> {
                                                        findViewById<TextView>(R.id.tvBibleReference).text = getString(R.string.musings)
                                                        findViewById<TextView>(R.id.tvPrayerTitle).text = ""
                                                        // This section has no server field, so the title and
                                                        // content are emptied.
                                                        findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).text = ""
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {

                                // A body that reports failure has its own message text shown to
                                // the user.
                                BibleUtils.showSnackMessage(activity, response.body()!!.message, android.R.color.holo_red_dark).show()
                            }
                        } else {

                            BibleUtils.showSnackMessage(activity, getString(R.string.something_went_wrong), android.R.color.holo_red_dark).show()
                        }
                    }

                    // Network and conversion errors land here. The same progress and button reset
                    // as in onResponse keeps the screen usable.
                    override fun onFailure(call: Call<BibleDataModel>, t: Throwable) {

                        if (!fromSettings){

                            if (!fromSplash) {
                                findViewById<ProgressBar>(R.id.progressBible).visibility = View.GONE
                            }
                        } else {
                            findViewById<ProgressBar>(R.id.progressSettings).visibility = View.GONE
                            findViewById<View>(R.id.viewUpdatePrayer).isEnabled = true
                            findViewById<View>(R.id.viewUpdateBibleDiary).isEnabled = true
                        }

                        BibleUtils.showSnackMessage(activity, getString(R.string.something_went_wrong), android.R.color.holo_red_dark).show()
                        t.printStackTrace()
                    }
                })
        }
    }

    /**
     * Fetches every prayer and caches the full list as JSON. On the prayers screen it keeps only
     * those whose prayer field equals prayerType and shows them in the recycler. From settings it
     * only caches and reports success. A null listener leaves the recycler without an adapter even
     * though the list is filled.
     */
    internal fun getAllPrayers(prayerType: String, activity: Activity, fromSettings: Boolean, onSharePrayerClickListener: PrayersAdapter.OnSharePrayerClickListener?, fontSize : Int) {

        // Runs before the connectivity check, so prayersActivity is set on the non-settings path
        // even when offline.
        if (!fromSettings) {
            prayersActivity = PrayersActivity()
        }

        if (!ConnectivityChecker.isInternetAvailable(this)) {

            BibleUtils.showSnackMessage(this, getString(R.string.no_internet), android.R.color.holo_red_dark).show()

        } else {

            if (!fromSettings) {
                // The list is emptied before the request, so results from an earlier call are not
                // mixed with the new ones.
                prayersActivity.prayerList.clear()
                findViewById<ProgressBar>(R.id.progressPrayers).visibility = View.VISIBLE
            } else {
                findViewById<ProgressBar>(R.id.progressSettings).visibility = View.VISIBLE
                findViewById<View>(R.id.viewUpdatePrayer).isEnabled = false
                findViewById<View>(R.id.viewUpdateBibleDiary).isEnabled = false
            }

            Api.getInstance()
                .getAllPrayers("swah")
                .enqueue(object : Callback<PrayersModel> {

                    override fun onResponse(call: Call<PrayersModel>, response: Response<PrayersModel>) {

                        // Progress and button state are reset before the body is examined,
                        // mirroring the reset in onFailure.
                        if (!fromSettings) {
                            findViewById<ProgressBar>(R.id.progressPrayers).visibility = View.GONE
                        } else {
                            findViewById<ProgressBar>(R.id.progressSettings).visibility = View.GONE
                            findViewById<View>(R.id.viewUpdatePrayer).isEnabled = true
                            findViewById<View>(R.id.viewUpdateBibleDiary).isEnabled = true
                        }

                        if (response.body() != null) {

                            if (response.body()!!.isSuccess) {

                                val fullPrayers = Gson().toJson(response.body()!!.allPrayersModel)
                                Log.e("fullPrayers", fullPrayers)

                                // A fresh editor is taken from sharedPreferences, so this path
                                // needs only sharedPreferences to be set; the shared editor field
                                // now points at it.
                                editor = sharedPreferences.edit()
                                editor.putString("AllPrayer", fullPrayers)
                                editor.putBoolean("IsPrayerCached", true)
                                editor.apply()

                                if (!fromSettings) {

                                    // The filter is an exact, case-sensitive match on the prayer
                                    // field.
                                    for (i in 0 until response.body()!!.allPrayersModel.size) {
                                        if (response.body()!!.allPrayersModel[i].prayer == prayerType) {
                                            prayersActivity.prayerList.add(response.body()!!.allPrayersModel[i])
                                        }
                                    }

                                    // An empty filtered list shows a snackbar instead of replacing
                                    // the recycler's current adapter.
                                    if (prayersActivity.prayerList.isNotEmpty()) {

                                        if (onSharePrayerClickListener != null) {
                                            setPrayerRecyclerAdapter(prayersActivity.prayerList, onSharePrayerClickListener, fontSize)
                                        }

                                    } else {

                                        BibleUtils.showSnackMessage(activity, "Hakuna sala zinazopatikana za aina hii ya maombi", android.R.color.holo_red_dark).show()
                                    }

                                } else {

                                    BibleUtils.showSnackMessage(activity, "Maombi yaliyosasishwa kwa mafanikio", android.R.color.holo_green_dark).show()
                                }

                            } else {

                                BibleUtils.showSnackMessage(activity, response.body()!!.message, android.R.color.holo_red_dark).show()
                            }
                        } else {

                            BibleUtils.showSnackMessage(activity, getString(R.string.something_went_wrong), android.R.color.holo_red_dark).show()
                        }

                    }

                    override fun onFailure(call: Call<PrayersModel>, t: Throwable) {

                        if (!fromSettings) {
                            findViewById<ProgressBar>(R.id.progressPrayers).visibility = View.GONE
                        } else {
                            findViewById<ProgressBar>(R.id.progressSettings).visibility = View.GONE
                            findViewById<View>(R.id.viewUpdatePrayer).isEnabled = true
                            findViewById<View>(R.id.viewUpdateBibleDiary).isEnabled = true
                        }

                        BibleUtils.showSnackMessage(activity, getString(R.string.something_went_wrong), android.R.color.holo_red_dark).show()
                        t.printStackTrace()
                    }
                })
        }
    }

    /**
     * Each concrete screen must implement this setup hook.
     */
    abstract fun initPrimaryFeatures()

    /**
     * Creates a new adapter on every call and hands it the recycler and share listener. It then
     * makes the recycler visible and attaches the adapter, so any earlier adapter is replaced.
     */
    fun setPrayerRecyclerAdapter(prayerList: List<PrayersResponse>, onSharePrayerClickListener: PrayersAdapter.OnSharePrayerClickListener, fontSize : Int) {

        val prayersAdapter = PrayersAdapter(prayerList, fontSize)
        prayersAdapter.setRecylerViewer(findViewById<RecyclerView>(R.id.recyclerPrayers))
        prayersAdapter.setOnSharePrayerClickListener(onSharePrayerClickListener)
        findViewById<RecyclerView>(R.id.recyclerPrayers).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recyclerPrayers).adapter = prayersAdapter
        prayersAdapter.notifyDataSetChanged()
    }

    /**
     * TextView.setTextSize(float) takes scaled pixels, so fontSize is in sp; the reference view
     * keeps its own size.
     */
    fun setBibleDiaryFontSize(fontSize: Float) {

        findViewById<TextView>(R.id.tvPrayerTitle).textSize = fontSize
        findViewById<JustifiedTextView>(R.id.tvBibleMenuContent).textSize = fontSize
    }

    /**
     * Reads the stored RibbonColor (default empty) and matches it case-insensitively, e.g. "GREEN"
     * picks the green header and "purple" the violet one. Empty or unknown colours leave the
     * banner image unchanged. The banner is looked up inside the given view, not the activity.
     */
    fun setRibbonColor(view: View) {

        val ivBibleBanner = view.findViewById<ImageView>(R.id.ivBibleBanner)

        val ribbonColor = sharedPreferences.getString("RibbonColor", "")

        if (ribbonColor.equals("white", true)) {
            ivBibleBanner.setImageDrawable(resources.getDrawable(R.drawable.new_swahili_white_header))
        } else if (ribbonColor.equals("green", true)) {
            ivBibleBanner.setImageDrawable(resources.getDrawable(R.drawable.new_swahali_green_header))
        } else if (ribbonColor.equals("red", true)) {
            ivBibleBanner.setImageDrawable(resources.getDrawable(R.drawable.new_swahili_red_header))
        } else if (ribbonColor.equals("orange", true)) {
            ivBibleBanner.setImageDrawable(resources.getDrawable(R.drawable.new_swahili_orange_header))
        } else if (ribbonColor.equals("silver", true)) {
            ivBibleBanner.setImageDrawable(resources.getDrawable(R.drawable.new_swahili_silver_header))
        } else if (ribbonColor.equals("purple", true)) {
            ivBibleBanner.setImageDrawable(resources.getDrawable(R.drawable.new_swahili_violet_header))
        }
    }

    /**
     * Returns the day with an English ordinal suffix and a trailing space. Teens are checked
     * first, so 11, 12 and 13 give "11th ", "12th " and "13th ", while 21 gives "21st ", 22 "22nd
     * ", 23 "23rd " and 24 "24th ". Values outside 1 to 31 make checkArgument throw
     * IllegalArgumentException.
     */
    fun getDayOfMonthSuffix(n: Int): String {

        Preconditions.checkArgument(n in 1..31, "illegal day of month: $n")
        return if (n in 11..13) {
            n.toString() + "th "
        } else when (n % 10) {
            1 -> n.toString() + "st "
            2 -> n.toString() + "nd "
            3 -> n.toString() + "rd "
            else -> n.toString() + "th "
        }
    }

    /**
     * Maps the formatted short month to a string resource. Text not in this list, for instance
     * from a non-English default locale, returns the empty string.
     */
    fun getSwahiliMonth(month: Date): String {

        when (monthFormat.format(month)) {
            "Jan" -> return getString(R.string.january)
            "Feb" -> return getString(R.string.february)
            "Mar" -> return getString(R.string.march)
            "Apr" -> return getString(R.string.april)
            "May" -> return getString(R.string.may)
            "Jun" -> return getString(R.string.june)
            "Jul" -> return getString(R.string.july)
            "Aug" -> return getString(R.string.august)
            "Sep" -> return getString(R.string.september)
            "Oct" -> return getString(R.string.october)
            "Nov" -> return getString(R.string.november)
            "Dec" -> return getString(R.string.december)
        }

        return ""
    }

    /**
     * Same scheme for weekdays: EEEE gives e.g. "Monday", which maps to the monday resource, and
     * unmatched names return the empty string. The formatted name is also logged at error level.
     */
    fun getSwahiliDayName(day: Date) : String {

        Log.e("day", dayFormat.format(day))

        when (dayFormat.format(day)) {
            "Sunday" -> return getString(R.string.sunday)

            "Monday" -> return getString(R.string.monday)

            "Tuesday" -> return getString(R.string.tuesday)

            "Wednesday" -> return getString(R.string.wednesday)

            "Thursday" -> return getString(R.string.thursday)

            "Friday" -> return getString(R.string.friday)

            "Saturday" -> return getString(R.string.saturday)
        }

        return ""
    }
}

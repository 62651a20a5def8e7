/*
 * Lets the user pick a day on a CalendarView and opens NewBibleDiaryActivity for it. The pick
 * travels as intent extras: the raw day, month and year, a yyyy-MM-dd string, and a display label
 * built from the day-suffix, Swahili-month and Swahili-day-name helpers. The home icon goes to the
 * main menu and the font icons are hidden.
 */
package beldalin.biblediary.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CalendarView
import android.widget.ImageView
import beldalin.biblediary.R
import beldalin.biblediary.view.fragments.NewBibleDiaryActivity
import java.text.SimpleDateFormat
import java.util.Calendar

class CalendarActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar)
        initPrimaryFeatures()
        val ribbon = findViewById<View>(R.id.includeCalendar)
        setRibbonColor(ribbon)

        val mHome = findViewById<ImageView>(R.id.ivHome)
        mHome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                goToMainMenuActivity(this@CalendarActivity)

            }

        })
        val largeFont = findViewById<ImageView>(R.id.ivLargeFont)
        largeFont.visibility = View.INVISIBLE

        val smallFont = findViewById<ImageView>(R.id.ivSmallFont)
        smallFont.visibility = View.INVISIBLE

    }

    @SuppressLint("CommitPrefEdits")
    override fun initPrimaryFeatures() {
        // One Calendar is shared by every pick; only year, month and day are overwritten, so the
        // time of day stays that of when the listener was set up.
        val cal = Calendar.getInstance()
        sharedPreferences = getSharedPreferences("BibleSharedPref", Context.MODE_PRIVATE)

        val calListener = object : CalendarView.OnDateChangeListener {

            override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int,
                                             dayOfMonth: Int) {
                val intent = Intent(this@CalendarActivity, NewBibleDiaryActivity::class.java)

                val f = SimpleDateFormat("yyyy-MM-dd")

                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, month)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                intent.putExtra("CalDay", dayOfMonth)
                // CalendarView months start at 0, so a pick in March sends CalMonth 2, while the
                // formatted DateFromCalendar shows 03.
                intent.putExtra("CalMonth", month)
                intent.putExtra("CalYear", year)

                intent.putExtra("DateFromCalendar", f.format(cal.time))

                intent.putExtra("DisplayDate",
                    "${getDayOfMonthSuffix(cal.get(Calendar.DAY_OF_MONTH))}${getSwahiliMonth(cal.time)}, ${
                        getSwahiliDayName(cal.time)
                    }"
                )
                startActivity(intent)
            }

        }
        // The activity opens only on a change of selected day, not for the date shown when the
        // screen first appears.
        findViewById<CalendarView>(R.id.mainCalendarView).setOnDateChangeListener(calListener)
    }
}

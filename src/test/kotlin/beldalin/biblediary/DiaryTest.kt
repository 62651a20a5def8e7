/*
 * Drives the diary screens under Robolectric, mostly from a diary stored in shared preferences. It
 * checks header texts, the ribbon banner, which section pages exist, tab and pager syncing, date
 * arrows, the date picker, font size, share, read-aloud, the calendar hand-off and the view model.
 * cacheDiary copies the backend's bibledata.json into FullBibleData and sets ISBibleCached, so a
 * screen can show days without fetching. openDiary turns a yyyy-MM-dd date into the extras
 * NewBibleDiaryActivity reads. Tests that start with nothing cached go through the backend
 * instead.
 */
package beldalin.biblediary

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.CalendarView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import beldalin.biblediary.adapter.ViewPagerAdapter
import beldalin.biblediary.view.BibleDiaryActivity
import beldalin.biblediary.view.BibleDiaryNewActivity
import beldalin.biblediary.view.BookMarkActivity
import beldalin.biblediary.view.CalendarActivity
import beldalin.biblediary.view.MainMenuActivity
import beldalin.biblediary.view.fragments.NewBibleDiaryActivity
import beldalin.biblediary.viewmodel.BibleDiaryViewModel
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DiaryTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppHost.reset()

    /**
     * commit() writes synchronously, so both keys are stored before any screen opens.
     */
    private fun cacheDiary() = prefs().edit()
        .putString("FullBibleData", File("stubs/backend/data/bibledata.json").readText())
        .putBoolean("ISBibleCached", true).commit()

    private fun openDiary(date: String): Activity {
        // Example: "2026-12-16" gives year 2026, month 12 and day 16. CalMonth gets 11 because the
        // extra is zero-based, and DisplayDate becomes "16 2026-12-16", which is the header text
        // asserted in the first test.
        val (year, month, day) = date.split("-").map { it.toInt() }
        return AppHost.open(Intent(app, NewBibleDiaryActivity::class.java).putExtra("DateFromCalendar", date)
            .putExtra("CalDay", day).putExtra("CalMonth", month - 1).putExtra("CalYear", year)
            .putExtra("DisplayDate", "$day $date"))
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun Activity.pages() = (findViewById<ViewPager>(R.id.viewpager)!!.adapter as ViewPagerAdapter).getArrayList()
    private fun Activity.visible(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE
    /**
     * Reads, via the Robolectric shadow, which drawable resource the banner was created from, so
     * ribbon colours can be compared as resource ids.
     */
    private fun banner(view: View) = shadowOf(view.findViewById<ImageView>(R.id.ivBibleBanner)!!.drawable).createdFromResId

    @Test
    fun aCachedDayShowsItsHeaderRibbonAndSectionsInOrder() {
        cacheDiary()
        val diary = openDiary("2026-12-16")
        assertEquals("Mt. Adelaide", diary.text(R.id.tvSaintOfTheDay))
        assertEquals("Zaburi Juma la 3", diary.text(R.id.tvPsalter))
        assertEquals("Juma la 3 la Majilio", diary.text(R.id.tvWeekName))
        assertEquals("16 2026-12-16", diary.text(R.id.tvDateInBible))
        // The day's ribbon colour selects the header drawable, and for this day that is the violet
        // one.
        assertEquals(R.drawable.new_swahili_violet_header, banner(diary.findViewById(R.id.includeBibleDiary)!!))
        // A day with every section present yields ten pages, with bibleType 1 through 10 in order.
        assertEquals((1..10).toList(), diary.pages().map { it.bibleType })
        assertTrue(diary.visible(R.id.tvSecondReadingNew) && diary.visible(R.id.ivPrayerOfFaithfulNewparent))
    }

    @Test
    fun absentSectionsLoseTheirPagesAndTabs() {
        cacheDiary()
        val diary = openDiary("2026-12-17")
        // Seven of the ten types remain. The matching tabs are GONE rather than INVISIBLE, so they
        // take no space.
        assertEquals(listOf(1, 2, 5, 7, 8, 9, 10), diary.pages().map { it.bibleType })
        for (id in listOf(R.id.ivSecondReadingNewparent, R.id.ivGospelAcclamationNewparent, R.id.ivPrayerOfFaithfulNewparent)) {
            assertEquals(View.GONE, diary.findViewById<View>(id)!!.visibility)
        }
    }

    @Test
    fun tabsAndPagerFollowEachOther() {
        cacheDiary()
        val diary = openDiary("2026-12-17")
        val pager = diary.findViewById<ViewPager>(R.id.viewpager)!!
        // The reflection tab moves the pager to index 3 of the shortened list [1, 2, 5, 7, 8, 9,
        // 10], which is bibleType 7.
        diary.findViewById<View>(R.id.tvReflectNew)!!.performClick()
        assertEquals(3, pager.currentItem)
        pager.currentItem = 0
        // A leftward fake drag of 0.7 of the pager width. After release, the pager is expected to
        // have moved one page, to index 1.
        assertTrue(pager.beginFakeDrag())
        pager.fakeDragBy(-pager.width * 0.7f)
        pager.endFakeDrag()
        // The predicate never holds, so this only runs pending work up to the bound, letting the
        // settle and the tab recolouring finish.
        AppHost.runUntil(10) { false }
        assertEquals(1, pager.currentItem)
        // The tab for the current page (index 1, bibleType 2) turns black, and the reflection tab
        // just left shows another colour.
        val black = diary.resources.getColor(android.R.color.black)
        assertEquals(black, diary.findViewById<TextView>(R.id.tvPsalmsNew)!!.currentTextColor)
        assertTrue(black != diary.findViewById<TextView>(R.id.tvReflectNew)!!.currentTextColor)
    }

    @Test
    fun dateArrowsCrossTheYearEndAndADayWithoutEntrySaysSo() {
        cacheDiary()
        val diary = openDiary("2026-12-31")
        // Next from 2026-12-31 crosses the year end into 2027-01-01, whose ribbon gives the white
        // header.
        diary.findViewById<View>(R.id.ivNextDate)!!.performClick()
        assertEquals("Maria Mama wa Mungu", diary.text(R.id.tvSaintOfTheDay))
        assertEquals(R.drawable.new_swahili_white_header, banner(diary.findViewById(R.id.includeBibleDiary)!!))
        // 2027-01-02 has no cached entry, so the screen reports no_offline_bible_diary.
        diary.findViewById<View>(R.id.ivNextDate)!!.performClick()
        AppHost.runUntil(2) { false }
        assertTrue(AppHost.messages.contains(diary.getString(R.string.no_offline_bible_diary)))
        // Two steps back show 2026-12-31's saint again.
        diary.findViewById<View>(R.id.ivPreviousDate)!!.performClick()
        diary.findViewById<View>(R.id.ivPreviousDate)!!.performClick()
        assertEquals("Mt. Silvesta", diary.text(R.id.tvSaintOfTheDay))
        // A font-size change keeps the same day on screen, so the week name is still that day's.
        diary.findViewById<View>(R.id.ivLargeFont)!!.performClick()
        assertEquals("Oktava ya Noeli", diary.text(R.id.tvWeekName))
    }

    @Test
    fun theDatePickerOpensThePickedDay() {
        cacheDiary()
        val diary = openDiary("2026-12-16")
        diary.findViewById<View>(R.id.ivDateChooserBible)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, so (2026, 11, 26) is 26 December. The header
        // then begins "26th  Desemba", with two spaces.
        picker.updateDate(2026, 11, 26)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        AppHost.runUntil(2) { false }
        assertEquals("Mt. Stefano", diary.text(R.id.tvSaintOfTheDay))
        assertTrue(diary.text(R.id.tvDateInBible).startsWith("26th  Desemba"))
    }

    @Test
    fun fontShareReadAloudAndHome() {
        cacheDiary()
        val diary = openDiary("2026-12-16")
        diary.findViewById<View>(R.id.ivLargeFont)!!.performClick()
        val pager = diary.findViewById<ViewPager>(R.id.viewpager)!!
        // The large-font button sets the pager adapter's fontSize to 22.
        assertEquals(22f, (pager.adapter as ViewPagerAdapter).fontSize)

        diary.findViewById<View>(R.id.ivSharePrayer)!!.performClick()
        val share = sharedIntent()
        // The shared text must contain the id beldalin.biblediary.swahili.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("beldalin.biblediary.swahili"))

        AppHost.runUntil(2) { false }
        // Pages are found by their heading text, not by index, because a ViewPager holds only some
        // pages as children and their child order need not follow page order.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textView20)!!.text.startsWith("Somno LA kwanza") }
        val play = page.findViewById<ImageView>(R.id.ivPlayStop)!!
        // Tapping play speaks the page's text through TextToSpeech and swaps the icon to stop.
        play.performClick()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance() as TextToSpeech)
        assertTrue(tts.lastSpokenText.startsWith("Bikira atachukua mimba Somo la kwanza la 2026-12-16."))
        assertEquals(R.drawable.ic_sound_stop_icon, shadowOf(play.drawable).createdFromResId)
        // Without another tap, the icon returns to play once speaking completes.
        assertTrue(AppHost.runUntil { shadowOf(play.drawable).createdFromResId == R.drawable.ic_sound_play_icon })
        play.performClick()
        assertEquals(R.drawable.ic_sound_stop_icon, shadowOf(play.drawable).createdFromResId)
        // A tap while speaking stops speech, which the shadow records as an empty spoken text, and
        // restores the play icon.
        play.performClick()
        assertEquals("", tts.lastSpokenText)
        assertEquals(R.drawable.ic_sound_play_icon, shadowOf(play.drawable).createdFromResId)

        diary.findViewById<View>(R.id.ivHome)!!.performClick()
        assertEquals("beldalin.biblediary.view.MainMenuActivity", nextScreen())
    }

    @Test
    fun withNothingCachedTheDayIsFetchedFirst() {
        // An intent without DateFromCalendar shows the current day, so the stub's 2026-12-25 entry
        // is redated to today. Every occurrence is replaced, including the date inside the reading
        // text.
        val today = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
        serveDataWith("bibledata.json") { it.replace("2026-12-25", today) }
        val diary = AppHost.open(Intent(app, NewBibleDiaryActivity::class.java))
        assertTrue(AppHost.runUntil { prefs().getBoolean("ISBibleCached", false) })
        assertEquals("Kuzaliwa kwa Bwana", diary.text(R.id.tvSaintOfTheDay))
        // The reading text therefore contains today's date after the rewrite.
        assertEquals("Somo la kwanza la $today.\nMstari wa pili wa somo.", diary.text(R.id.tvBibleMenuContent))
    }

    @Test
    fun theScreensNothingOpensShowACachedDayAndTheirRows() {
        cacheDiary()
        // Both other diary activities read the same extras and cached data, so a cached 2026-12-25
        // gives the same saint and the white banner.
        for (screen in listOf(BibleDiaryActivity::class.java, BibleDiaryNewActivity::class.java)) {
            val diary = AppHost.open(Intent(app, screen).putExtra("DateFromCalendar", "2026-12-25")
                .putExtra("CalDay", 25).putExtra("CalMonth", 11).putExtra("CalYear", 2026))
            assertEquals("Kuzaliwa kwa Bwana", diary.text(R.id.tvSaintOfTheDay))
            assertEquals(R.drawable.new_swahili_white_header, banner(diary.findViewById(R.id.includeBibleDiary)!!))
        }
        val bookmarks = AppHost.open(Intent(app, BookMarkActivity::class.java)).findViewById<RecyclerView>(R.id.recyclerBookmarks)!!
        AppHost.runUntil(2) { false }
        // The bookmarks list holds 12 items, and its first child is a TextView showing the
        // bookmark string.
        assertEquals(12, bookmarks.adapter!!.itemCount)
        assertEquals(bookmarks.context.getString(R.string.bookmark), (bookmarks.getChildAt(0) as TextView).text)
    }

    @Test
    fun tappingACalendarDateOpensTheDiaryAtThatDate() {
        cacheDiary()
        val calendar = AppHost.open(Intent(app, CalendarActivity::class.java))
        val view = calendar.findViewById<CalendarView>(R.id.mainCalendarView)!!
        // CalendarView keeps its listener inside a delegate, so reflection reaches it to fire a
        // selection without touch events. Month 11 is December.
        val delegate = ReflectionHelpers.getField<Any>(view, "mDelegate")
        ReflectionHelpers.getField<CalendarView.OnDateChangeListener>(delegate, "mOnDateChangeListener")
            .onSelectedDayChange(view, 2026, 11, 25)
        AppHost.runUntil(2) { false }
        val diary = AppHost.screens.last()
        assertTrue(diary is NewBibleDiaryActivity)
        // The calendar hand-off opens NewBibleDiaryActivity at the picked day and formats the
        // header from it.
        assertEquals("25th Desemba, Ijumaa", diary.text(R.id.tvDateInBible))
        assertEquals("Kuzaliwa kwa Bwana", diary.text(R.id.tvSaintOfTheDay))
    }

    @Test
    fun theViewModelHandsBackTheBackendsDaysOnlineAndReturnsOffline() {
        val activity = AppHost.open(Intent(app, MainMenuActivity::class.java)) as AppCompatActivity
        val model = ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(app))
            .get(BibleDiaryViewModel::class.java)
        // getBibleData returns an observable value that is filled once the backend answers. The
        // dates arrive in the served order.
        val days = model.getBibleData(activity, activity)
        assertTrue(AppHost.runUntil { days.value != null })
        assertEquals(listOf("2026-12-16", "2026-12-17", "2026-12-25", "2026-12-26", "2026-12-31", "2027-01-01"),
            days.value!!.map { it.date })

        // A lone "{" is not valid JSON, so this fetch fails and the something_went_wrong message
        // is shown.
        serveDataWith("bibledata.json") { "{" }
        val failed = model.getBibleData(activity, activity)
        assertTrue(AppHost.runUntil { AppHost.messages.contains(activity.getString(R.string.something_went_wrong)) })

        // Offline, getBibleData hands back the same instance the failed call returned.
        goOffline()
        assertSame(failed, model.getBibleData(activity, activity))
    }
}

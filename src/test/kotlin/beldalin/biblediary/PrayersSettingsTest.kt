/*
 * Drives the prayers and settings screens under Robolectric through AppHost, which opens
 * activities, steps the main looper and records every toast, snackbar and dialog text in
 * AppHost.messages. Some tests seed the preferences with the backend's prayers file so the prayers
 * screen starts from that cache. Others leave the preferences empty, so the app fetches from the
 * local backend over HTTP and writes the cache itself. Started activities and share intents are
 * read from the shadow application's queue right after the click that starts them.
 */
package beldalin.biblediary

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beldalin.biblediary.view.PrayersActivity
import beldalin.biblediary.view.SettingsActivity
import com.google.android.material.snackbar.Snackbar
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PrayersSettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * AppHost is a process-wide object, so its recorded screens, messages, snackbar queue and data
     * folder would otherwise carry over from the previous test.
     */
    @Before
    fun setUp() = AppHost.reset()

    /**
     * Writes the same two keys the first test sees the app write after a fetch, so the screen
     * loads from cache. commit() writes synchronously, so the values are in place before the
     * activity opens.
     */
    private fun cachePrayers() = prefs().edit()
        .putString("AllPrayer", File("stubs/backend/data/prayers.json").readText())
        .putBoolean("IsPrayerCached", true).commit()

    private fun openPrayers() = AppHost.open(Intent(app, PrayersActivity::class.java))

    /**
     * The condition never holds, so runUntil always runs exactly two 50 ms looper steps before the
     * rows are read. Only children the RecyclerView has attached are read, not every adapter item.
     */
    private fun Activity.rows(): List<String> {
        val list = findViewById<RecyclerView>(R.id.recyclerPrayers)!!
        AppHost.runUntil(2) { false }
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvPrayerTitle)!!.text.toString() }
    }

    private fun Activity.title() = findViewById<TextView>(R.id.tvMainPrayerTitle)!!.text.toString()

    @Test
    fun withNothingCachedThePrayersAreFetchedCachedAndListed() {
        val prayers = openPrayers()
        // With the default of 400 steps this waits up to 20 seconds of looper time for the app to
        // cache the fetched prayers.
        assertTrue(AppHost.runUntil { prefs().getBoolean("IsPrayerCached", false) })
        // Uses contains, not last, because other messages may be recorded after this one.
        assertTrue(AppHost.messages.contains(prayers.getString(R.string.no_offline_prayers)))
        assertEquals(listOf("Baba Yetu", "Salamu Maria", "Atukuzwe Baba"), prayers.rows())
        assertEquals(prayers.getString(R.string.heading_basic_prayers), prayers.title())
        // The cache holds the whole prayers file, including the Way of the Cross entry that this
        // default category does not list.
        assertTrue(prefs().getString("AllPrayer", "")!!.contains("Kituo cha Kwanza"))
    }

    @Test
    fun eachCategoryHighlightsItsTabAndListsItsCachedPrayers() {
        cachePrayers()
        val prayers = openPrayers()
        assertEquals(prayers.getString(R.string.heading_basic_prayers), prayers.title())
        // The daily category is chosen here by its icon; the Way of the Cross below is chosen by
        // its label, so both are click targets.
        prayers.findViewById<View>(R.id.ivDailyPrayers)!!.performClick()
        assertEquals(prayers.getString(R.string.heading_daily_prayers), prayers.title())
        assertEquals(listOf("Sala ya Asubuhi", "Sala ya Jioni"), prayers.rows())
        val black = prayers.resources.getColor(android.R.color.black)
        // The chosen tab's label turns black, and the previously chosen basic tab's label no
        // longer is.
        assertEquals(black, prayers.findViewById<TextView>(R.id.tvDailyPrayer)!!.currentTextColor)
        assertTrue(black != prayers.findViewById<TextView>(R.id.tvBasicPrayer)!!.currentTextColor)
        prayers.findViewById<View>(R.id.tvWayOfCross)!!.performClick()
        assertEquals(prayers.getString(R.string.heading_way_of_cross), prayers.title())
        assertEquals(listOf("Kituo cha Kwanza"), prayers.rows())
    }

    @Test
    fun aRowExpandsCollapsesAndSharesItsPrayer() {
        cachePrayers()
        val prayers = openPrayers()
        // Called only for its two looper steps, so the list has children before the first one is
        // read.
        prayers.rows()
        val row = prayers.findViewById<RecyclerView>(R.id.recyclerPrayers)!!.getChildAt(0)
        val content = row.findViewById<TextView>(R.id.tvPrayerContent)!!
        row.findViewById<View>(R.id.viewPrayer)!!.performClick()
        assertEquals(View.VISIBLE, content.visibility)
        // Trimmed because the content text may carry surrounding whitespace.
        assertEquals("Baba Yetu,maneno ya sala.\nAmina.", content.text.toString().trim())
        row.findViewById<View>(R.id.viewPrayer)!!.performClick()
        assertEquals(View.GONE, content.visibility)

        row.findViewById<View>(R.id.ivSharePrayerItem)!!.performClick()
        // No runUntil runs between the click and this read. If it did, AppHost.observe would take
        // the chooser intent off the queue first.
        val shared = sharedIntent()
        assertEquals("Baba Yetu", shared.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("maneno ya sala"))

        // The screen's own share button shares an install message for the app rather than a
        // prayer.
        prayers.findViewById<View>(R.id.ivSharePrayer)!!.performClick()
        val appShare = sharedIntent()
        assertTrue(appShare.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Install Bible Diary"))
    }

    @Test
    fun aCategoryWithoutPrayersOffersSettings() {
        cachePrayers()
        val prayers = openPrayers()
        prayers.findViewById<View>(R.id.tvNovena)!!.performClick()
        // Two steps let the snackbar appear and be recorded before messages.last() is read.
        AppHost.runUntil(2) { false }
        assertEquals(prayers.getString(R.string.try_update_prayers), AppHost.messages.last())
        val snackbar = prayers.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!
        snackbar.performClick()
        // The snackbar's action starts the settings screen; it is read before any looper step
        // could consume it.
        assertEquals(SettingsActivity::class.java.name, nextScreen())

        // With the cache cleared, the Novena tap has to go to the backend.
        prefs().edit().clear().commit()
        prayers.findViewById<View>(R.id.ivNovena)!!.performClick()
        assertTrue(AppHost.runUntil { AppHost.messages.last() == "Hakuna sala zinazopatikana za aina hii ya maombi" })
    }

    @Test
    fun settingsUpdateTheDiaryAndThePrayers() {
        val settings = AppHost.open(Intent(app, SettingsActivity::class.java))
        val progress = settings.findViewById<View>(R.id.progressSettings)!!
        settings.findViewById<View>(R.id.viewUpdateBibleDiary)!!.performClick()
        // The progress view shows at once on the click, before any looper step.
        assertEquals(View.VISIBLE, progress.visibility)
        // The prayer update stays disabled while the diary update runs, and is enabled again once
        // it ends.
        assertFalse(settings.findViewById<View>(R.id.viewUpdatePrayer)!!.isEnabled)
        assertTrue(AppHost.runUntil { AppHost.messages.contains("Diary ya Bibilia imesasishwa kwa mafanikio") })
        assertEquals(View.GONE, progress.visibility)
        assertTrue(settings.findViewById<View>(R.id.viewUpdatePrayer)!!.isEnabled)
        // The stored diary data includes an entry from the backend's diary file.
        assertTrue(prefs().getString("FullBibleData", "")!!.contains("2027-01-01"))

        settings.findViewById<View>(R.id.viewUpdatePrayer)!!.performClick()
        assertTrue(AppHost.runUntil { AppHost.messages.contains("Maombi yaliyosasishwa kwa mafanikio") })
        assertTrue(prefs().getBoolean("IsPrayerCached", false))

        // Clears the active network, after which the app reports no_internet for the prayer
        // update.
        goOffline()
        settings.findViewById<View>(R.id.viewUpdatePrayer)!!.performClick()
        AppHost.runUntil(2) { false }
        assertEquals(settings.getString(R.string.no_internet), AppHost.messages.last())

        settings.onBackPressed()
        assertEquals("beldalin.biblediary.view.MainMenuActivity", nextScreen())
    }

    @Test
    fun aFailedUpdateEndsItsProgressAndSaysSo() {
        val settings = AppHost.open(Intent(app, SettingsActivity::class.java))
        val progress = settings.findViewById<View>(R.id.progressSettings)!!
        // The replaced diary file no longer parses as JSON, so the backend cannot answer the diary
        // request.
        serveDataWith("bibledata.json") { "{" }
        settings.findViewById<View>(R.id.viewUpdateBibleDiary)!!.performClick()
        assertTrue(AppHost.runUntil { AppHost.messages.contains(settings.getString(R.string.something_went_wrong)) })
        assertEquals(View.GONE, progress.visibility)
        // On failure the progress view and the other button are restored just as on success.
        assertTrue(settings.findViewById<View>(R.id.viewUpdatePrayer)!!.isEnabled)

        // Makes a fresh copy of the original data, so only the prayers file is broken now.
        serveDataWith("prayers.json") { "{" }
        settings.findViewById<View>(R.id.viewUpdatePrayer)!!.performClick()
        // Only the end of the progress view is awaited; no message is checked for this failure.
        assertTrue(AppHost.runUntil { progress.visibility == View.GONE })
        assertTrue(settings.findViewById<View>(R.id.viewUpdateBibleDiary)!!.isEnabled)
    }
}

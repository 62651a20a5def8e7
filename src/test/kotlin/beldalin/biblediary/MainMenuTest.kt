/*
 * Opens MainMenuActivity under Robolectric and checks its two-page menu pager and the dots
 * indicator bound to it. It then checks that each of eleven menu entries starts the named
 * activity, and that back finishes the menu.
 */
package beldalin.biblediary

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import beldalin.biblediary.view.MainMenuActivity
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    @Before
    fun setUp() = AppHost.reset()

    @Test
    fun twoPagesOpenEveryScreenAndBackLeavesTheApp() {
        val menu = AppHost.open(Intent(RuntimeEnvironment.getApplication(), MainMenuActivity::class.java))
        val pager = menu.findViewById<ViewPager>(R.id.mainMenuViewPager)!!
        assertEquals(2, pager.adapter!!.count)
        val dots = menu.findViewById<DotsIndicator>(R.id.dots_indicator)!!
        assertEquals(2, dots.pager!!.count)

        val entries = mapOf(
            R.id.viewMenuBible to "NewBibleDiaryActivity", R.id.viewMenuPrayers to "PrayersActivity",
            R.id.viewMenuCalendar to "CalendarActivity", R.id.viewMyDownloads to "MyDownloadsActivity",
            R.id.viewMenuQNote to "QuickNoteActivity", R.id.viewMenuSettings to "SettingsActivity",
            R.id.viewMenuAbout to "AboutActivity", R.id.viewMenuMessage to "MessagesActivity",
            R.id.viewMenuPatron to "PatronActivity", R.id.viewMenuFriends to "FriendsActivity",
            R.id.viewMenuDonate to "DonateActivity")
        // The menu pager moves to page 1 and the indicator's pager follows. With only two pages
        // both stay attached, so entries on either page are found by id.
        pager.currentItem = 1
        AppHost.runUntil(2) { false }
        assertEquals(1, dots.pager!!.currentItem)
        for ((id, screen) in entries) {
            // performClick returns true only when a click listener is set, so every entry must be
            // wired.
            assertTrue(menu.findViewById<View>(id)!!.performClick())
            // Only the part after the last dot is compared; for example
            // beldalin.biblediary.view.AboutActivity becomes AboutActivity.
            assertEquals(screen, nextScreen().substringAfterLast('.'))
        }

        // Back from the menu finishes it.
        menu.onBackPressed()
        assertTrue(menu.isFinishing)
    }
}

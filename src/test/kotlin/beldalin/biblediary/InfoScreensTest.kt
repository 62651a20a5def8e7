/*
 * Checks the message, patron, about, donate, friends and downloads screens under Robolectric.
 * Messages and patron fetch from the backend on first open and set IsMessageCached or
 * IsPatronCached. A second open after goOffline must then show the same content from preferences.
 * The other screens show fixed content, with a banner chosen from the RibbonColor preference. In
 * each screen checked, the large-font button sets text to 22, and on messages the small one sets
 * 18.
 */
package beldalin.biblediary

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beldalin.biblediary.view.AboutActivity
import beldalin.biblediary.view.DonateActivity
import beldalin.biblediary.view.FriendsActivity
import beldalin.biblediary.view.MessagesActivity
import beldalin.biblediary.view.MyDownloadsActivity
import beldalin.biblediary.view.PatronActivity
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
class InfoScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppHost.reset()

    /**
     * Each screen is opened through AppHost with only its class, carrying no extras.
     */
    private fun open(screen: Class<out Activity>) = AppHost.open(Intent(app, screen))
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun Activity.size(id: Int) = findViewById<TextView>(id)!!.textSize
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()
    private fun Activity.banner() = shadowOf(findViewById<ImageView>(R.id.ivBibleBanner)!!.drawable).createdFromResId

    @Test
    fun messagesAreFetchedOnceThenShownFromTheCache() {
        val messages = open(MessagesActivity::class.java)
        // Waits for the cache flag, which is set once the fetched message is stored. By then the
        // progress view is GONE.
        assertTrue(AppHost.runUntil { prefs().getBoolean("IsMessageCached", false) })
        assertEquals(View.GONE, messages.findViewById<View>(R.id.progressMessage)!!.visibility)
        val text = "Karibu kwenye Bible Diary. Soma Neno la Mungu kila siku."
        assertEquals(text, messages.text(R.id.tvMessage))

        goOffline()
        // With the network gone, this open can only show the message from preferences.
        val cached = open(MessagesActivity::class.java)
        assertEquals(text, cached.text(R.id.tvMessage))
        cached.click(R.id.ivLargeFont)
        assertEquals(22f, cached.size(R.id.tvMessage))
        cached.click(R.id.ivSmallFont)
        assertEquals(18f, cached.size(R.id.tvMessage))
    }

    @Test
    fun offlineWithNothingCachedMessagesSayThereIsNoInternet() {
        goOffline()
        val messages = open(MessagesActivity::class.java)
        // Nothing is cached and there is no network, so the last message posted is no_internet and
        // the text stays empty.
        AppHost.runUntil(2) { false }
        assertEquals(messages.getString(R.string.no_internet), AppHost.messages.last())
        assertEquals("", messages.text(R.id.tvMessage))
    }

    @Test
    fun thePatronIsFetchedWithItsPictureThenShownFromTheCache() {
        val patron = open(PatronActivity::class.java)
        assertTrue(AppHost.runUntil { prefs().getBoolean("IsPatronCached", false) })
        assertEquals("Mt. Yosefu", patron.text(R.id.tvPatronName))
        assertEquals("19 Machi", patron.text(R.id.tvPatronDOB))
        val picture = patron.findViewById<ImageView>(R.id.ivPatronPic)!!
        // The picture arrives after the texts, so the test waits until the image holds a
        // BitmapDrawable instead of checking at once.
        assertTrue(AppHost.runUntil { picture.drawable is BitmapDrawable })

        goOffline()
        val cached = open(PatronActivity::class.java)
        // The cached patron keeps the full description as well as the name and date.
        assertEquals("Mt. Yosefu ni msimamizi wa Kanisa na wa familia.", cached.text(R.id.tvPatronContent))
        cached.click(R.id.ivLargeFont)
        assertEquals(22f, cached.size(R.id.tvPatronName))
    }

    @Test
    fun aboutDonateFriendsAndDownloadsShowTheirContentRibbonAndFontSizes() {
        // RibbonColor is matched in both spellings used here: "Green" gives the green header, and
        // "red" gives the red one.
        prefs().edit().putString("RibbonColor", "Green").commit()
        val about = open(AboutActivity::class.java)
        assertEquals(about.getString(R.string.about_text), about.text(R.id.tvAboutText))
        assertEquals(R.drawable.new_swahali_green_header, about.banner())
        about.click(R.id.ivLargeFont)
        assertEquals(22f, about.size(R.id.tvAboutText))
        about.click(R.id.ivHome)
        assertEquals("beldalin.biblediary.view.MainMenuActivity", nextScreen())

        prefs().edit().putString("RibbonColor", "red").commit()
        val donate = open(DonateActivity::class.java)
        assertEquals(R.drawable.new_swahili_red_header, donate.banner())
        assertEquals(donate.getString(R.string.contact_email), donate.text(R.id.tvContactEmail))
        donate.click(R.id.ivLargeFont)
        assertEquals(22f, donate.size(R.id.tvContactWebsite))

        val friends = open(FriendsActivity::class.java)
        val list = friends.findViewById<RecyclerView>(R.id.recyclerFriends)!!
        friends.click(R.id.ivLargeFont)
        // Rows are read after this run, so they show the 22 size set by the tap.
        AppHost.runUntil(2) { false }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // The friends list shows four fixed entries in this order.
        assertEquals(listOf("Beldalin Publications", "Indian Bible Foundation", "Sanyasa", "Pastoral Bible Foundation"),
            rows.map { it.findViewById<TextView>(R.id.tvFriendName)!!.text.toString() })
        assertEquals(22f, rows[0].findViewById<TextView>(R.id.tvFriendName)!!.textSize)
        // The third row (index 2) uses the sanyasa drawable.
        assertEquals(R.drawable.sanyasa, shadowOf(rows[2].findViewById<ImageView>(R.id.ivFriend)!!.drawable).createdFromResId)

        val downloads = open(MyDownloadsActivity::class.java)
        assertEquals(R.drawable.new_swahili_red_header, downloads.banner())
        // The downloads screen still reads RibbonColor red, and hides its large-font button as
        // INVISIBLE, so the button keeps its space.
        assertEquals(View.INVISIBLE, downloads.findViewById<View>(R.id.ivLargeFont)!!.visibility)
    }
}

/*
 * Starts the app with AppHost.launch and follows it to MainMenuActivity, checking what the launch
 * path stores in preferences. A first launch stores the FCM token, the splash image URL,
 * FreshInstall 1, the whole diary and the ribbon colour. A later launch keeps the stored token and
 * raises FreshInstall. A newer served version stops at an update dialog whose negative button
 * opens the store listing. A failed token step, a malformed version response, an empty device id
 * and having no network still end at the main menu. A malformed diary shows something_went_wrong.
 */
package beldalin.biblediary

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import beldalin.biblediary.view.MainMenuActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Before
    fun setUp() = AppHost.reset()

    private fun mainMenuReached() = AppHost.screens.any { it is MainMenuActivity }

    @Test
    fun firstLaunchRegistersTokenCachesTheDiaryAndOpensTheMainMenu() {
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // One diary entry is redated to today, and the RibbonColor red checked below comes from
        // the launch path that reads it.
        serveDataWith("bibledata.json") { it.replace("2026-12-26", today) }

        val splash = AppHost.launch()
        assertTrue(AppHost.runUntil { mainMenuReached() })

        // The token the launch stores is the one FirebaseInstanceId returns.
        assertEquals(FirebaseInstanceId.getInstance().instanceId.result!!.token, prefs().getString("FCMTokenFromServer", ""))
        assertTrue(prefs().getBoolean("IsSplashCached", false))
        assertEquals(AppHost.backend.baseUrl() + "images/splash.png", prefs().getString("SplashImage", ""))
        // FreshInstall is 1 after a first launch. A launch that starts at 1 leaves it at 2, as the
        // next test shows.
        assertEquals(1, prefs().getInt("FreshInstall", 0))
        assertTrue(prefs().getBoolean("ISBibleCached", false))
        // Six "date" keys in the stored JSON means all six served days were cached.
        assertEquals(6, Regex("\"date\"").findAll(prefs().getString("FullBibleData", "")!!).count())
        assertEquals("red", prefs().getString("RibbonColor", ""))
        assertTrue(AppHost.messages.contains("Diary ya bibilia sasa inapatikana nje ya mkondo"))
        // The splash screen finishes itself once the main menu is started.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterLaunchesSendTheStoredTokenAndFetchOnceMoreThenGoStraightOn() {
        // Preset as a later launch: a stored token, splash already cached, FreshInstall 1.
        prefs().edit().putString("FCMTokenFromServer", "stored-token").putBoolean("IsSplashCached", true)
            .putInt("FreshInstall", 1).commit()
        AppHost.launch()
        assertTrue(AppHost.runUntil { mainMenuReached() })
        assertEquals(2, prefs().getInt("FreshInstall", 0))
        assertTrue(prefs().getBoolean("ISBibleCached", false))
        // The stored token is kept as it was, not replaced.
        assertEquals("stored-token", prefs().getString("FCMTokenFromServer", ""))

        AppHost.reset()
        // With ISBibleCached removed and FreshInstall now 2, this launch reaches the menu without
        // caching the diary again.
        prefs().edit().remove("ISBibleCached").commit()
        AppHost.launch()
        assertTrue(AppHost.runUntil { mainMenuReached() })
        assertFalse(prefs().getBoolean("ISBibleCached", false))
    }

    @Test
    fun aNewerServerVersionShowsTheUpdateDialogAndStops() {
        // Raising the served version from 2020.16 to 2021.01 triggers the update dialog, and the
        // launch stops before the splash is cached.
        serveDataWith("app_version.json") { it.replace("2020.16", "2021.01") }
        AppHost.launch()
        // The bound runs out with the menu never opened, so runUntil returns false.
        assertFalse(AppHost.runUntil(100) { mainMenuReached() })
        assertTrue(AppHost.messages.contains("Dialog: New APK update available"))
        assertFalse(prefs().getBoolean("IsSplashCached", false))

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        // The negative button is the one that opens the store page through ACTION_VIEW.
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.endsWith("id=beldalin.biblediary.swahili"))
    }

    @Test
    fun aFailedTokenStepStillGoesOnToTheMainMenu() {
        try {
            // Replaces the FirebaseInstanceId instance so that getInstanceId fails. The finally
            // block resets it to null so later tests do not see the failing one.
            ReflectionHelpers.setStaticField(FirebaseInstanceId::class.java, "instance", object : FirebaseInstanceId() {
                override fun getInstanceId(): Task<InstanceIdResult> = Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))
            })
            AppHost.launch()
            assertTrue(AppHost.runUntil { mainMenuReached() })
        } finally {
            ReflectionHelpers.setStaticField(FirebaseInstanceId::class.java, "instance", null)
        }

        AppHost.reset()
        // A malformed version response still lets the launch continue.
        serveDataWith("app_version.json") { "{" }
        AppHost.launch()
        assertTrue(AppHost.runUntil { mainMenuReached() })

        AppHost.reset()
        // With an empty ANDROID_ID the launch continues but stores no token.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "")
        AppHost.launch()
        assertTrue(AppHost.runUntil { mainMenuReached() })
        assertEquals("", prefs().getString("FCMTokenFromServer", ""))
    }

    @Test
    fun aDiaryFetchThatFailsAtTheStartSaysSo() {
        serveDataWith("bibledata.json") { "{" }
        val splash = AppHost.launch()
        assertTrue(AppHost.runUntil { AppHost.messages.contains(splash.getString(R.string.something_went_wrong)) })
    }

    @Test
    fun offlineTheLaunchGoesStraightToTheMainMenu() {
        // Offline, the launch skips splash caching and token storage.
        goOffline()
        AppHost.launch()
        assertTrue(AppHost.runUntil { mainMenuReached() })
        assertFalse(prefs().getBoolean("IsSplashCached", false))
        assertEquals("", prefs().getString("FCMTokenFromServer", ""))
    }
}

package host

import beldalin.biblediary.view.MainMenuActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The README's start command (run by surefire, not one of the tests): launches the app under
 * Robolectric against the backend stand-in, prints each screen reached and each message shown,
 * and ends once the main menu is up or the app has waited 30 s of device time.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        AppHost.log = { println(it) }
        AppHost.reset()
        println("Backend stand-in: ${AppHost.backend.baseUrl()}")
        AppHost.launch()
        AppHost.runUntil(600) { AppHost.screens.any { it is MainMenuActivity } }
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("BibleSharedPref", 0)
        val days = Regex("\"date\":\"([0-9-]+)\"").findAll(prefs.getString("FullBibleData", "")!!).map { it.groupValues[1] }
        println("Diary days cached: ${days.joinToString()}")
    }
}

/*
 * Sends push messages and token refreshes to the app's Firebase services by building each service
 * with an intent and calling its start command directly. The assertions then read Robolectric's
 * shadows: the notifications posted to the NotificationManager and the log lines. No looper
 * stepping or AppHost reset is used, so each check reads what the service did within that start
 * command.
 */
package beldalin.biblediary

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import beldalin.biblediary.firebase.BibleFirebaseInstanceIDService
import beldalin.biblediary.firebase.BibleFirebaseMessagingService
import beldalin.biblediary.view.MainMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read anew on each access, so it lists every notification posted in the current test's
     * application.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * The messaging base class passes only intents with this action to onMessageReceived, and
     * their extras become the message data. The flags are 0 and the startId is 1.
     */
    private fun push(intent: Intent) = Robolectric.buildService(BibleFirebaseMessagingService::class.java,
        intent.setAction("com.google.firebase.MESSAGING_EVENT")).create().startCommand(0, 1)

    @Test
    fun aDataMessagePostsANotificationThatOpensTheMainMenu() {
        push(Intent().putExtra("title", "Habari").putExtra("message", "Misa ya jioni saa 12"))
        // single() also fails unless exactly one notification was posted.
        val notification = notifications.single()
        assertEquals("Habari", shadowOf(notification).contentTitle)
        assertEquals("Misa ya jioni saa 12", shadowOf(notification).contentText)
        // The saved intent of the notification's PendingIntent names the activity that a tap would
        // open.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainMenuActivity::class.java.name, opens.component!!.className)
    }

    @Test
    fun aMessageWithoutDataPostsNothing() {
        // An intent without extras gives the service an empty data map.
        push(Intent())
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun aTokenRefreshIsLogged() {
        Robolectric.buildService(BibleFirebaseInstanceIDService::class.java,
            Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1)
        // single() requires exactly one log line under this tag.
        assertEquals("Token refreshed", ShadowLog.getLogsForTag("Firebase Token").single().msg)
    }
}

/*
 * Turns incoming Firebase data messages into a system notification that opens MainMenuActivity
 * when tapped. onMessageReceived reads the title and message keys from the data payload and passes
 * them to setNotification. setNotification builds the notification, registers channel "0" on
 * Android O and later, and posts it.
 */
package beldalin.biblediary.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import beldalin.biblediary.R
import beldalin.biblediary.view.MainMenuActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class BibleFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {

        // Messages with an empty data map produce no notification; the !! throws if a null message
        // arrives.
        if (remoteMessage!!.data.isNotEmpty()) {
            // A missing key gives null, and toString turns that into the text "null" instead of
            // failing.
            val title = remoteMessage.data["title"].toString()
            val body = remoteMessage.data["message"].toString()
            setNotification(title, body)
        }
    }

    private fun setNotification(notificationTitle: String, notificationMessage: String) {
        val intent = Intent(this, MainMenuActivity::class.java)
        // These flags start the activity in a new task and clear any task it already had.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Channel id "0" must match the channel created below, or Android O and later will not
        // show the notification.
        val notificationBuilder = NotificationCompat.Builder(this, "0")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(notificationTitle)
            .setContentText(notificationMessage)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel("0", "Bible Diary", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        // Every notification uses id 0, so each new one replaces the previous one instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }

}

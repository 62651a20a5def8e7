package host

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.nio.file.Paths
import java.time.Duration

/**
 * Stand-in for the Android device that hosts the app, run under Robolectric: it starts the backend
 * stand-in and points the app at it (system property biblediary.api), launches the app as the
 * launcher would, starts every activity the app asks for, runs the main looper and records the
 * screens reached and the toasts, snackbars and dialogs shown.
 */
object AppHost {
    private const val LAUNCH_MILLIS = 100L
    private val data = Paths.get(System.getProperty("backend.data", "stubs/backend/data")).toAbsolutePath()
    val backend: BackendServer by lazy {
        BackendServer(data).also { System.setProperty("biblediary.api", it.baseUrl()) }
    }

    /** Where each screen and message goes as it is seen; the start command prints them. */
    var log: (String) -> Unit = {}
    val screens = mutableListOf<Activity>()
    val messages = mutableListOf<String>()
    private var toastsSeen = 0
    private var lastDialog: AlertDialog? = null

    /**
     * A fresh device: no screens, no messages, no snackbar queued, no quick-note database open, this
     * device's id set, the backend serving its data.
     */
    fun reset() {
        backend.setDataDir(data)
        screens.clear()
        messages.clear()
        toastsSeen = 0
        lastDialog = null
        // The app's snackbar queue outlives its screens: one left showing would hold back the next.
        val queue = Class.forName("com.google.android.material.snackbar.SnackbarManager")
        val snackbars = ReflectionHelpers.callStaticMethod<Any>(queue, "getInstance")
        listOf("currentSnackbar", "nextSnackbar").forEach { ReflectionHelpers.setField(snackbars, it, null) }
        // So does its quick-note database client, which holds the last device's database.
        ReflectionHelpers.setStaticField(Class.forName("beldalin.biblediary.roomDB.databaseClient.QuickNoteDBClient"), "instance", null)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        }
    }

    /** Starts the manifest's launcher activity, as tapping the app's icon does. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return open(intent)
    }

    /** Creates, starts and resumes the activity the intent names, and shows it. */
    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        screens.add(activity)
        log("Screen: ${type.simpleName}")
        observe()
        return activity
    }

    /**
     * Runs the main looper in 50 ms steps of the device's clock, opening each activity the app
     * starts, until the condition holds; gives up after the given number of steps.
     */
    fun runUntil(steps: Int = 400, condition: () -> Boolean): Boolean {
        repeat(steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            observe()
            if (condition()) return true
            Thread.sleep(5)
        }
        return condition()
    }

    /** Opens what the app asked to start, records what the screens show now. */
    private fun observe() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.nextStartedActivity?.let { intent ->
            // A device takes a while to bring up the next activity; work the app left running
            // in the background (a Room insert, say) goes on meanwhile.
            Thread.sleep(LAUNCH_MILLIS)
            if (intent.component != null) open(intent) else record("Intent: ${intent.action}")
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount()
            record(ShadowToast.getTextOfLatestToast())
        }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        if (dialog != null && dialog !== lastDialog && dialog.isShowing) {
            lastDialog = dialog
            record("Dialog: ${shadowOf(dialog).message}")
        }
        screens.forEach { snackbarTexts(it.window.decorView) }
    }

    private fun snackbarTexts(view: View) {
        if (view.id == com.google.android.material.R.id.snackbar_text && view is TextView && view.isShown) {
            val text = view.text.toString()
            if (messages.lastOrNull() != text) record(text)
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { snackbarTexts(view.getChildAt(it)) }
    }

    private fun record(message: String) {
        messages.add(message)
        log("Message: $message")
    }
}

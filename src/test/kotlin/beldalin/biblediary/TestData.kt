package beldalin.biblediary

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import host.AppHost
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths

/** The app's preferences file on the test device. */
fun prefs(): SharedPreferences =
    RuntimeEnvironment.getApplication().getSharedPreferences("BibleSharedPref", Context.MODE_PRIVATE)

/** The class of the activity the app started last. */
fun nextScreen(): String = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className

/** What the app handed to the share chooser it started last. */
fun sharedIntent(): Intent =
    shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!!

/** Takes the test device off the network. */
fun goOffline() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(manager).setActiveNetworkInfo(null)
}

/** Has the backend stand-in serve a copy of its data in which one file's text is replaced. */
fun serveDataWith(file: String, edit: (String) -> String) {
    val source = Paths.get("stubs/backend/data").toFile()
    val copy = Files.createTempDirectory("backend-data").toFile()
    source.copyRecursively(copy)
    File(copy, file).writeText(edit(File(copy, file).readText()))
    AppHost.backend.setDataDir(copy.toPath())
}

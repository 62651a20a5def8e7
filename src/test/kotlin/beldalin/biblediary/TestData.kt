package beldalin.biblediary

import android.content.Context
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

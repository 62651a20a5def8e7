package beldalin.biblediary.utils

import android.content.Context
import android.net.ConnectivityManager

class ConnectivityChecker {

    companion object {

        /**
         * True while the active network is connected; false with no network at all.
         */
        fun isInternetAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return connectivityManager.activeNetworkInfo?.isConnected == true
        }
    }
}

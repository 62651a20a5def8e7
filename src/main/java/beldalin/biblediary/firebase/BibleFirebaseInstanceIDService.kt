/*
 * Reacts to Firebase instance-ID token refreshes by writing a single log entry.
 */
package beldalin.biblediary.firebase

import android.util.Log
import com.google.firebase.iid.FirebaseInstanceIdService

class BibleFirebaseInstanceIDService : FirebaseInstanceIdService() {
    override fun onTokenRefresh() {
        Log.e("Firebase Token", "Token refreshed")
    }

}

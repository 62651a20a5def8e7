/*
 * Static helpers for an Activity or Context: build a coloured Snackbar, hide the soft keyboard and
 * show a long Toast. The Snackbar is returned without being shown, so the caller must call show()
 * on it.
 */
package beldalin.biblediary.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar

class BibleUtils {

    companion object {

        fun showSnackMessage(activity : Activity, message : String, color : Int) :
                Snackbar {
            // android.R.id.content is the activity's root content view, so the Snackbar is
            // anchored to the whole screen.
            val snackbar = Snackbar.make(activity.findViewById(
                android.R.id.content), message, Snackbar.LENGTH_LONG)
            val sbView = snackbar.view
            // color is a colour resource id, not an ARGB value; getColor looks it up in the
            // activity's resources.
            sbView.setBackgroundColor(activity.resources.getColor(color))

            return snackbar
        }

        fun hideSoftKeyboard(activity: Activity) {
            val inputMethodManager = activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // With no focused view there is no window token to pass, so nothing is hidden.
            if (activity.currentFocus != null){
                val currentFocus = activity.currentFocus
                // A flags value of 0 hides the keyboard even if it was shown explicitly.
                inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }
        }

        fun toast(context : Context, msg : String){
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }
    }
}

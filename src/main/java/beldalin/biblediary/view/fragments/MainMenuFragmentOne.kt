/*
 * Shows the first page of the main menu, where each of six tiles opens its own activity.
 * onCreateView inflates the layout. onViewCreated then sets this fragment as the one click
 * listener shared by all six tiles. onClick chooses the activity to start from the clicked view's
 * id.
 */
package beldalin.biblediary.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import beldalin.biblediary.R
import beldalin.biblediary.view.CalendarActivity
import beldalin.biblediary.view.MyDownloadsActivity
import beldalin.biblediary.view.PrayersActivity
import beldalin.biblediary.view.QuickNoteActivity
import beldalin.biblediary.view.SettingsActivity

class MainMenuFragmentOne : BaseFragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves it to the fragment framework to attach the returned view to the
        // container, so it is not added twice.
        return inflater.inflate(R.layout.fragment_main_menu_fragment_one, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() succeeds here because onCreateView has already returned a view. Each id
        // must exist in this layout, since a missing view makes the chained setOnClickListener
        // call throw.
        requireView().findViewById<View>(R.id.viewMenuBible).setOnClickListener(this)
        requireView().findViewById<View>(R.id.viewMenuPrayers).setOnClickListener(this)
        requireView().findViewById<View>(R.id.viewMenuCalendar).setOnClickListener(this)
        requireView().findViewById<View>(R.id.viewMyDownloads).setOnClickListener(this)
        requireView().findViewById<View>(R.id.viewMenuQNote).setOnClickListener(this)
        requireView().findViewById<View>(R.id.viewMenuSettings).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view, or an id that is not listed, falls through the when and does nothing.
        when (view?.id) {
            R.id.viewMenuBible -> startActivity(Intent(activity, NewBibleDiaryActivity::class.java))
            R.id.viewMenuPrayers -> startActivity(Intent(activity, PrayersActivity::class.java))
            R.id.viewMenuCalendar -> startActivity(Intent(activity, CalendarActivity::class.java))
            R.id.viewMyDownloads -> startActivity(Intent(activity, MyDownloadsActivity::class.java))
            R.id.viewMenuQNote -> startActivity(Intent(activity, QuickNoteActivity::class.java))
            R.id.viewMenuSettings -> startActivity(Intent(activity, SettingsActivity::class.java))
        }
    }
}

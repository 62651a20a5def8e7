/*
 * Shows the second page of the main menu, where each of five tiles opens the about, messages,
 * patron, friends or donate screen. It runs the same flow as the first page. onCreateView
 * inflates, onViewCreated registers this fragment as the shared click listener, and onClick routes
 * by view id.
 */
package beldalin.biblediary.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import beldalin.biblediary.R
import beldalin.biblediary.view.AboutActivity
import beldalin.biblediary.view.DonateActivity
import beldalin.biblediary.view.FriendsActivity
import beldalin.biblediary.view.MessagesActivity
import beldalin.biblediary.view.PatronActivity

class MainMenuFragmentTwo : BaseFragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_menu_fragment_two, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each of these ids must exist in fragment_main_menu_fragment_two, because a missing view
        // makes the chained call throw.
        requireView().findViewById<View>(R.id.viewMenuAbout).setOnClickListener(this)
        requireView().findViewById<View>(R.id.viewMenuMessage).setOnClickListener(this)
        requireView().findViewById<View>(R.id.viewMenuPatron).setOnClickListener(this)
        requireView().findViewById<View>(R.id.viewMenuFriends).setOnClickListener(this)
        requireView().findViewById<View>(R.id.viewMenuDonate).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Clicks from a null view or from a view whose id is not matched are ignored.
        when (view?.id) {
            R.id.viewMenuAbout -> startActivity(Intent(activity, AboutActivity::class.java))
            R.id.viewMenuMessage -> startActivity(Intent(activity, MessagesActivity::class.java))
            R.id.viewMenuPatron -> startActivity(Intent(activity, PatronActivity::class.java))
            R.id.viewMenuFriends -> startActivity(Intent(activity, FriendsActivity::class.java))
            R.id.viewMenuDonate -> startActivity(Intent(activity, DonateActivity::class.java))
        }
    }
}

/*
 * Feeds a two-page pager with the main menu's two fragments, creating each page's fragment when
 * the pager asks for it.
 */
package beldalin.biblediary.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import beldalin.biblediary.view.fragments.MainMenuFragmentOne
import beldalin.biblediary.view.fragments.MainMenuFragmentTwo

class MainMenuPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        var fragment = Fragment()
        // Positions 0 and 1 get new fragment instances. Any other position falls back to a blank
        // Fragment, though getCount limits requests to those two.
        when(position){
            0 -> fragment = MainMenuFragmentOne()
            1 -> fragment = MainMenuFragmentTwo()
        }
        return fragment
    }

    override fun getCount(): Int {
       return 2
    }


}

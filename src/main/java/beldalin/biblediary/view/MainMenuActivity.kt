/*
 * Hosts the main menu as swipeable pages from MainMenuPagerAdapter, with a dots indicator tracking
 * the current page.
 */
package beldalin.biblediary.view

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import beldalin.biblediary.R
import beldalin.biblediary.adapter.MainMenuPagerAdapter
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class MainMenuActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initPrimaryFeatures()
    }

    override fun initPrimaryFeatures() {
        sharedPreferences = getSharedPreferences("BibleSharedPref", MODE_PRIVATE)

        findViewById<ViewPager>(R.id.mainMenuViewPager).adapter = MainMenuPagerAdapter(supportFragmentManager)
        // The indicator is bound only after the pager has an adapter to follow.
        findViewById<DotsIndicator>(R.id.dots_indicator).setViewPager(findViewById<ViewPager>(R.id.mainMenuViewPager))
    }

    /**
     * Leaving the main menu closes this activity and the ones beneath it in the task, instead of
     * returning to a screen that sent the user here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }
}

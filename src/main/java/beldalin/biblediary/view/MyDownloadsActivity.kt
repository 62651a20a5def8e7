/*
 * Shows the downloads screen with the font icons hidden, leaving only the home icon active.
 */
package beldalin.biblediary.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import beldalin.biblediary.R

class MyDownloadsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_downloads)
        initPrimaryFeatures()
        findViewById<View>(R.id.includeMyDownloads).let { setRibbonColor(it) }
        // INVISIBLE keeps the icons' space, unlike GONE, so the header layout does not shift.
        findViewById<ImageView>(R.id.ivLargeFont).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.ivSmallFont).visibility = View.INVISIBLE
    }

    override fun initPrimaryFeatures() {
        sharedPreferences = getSharedPreferences("BibleSharedPref", MODE_PRIVATE)
        findViewById<ImageView>(R.id.ivHome).setOnClickListener { goToMainMenuActivity(this) }
    }
}

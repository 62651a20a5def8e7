/*
 * Shows a fixed donation and contact screen whose text can switch between two sizes. onCreate
 * inflates the layout, then initPrimaryFeatures loads the shared preferences and applies the
 * normal size. The header icons either return to the main menu or call setContentFontSize with the
 * chosen size.
 */
package beldalin.biblediary.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import beldalin.biblediary.R
import beldalin.biblediary.utils.AppConstants

class DonateActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donate)
        initPrimaryFeatures()
        findViewById<ImageView>(R.id.ivHome).setOnClickListener { goToMainMenuActivity(this) }
        findViewById<ImageView>(R.id.ivSmallFont).setOnClickListener { setContentFontSize(AppConstants.NORMAL_FONT_SIZE) }
        findViewById<ImageView>(R.id.ivLargeFont).setOnClickListener { setContentFontSize(AppConstants.LARGE_FONT_SIZE) }
        val landLayout = findViewById<View>(R.id.includeDonate)
        setRibbonColor(landLayout)

        findViewById<ImageView>(R.id.ivHome).setOnClickListener { goToMainMenuActivity(this) }
    }

    override fun initPrimaryFeatures() {
        sharedPreferences = getSharedPreferences("BibleSharedPref", MODE_PRIVATE)
        setContentFontSize(AppConstants.NORMAL_FONT_SIZE)
    }

    /**
     * Applies one size to all four text views, so the body and the three contact lines always
     * match. The choice is not stored, so each new visit starts at the normal size.
     */
    private fun setContentFontSize(fontSize: Float){

        findViewById<TextView>(R.id.tvDonateContent).textSize = fontSize
        findViewById<TextView>(R.id.tvContactEmail).textSize = fontSize
        findViewById<TextView>(R.id.tvContactPhone).textSize = fontSize
        findViewById<TextView>(R.id.tvContactWebsite).textSize = fontSize
    }
}

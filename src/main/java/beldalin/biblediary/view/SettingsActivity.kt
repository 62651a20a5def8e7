/*
 * Shows the settings screen, where two views start a refresh of stored content through the
 * inherited getAllBibleData and getAllPrayers. onCreate loads the layout, then initPrimaryFeatures
 * opens the shared preferences and registers this activity as click listener for both views, so
 * onClick receives their taps. The home icon and the back key both lead to goToMainMenuActivity.
 */
package beldalin.biblediary.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import beldalin.biblediary.R
import beldalin.biblediary.utils.AppConstants
import kotlinx.android.synthetic.main.activity_settings.*

class SettingsActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        initPrimaryFeatures()

        if (progressSettings.visibility == View.VISIBLE) {
            progressSettings.visibility = View.GONE
        }

        setRibbonColor(includeSettings)

        ivHome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                goToMainMenuActivity(this@SettingsActivity)
            }
        })

        // INVISIBLE hides the font icons but keeps their space in the layout.
        ivLargeFont.visibility = View.INVISIBLE
        ivSmallFont.visibility = View.INVISIBLE
    }

    override fun initPrimaryFeatures() {
        // Same preferences file that SplashActivity opens.
        sharedPreferences = getSharedPreferences("BibleSharedPref", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()

        viewUpdateBibleDiary.setOnClickListener(this)
        viewUpdatePrayer.setOnClickListener(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        goToMainMenuActivity(this)
    }

    override fun onClick(view: View?) {
        // Dispatch is by view id; a null view or any other id matches no branch and is ignored.
        when (view?.id) {
            beldalin.biblediary.swahili.R.id.viewUpdateBibleDiary -> {
               getAllBibleData(0, this,"", true,false,AppConstants.NORMAL_FONT_SIZE)
            }

            beldalin.biblediary.swahili.R.id.viewUpdatePrayer -> {
                getAllPrayers("1", this, true,null,18)
            }
        }
    }
}

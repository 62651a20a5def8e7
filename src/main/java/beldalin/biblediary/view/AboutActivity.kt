/*
 * Shows the about screen: after inflating the layout it colours the ribbon view, sends the home
 * icon to the main menu, and lets the two font icons switch the about text between the normal and
 * large sizes from AppConstants.
 */
package beldalin.biblediary.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import beldalin.biblediary.R
import beldalin.biblediary.utils.AppConstants

class AboutActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        initPrimaryFeatures()
        val ribbon = findViewById<View>(R.id.includeAbout)
        setRibbonColor(ribbon)

        val mHome = findViewById<ImageView>(R.id.ivHome)

        mHome.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                goToMainMenuActivity(this@AboutActivity)
            }
        })
        val fontSmall = findViewById<ImageView>(R.id.ivSmallFont)
        fontSmall.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // The text view is looked up on each tap, so the size change targets the
                // tvAboutText of the layout currently set.
                val aboutText = findViewById<TextView>(R.id.tvAboutText)
                aboutText.textSize = AppConstants.NORMAL_FONT_SIZE
            }
        })
        val fontLarge = findViewById<ImageView>(R.id.ivLargeFont)
        fontLarge.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                val aboutText = findViewById<TextView>(R.id.tvAboutText)
                aboutText.textSize = AppConstants.LARGE_FONT_SIZE

            }
        })
    }

    @SuppressLint("CommitPrefEdits")
    override fun initPrimaryFeatures() {
        // Only the preferences field is set here; it opens the private BibleSharedPref store into
        // the inherited sharedPreferences field.
        sharedPreferences = getSharedPreferences("BibleSharedPref", Context.MODE_PRIVATE)

    }

}

/*
 * Shows prayers in eight numbered categories that the user picks from a horizontally scrolling
 * strip of icon and label pairs. At startup and on every pick, setPrayerMenuTextColor highlights
 * the tab. Then either getOfflinePrayers filters a JSON prayer list cached in shared preferences
 * and hands the matches to the recycler adapter, or, when the cache flag is off, the title is set
 * and getAllPrayers from the base class is called. Categories travel as the strings "1" to "8",
 * and setMainPrayerTitle turns them into a heading and a number. initPrimaryFeatures must run
 * first because it assigns sharedPreferences, which every later lookup reads.
 */
package beldalin.biblediary.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import beldalin.biblediary.R
import beldalin.biblediary.adapter.PrayersAdapter
import beldalin.biblediary.model.prayers.PrayersResponse
import beldalin.biblediary.utils.BibleUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_prayers.*

class PrayersActivity : BaseActivity(), View.OnClickListener, PrayersAdapter.OnSharePrayerClickListener {

    // Category number last stored by setMainPrayerTitle; it is 1 to 8 for the known types and
    // starts on the basic prayers.
    private var currentPrayer = 1
    // Nothing in this class changes this size, so every prayer load here passes 18; the font
    // buttons that could change it are hidden in onCreate.
    private var currentFontSize: Int = 18
    // Public list of prayers; getOfflinePrayers builds its own local list of the same name, so
    // filtering there leaves this field untouched.
    var prayerList: MutableList<PrayersResponse> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prayers)

        // Must come before the cache check below, since it is where sharedPreferences gets its
        // value.
        initPrimaryFeatures()
        // Highlights the basic prayers tab to match the category that is loaded below.
        setPrayerMenuTextColor(1)

        ivHome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                goToMainMenuActivity(this@PrayersActivity)
            }
        })
        // The header share button sends a fixed plain-text invitation to install the app, not the
        // prayer on screen; single prayers are shared through onPrayerClicked.
        ivSharePrayer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Bible Diary"
                )
                val shareMessage = ("Install Bible Diary for your daily reading "
                        + "https://play.google.com/store/apps/details?id=beldalin.biblediary.swahili")
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                startActivity(Intent.createChooser(shareIntent, "Share Bible Diary via"))
            }
        })
        // Both font size icons are hidden but keep their space in the layout.
        findViewById<ImageView>(R.id.ivSmallFont).setVisibility(View.INVISIBLE)
        findViewById<ImageView>(R.id.ivLargeFont).setVisibility(View.INVISIBLE)

        setRibbonColor(includePrayers)
        // The cache flag picks the source: true reads the stored list, false shows a notice and
        // passes category "1" to getAllPrayers.
        if (sharedPreferences.getBoolean("IsPrayerCached", false)) {
            getOfflinePrayers("1", currentFontSize)
        } else {
            val noPrayers = getString(R.string.no_offline_prayers)
            BibleUtils.toast(this@PrayersActivity, noPrayers)
            setMainPrayerTitle("1")
            // Both this argument positions take the activity, which serves as the context and as
            // the adapter's share listener.
            getAllPrayers("1", this, false, this, currentFontSize)
        }
    }

    override fun initPrimaryFeatures() {

        // Uses the same preference file name and private mode each time, so the cache flag and the
        // "AllPrayer" JSON are read from one store.
        sharedPreferences = this@PrayersActivity.getSharedPreferences("BibleSharedPref", Activity.MODE_PRIVATE)
        recyclerPrayers.layoutManager = LinearLayoutManager(this)
        // The play icon is hidden because nothing on this screen plays prayers.
        ivPlayPrayer.visibility = (View.INVISIBLE)
        // Each category has an icon and a label that share this activity as their click listener,
        // so onClick must check both ids for every category.
        ivBasicPrayer.setOnClickListener(this)
        tvBasicPrayer.setOnClickListener(this)
        ivDailyPrayers.setOnClickListener(this)
        tvDailyPrayer.setOnClickListener(this)
        ivFamilyPrayers.setOnClickListener(this)
        tvFamilyPrayer.setOnClickListener(this)
        ivSacrament.setOnClickListener(this)
        tvSacrament.setOnClickListener(this)
        ivBlessings.setOnClickListener(this)
        tvBlessings.setOnClickListener(this)
        ivHolyRosary.setOnClickListener(this)
        tvHolyRosary.setOnClickListener(this)
        ivWayOfCross.setOnClickListener(this)
        tvWayOfCross.setOnClickListener(this)
        ivNovena.setOnClickListener(this)
        tvNovena.setOnClickListener(this)
    }

    private fun setMainPrayerTitle(prayerType: String) {
        // toInt throws on a non-numeric string; all callers here pass "1" to "8". For example, "6"
        // sets currentPrayer to 6 and shows the holy rosary heading.
        currentPrayer = prayerType.toInt()
        // A numeric type outside 1 to 8 falls to else and clears the heading instead of failing.
        var prayerTitleValue = when (prayerType) {
            "1" -> getString(R.string.heading_basic_prayers)
            "2" -> getString(R.string.heading_daily_prayers)
            "3" -> getString(R.string.heading_family_prayers)
            "4" -> getString(R.string.sacrament)
            "5" -> getString(R.string.blessings)
            "6" -> getString(R.string.heading_holy_rosary)
            "7" -> getString(R.string.heading_way_of_cross)
            "8" -> getString(R.string.novena)
            else -> ""
        }
        tvMainPrayerTitle.text = prayerTitleValue
    }

    override fun onClick(v: View?) {
        // A null view gives a null id that matches no branch, so the click is ignored.
        val click = v?.getId()
        // Every branch below follows the same pattern: highlight the tab for its number, then
        // reuse the onCreate choice between the cache and getAllPrayers for that category's
        // string.
        if (click == beldalin.biblediary.swahili.R.id.tvBasicPrayer || click == beldalin.biblediary.swahili.R.id.ivBasicPrayer) {
            setPrayerMenuTextColor(1)
            // The flag is read again on each click, so a cache filled while the screen is open is
            // used from the next pick onward.
            if (sharedPreferences.getBoolean("IsPrayerCached", false)) {
                getOfflinePrayers("1", currentFontSize)
            } else {
                // In this path the title is set here; in the cached path getOfflinePrayers sets it
                // itself.
                setMainPrayerTitle("1")
                getAllPrayers("1", this, false, this, currentFontSize)
            }
        } else if (click == beldalin.biblediary.swahili.R.id.tvDailyPrayer || click == beldalin.biblediary.swahili.R.id.ivDailyPrayers) {
            setPrayerMenuTextColor(2)
            if (sharedPreferences.getBoolean("IsPrayerCached", false)) {
                getOfflinePrayers("2", currentFontSize)
            } else {
                setMainPrayerTitle("2")
                getAllPrayers("2", this, false, this, currentFontSize)
            }
        } else if (click == beldalin.biblediary.swahili.R.id.tvFamilyPrayer || click == beldalin.biblediary.swahili.R.id.ivFamilyPrayers) {
            setPrayerMenuTextColor(3)
            if (sharedPreferences.getBoolean("IsPrayerCached", false)) {
                getOfflinePrayers("3", currentFontSize)
            } else {
                setMainPrayerTitle("3")
                getAllPrayers("3", this, false, this, currentFontSize)
            }
        } else if (click == beldalin.biblediary.swahili.R.id.tvSacrament || click == beldalin.biblediary.swahili.R.id.ivSacrament) {
            setPrayerMenuTextColor(4)
            if (sharedPreferences.getBoolean("IsPrayerCached", false)) {
                getOfflinePrayers("4", currentFontSize)
            } else {
                setMainPrayerTitle("4")
                getAllPrayers("4", this, false, this, currentFontSize)
            }
        } else if (click == beldalin.biblediary.swahili.R.id.tvBlessings || click == beldalin.biblediary.swahili.R.id.ivBlessings) {
            setPrayerMenuTextColor(5)
            if (sharedPreferences.getBoolean("IsPrayerCached", false)) {
                getOfflinePrayers("5", currentFontSize)
            } else {
                setMainPrayerTitle("5")
                getAllPrayers("5", this, false, this, currentFontSize)
            }
        } else if (click == beldalin.biblediary.swahili.R.id.tvHolyRosary || click == beldalin.biblediary.swahili.R.id.ivHolyRosary) {
            setPrayerMenuTextColor(6)
            if (sharedPreferences.getBoolean("IsPrayerCached", false)) {
                getOfflinePrayers("6", currentFontSize)
            } else {
                setMainPrayerTitle("6")
                getAllPrayers("6", this, false, this, currentFontSize)
            }
        } else if (click == beldalin.biblediary.swahili.R.id.tvWayOfCross || click == beldalin.biblediary.swahili.R.id.ivWayOfCross) {
            setPrayerMenuTextColor(7)
            if (sharedPreferences.getBoolean("IsPrayerCached", false)) {
                getOfflinePrayers("7", currentFontSize)
            } else {
                setMainPrayerTitle("7")
                getAllPrayers("7", this, false, this, currentFontSize)
            }
        } else if (click == beldalin.biblediary.swahili.R.id.tvNovena || click == beldalin.biblediary.swahili.R.id.ivNovena) {
            setPrayerMenuTextColor(8)
            if (sharedPreferences.getBoolean("IsPrayerCached", false)) {
                getOfflinePrayers("8", currentFontSize)
            } else {
                setMainPrayerTitle("8")
                getAllPrayers("8", this, false, this, currentFontSize)
            }
        }

    }

    /**
     * Shows the cached prayers of the given type, or offers to update them in the settings when none are cached.
     */
    private fun getOfflinePrayers(prayerType: String, fontSize: Int) {
        // The header share button is made visible whenever the cached path runs, even if no
        // prayers match.
        ivSharePrayer.visibility = View.VISIBLE
        setMainPrayerTitle(prayerType)
        // If the key is missing, the empty default string gives no list. A missing or empty cache
        // then drops to the outer else branch.
        val sharedPref: String? = sharedPreferences.getString("AllPrayer", "")
        // A TypeToken keeps the generic element type, so Gson builds PrayersResponse objects
        // rather than untyped maps.
        val type = object : TypeToken<List<PrayersResponse>>() {}.type
        val list: List<PrayersResponse>? = Gson().fromJson(sharedPref, type)
        val prayerList: MutableList<PrayersResponse> = ArrayList()
        prayerList.clear()
        // Matching is plain string equality on each entry's prayer field. For example, type "3"
        // keeps only entries whose prayer is "3", in stored order.
        if (list != null && list.isNotEmpty()) {
            for (i in list.indices) {
                if (list[i].prayer == prayerType) {
                    prayerList.add(list[i])
                }
            }
            if (!prayerList.isEmpty()) {
                // Only a non-empty match list reaches the adapter, so the previous category's rows
                // stay on screen when nothing matches.
                setPrayerRecyclerAdapter(prayerList, this, fontSize)
            } else {
                // A cache that holds prayers but none of this category gets the same red prompt as
                // an empty cache; its OK action opens SettingsActivity.
                BibleUtils.showSnackMessage(this@PrayersActivity, getString(R.string.try_update_prayers), android.R.color.holo_red_dark).setAction("OK", object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(this@PrayersActivity, SettingsActivity::class.java)
                        startActivity(intent)
                    }
                }).show()
            }
        } else {
            // No cached list at all: same prompt, with OK leading to SettingsActivity.
            BibleUtils.showSnackMessage(this@PrayersActivity, getString(R.string.try_update_prayers), android.R.color.holo_red_dark).setAction("OK", object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(this@PrayersActivity, SettingsActivity::class.java)
                    startActivity(intent)
                }
            }).show()
        }
    }

    // Called back by PrayersAdapter for a single prayer; either value may be null and is passed
    // into the intent as it is.
    override fun onPrayerClicked(prayerTitle: String?, prayerContent: String?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // The content goes in as the share text and the title as the subject.
        shareIntent.putExtra(Intent.EXTRA_TEXT, prayerContent)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, prayerTitle)
        // The chooser lets the user pick a target app each time instead of using a default.
        startActivity(Intent.createChooser(shareIntent, "Share Prayers via"))
    }

    private fun setPrayerMenuTextColor(menuItem: Int) {
        // All eight tab backgrounds go back to white first, so only the tab chosen below keeps the
        // grey rounded drawable.
        tvBasicPrayerparent.setBackgroundColor(Color.WHITE)
        tvDailyPrayerparent.setBackgroundColor(Color.WHITE)
        tvSacramentparent.setBackgroundColor(Color.WHITE)
        tvFamilyPrayerparent.setBackgroundColor(Color.WHITE)
        tvBlessingsparent.setBackgroundColor(Color.WHITE)
        tvHolyRosaryparent.setBackgroundColor(Color.WHITE)
        ivWayOfCrossparent.setBackgroundColor(Color.WHITE)
        tvNovenaparent.setBackgroundColor(Color.WHITE)
        // Coordinates of the chosen tab inside the strip; they stay 0 for a menuItem outside 1 to
        // 8, which leaves every tab white and every label color unchanged.
        var xPos = 0
        var yPos = 0
        when (menuItem) {
            // Each case paints its own label black and sets the other seven to darker gray, so
            // exactly one label stands out after each call.
            1 -> {
                // The offsets come from the tab's parent view, the same view whose background is
                // changed.
                xPos = tvBasicPrayerparent.left
                yPos = tvBasicPrayerparent.top
                tvBasicPrayerparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvBasicPrayer.setTextColor(resources.getColor(android.R.color.black))
                tvDailyPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvFamilyPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSacrament.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvBlessings.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvHolyRosary.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvWayOfCross.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvNovena.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            2 -> {
                xPos = tvDailyPrayerparent.left
                yPos = tvDailyPrayerparent.top
                tvDailyPrayerparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvBasicPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDailyPrayer.setTextColor(resources.getColor(android.R.color.black))
                tvFamilyPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSacrament.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvBlessings.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvHolyRosary.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvWayOfCross.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvNovena.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            3 -> {
                xPos = tvFamilyPrayerparent.left
                yPos = tvFamilyPrayerparent.top
                tvFamilyPrayerparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvBasicPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDailyPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvFamilyPrayer.setTextColor(resources.getColor(android.R.color.black))
                tvSacrament.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvBlessings.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvHolyRosary.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvWayOfCross.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvNovena.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            4 -> {
                xPos = tvSacramentparent.left
                yPos = tvSacramentparent.top
                tvSacramentparent.setBackgroundResource(R.drawable.round_corner_square_grey)

                tvBasicPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDailyPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvFamilyPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSacrament.setTextColor(resources.getColor(android.R.color.black))
                tvBlessings.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvHolyRosary.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvWayOfCross.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvNovena.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            5 -> {
                xPos = tvBlessingsparent.left
                yPos = tvBlessingsparent.top
                tvBlessingsparent.setBackgroundResource(R.drawable.round_corner_square_grey)

                tvBasicPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDailyPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvFamilyPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSacrament.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvBlessings.setTextColor(resources.getColor(android.R.color.black))
                tvHolyRosary.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvWayOfCross.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvNovena.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            6 -> {
                xPos = tvHolyRosaryparent.left
                yPos = tvHolyRosaryparent.top
                tvHolyRosaryparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvBasicPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDailyPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvFamilyPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSacrament.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvBlessings.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvHolyRosary.setTextColor(resources.getColor(android.R.color.black))
                tvWayOfCross.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvNovena.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            7 -> {
                // This category's parent view is named with "iv" unlike the others; it is still
                // the container whose background and position are used.
                xPos = ivWayOfCrossparent.left
                yPos = ivWayOfCrossparent.top
                ivWayOfCrossparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvBasicPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDailyPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvFamilyPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSacrament.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvBlessings.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvHolyRosary.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvWayOfCross.setTextColor(resources.getColor(android.R.color.black))
                tvNovena.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            8 -> {
                xPos = tvNovenaparent.left
                yPos = tvNovenaparent.top
                tvNovenaparent.setBackgroundResource(R.drawable.round_corner_square_grey)
                tvBasicPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvDailyPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvFamilyPrayer.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvSacrament.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvBlessings.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvHolyRosary.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvWayOfCross.setTextColor(resources.getColor(android.R.color.darker_gray))
                tvNovena.setTextColor(resources.getColor(android.R.color.black))
            }
        }
        // Scrolls the strip so the chosen tab's left edge sits at the start. In onCreate the views
        // are not laid out yet, so left and top are still 0 and the strip stays at its start.
        horizontalScrollPrayers.scrollTo(xPos, yPos)
    }
}

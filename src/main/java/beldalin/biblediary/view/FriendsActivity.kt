/*
 * Lists partner organisations as logos with names in a vertical RecyclerView, with a toggle
 * between two text sizes. initPrimaryFeatures sets the layout manager, fills two lists and
 * attaches the first adapter at normal size. After that, the font icons rebuild the adapter with
 * the other size.
 */
package beldalin.biblediary.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import beldalin.biblediary.R
import beldalin.biblediary.adapter.FriendsAdapter
import beldalin.biblediary.utils.AppConstants
import java.util.ArrayList

class FriendsActivity : BaseActivity() {
    /**
     * Names and logos are kept in two lists matched by index, so entry i of one belongs with entry
     * i of the other; adding to one list without the other misaligns every row after it.
     */
    private lateinit var friendsList: MutableList<String>
    private lateinit var friendsImageList: MutableList<Drawable>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friends)
        initPrimaryFeatures()
        findViewById<View>(R.id.includeFriends).let { setRibbonColor(it) }
        findViewById<ImageView>(R.id.ivHome).setOnClickListener { goToMainMenuActivity(this) }
        findViewById<ImageView>(R.id.ivSmallFont).setOnClickListener { setFriendsAdapter(AppConstants.NORMAL_FONT_SIZE) }
        findViewById<ImageView>(R.id.ivLargeFont).setOnClickListener { setFriendsAdapter(AppConstants.LARGE_FONT_SIZE) }

    }

    override fun initPrimaryFeatures() {
        sharedPreferences = getSharedPreferences("BibleSharedPref", MODE_PRIVATE)

        findViewById<RecyclerView>(R.id.recyclerFriends).layoutManager =
            LinearLayoutManager(this@FriendsActivity)

        friendsList = ArrayList()
        friendsList.add("Beldalin Publications")
        friendsList.add("Indian Bible Foundation")
        friendsList.add("Sanyasa")
        friendsList.add("Pastoral Bible Foundation")

        friendsImageList = ArrayList()
        friendsImageList.add(resources.getDrawable(R.drawable.beldalin_pub))
        friendsImageList.add(resources.getDrawable(R.drawable.indian_bible_foundation))
        friendsImageList.add(resources.getDrawable(R.drawable.sanyasa))
        friendsImageList.add(resources.getDrawable(R.drawable.pastrol_bible_foundation))
        setFriendsAdapter(AppConstants.NORMAL_FONT_SIZE)

    }

    /**
     * Builds a fresh adapter over the same two lists and swaps it in, which redraws every row at
     * the new size. The lists must already be filled, so this runs only after initPrimaryFeatures.
     */
    private fun setFriendsAdapter(fontSize: Float) {
        val friendsAdapter = FriendsAdapter(friendsImageList, friendsList, fontSize)
        findViewById<RecyclerView>(R.id.recyclerFriends).adapter = friendsAdapter
    }
}

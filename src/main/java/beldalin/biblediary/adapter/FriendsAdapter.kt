/*
 * Shows a list of friends, each row pairing a drawable with a name at a shared font size. Rows are
 * inflated through view binding. Each time a row is bound, the holder copies its two views into
 * fields, then the adapter fills them from two parallel lists by position.
 */
package beldalin.biblediary.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import beldalin.biblediary.databinding.AdapterFriendsLayoutBinding

/**
 * Both lists are read at the same index, and the name list sets the count. The image list must
 * therefore be at least as long, or binding throws IndexOutOfBoundsException.
 */
class FriendsAdapter(private var friendsImageList: List<Drawable>, private var friendsNameList: List<String>, var fontSize: Float) : RecyclerView.Adapter<FriendsAdapter.ViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterFriendsLayoutBinding = AdapterFriendsLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(adapterFriendsLayoutBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Must run before the holder's fields are touched, because reading an unassigned lateinit
        // field throws.
        holder.initBindedViews()
        holder.friendName.text = friendsNameList[position]
        holder.friendName.textSize = fontSize
        holder.friendImage.setImageDrawable(friendsImageList[position])
    }

    override fun getItemCount(): Int {
        return friendsNameList.size
    }

    class ViewHolder(var adapterFriendsLayoutBinding: AdapterFriendsLayoutBinding) : RecyclerView.ViewHolder(adapterFriendsLayoutBinding.getRoot()) {
        /**
         * Assigned only by initBindedViews, not when the holder is constructed.
         */
        lateinit var friendName: TextView
        lateinit var friendImage: ImageView

        fun initBindedViews(){
            friendName = adapterFriendsLayoutBinding.tvFriendName
            friendImage = adapterFriendsLayoutBinding.ivFriend
        }
    }
}

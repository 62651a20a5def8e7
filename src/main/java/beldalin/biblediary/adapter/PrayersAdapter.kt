/*
 * Lists prayers as expandable rows: each shows a title, and clicking the row reveals or hides the
 * full text, which is parsed from HTML. An optional share listener receives a prayer's title and
 * text. An optional RecyclerView reference lets an opened row scroll into view. Both are set by
 * the caller; while unset, the share click does nothing and expanding does not scroll.
 */
package beldalin.biblediary.adapter

import android.os.Build
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import beldalin.biblediary.databinding.AdapterPrayersBinding
import beldalin.biblediary.model.prayers.PrayersResponse

/**
 * fontSize is an integer, applied as a float text size to all three text views of each row.
 */
class PrayersAdapter(var prayerList: List<PrayersResponse>, var fontSize: Int) : RecyclerView.Adapter<PrayersAdapter.ViewHolder?>() {
    private var onSharePrayerClickListener: OnSharePrayerClickListener? = null
    fun setOnSharePrayerClickListener(onSharePrayerClickListener: OnSharePrayerClickListener) {
        this.onSharePrayerClickListener = onSharePrayerClickListener
    }

    interface OnSharePrayerClickListener {
        fun onPrayerClicked(prayerTitle: String?, prayerContent: String?)
    }

    // recyclerview used for scrolling to an expanded prayer
    var recyclerView: RecyclerView? = null

    // setting recyclerview object
    fun setRecylerViewer(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterPrayersBinding = AdapterPrayersBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(adapterPrayersBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBindingData(prayerList[position])


        // Toggle the prayer content when the prayer row is clicked
        holder.adapterPrayersBinding.viewPrayer.setOnClickListener {
            // The content view's visibility is the only record of whether a row is expanded.
            if (holder.adapterPrayersBinding.tvPrayerContent.visibility == View.GONE) {
                // The arrow turns to 180 degrees when open and to 360, which looks the same as 0,
                // when closed.
                holder.adapterPrayersBinding.ivArrowPrayers.rotation = 180f
                holder.adapterPrayersBinding.tvPrayerContent.visibility = View.VISIBLE
                if (recyclerView != null) {
                    // Scrolling three rows past this one brings the opened content up into view;
                    // for example, expanding row 4 scrolls toward row 7.
                    recyclerView!!.smoothScrollToPosition(position + 3)
                }
            } else if (holder.adapterPrayersBinding.tvPrayerContent.visibility == View.VISIBLE) {
                holder.adapterPrayersBinding.ivArrowPrayers.rotation = 360f
                holder.adapterPrayersBinding.tvPrayerContent.visibility = View.GONE
            }
        }
        // The row's share control hands this prayer to the screen's listener.
        holder.adapterPrayersBinding.ivSharePrayerItem.setOnClickListener {
            // Title and text are read at the position captured when the row was bound, and either
            // may be null.
            onSharePrayerClickListener?.onPrayerClicked(prayerList[position].title, prayerList[position].text)
        }
        holder.adapterPrayersBinding.tvPrayerTitle.textSize = fontSize.toFloat()
        holder.adapterPrayersBinding.tvPrayerContentStart.textSize = fontSize.toFloat()
        holder.adapterPrayersBinding.tvPrayerContent.textSize = fontSize.toFloat()
        // ScrollingMovementMethod lets the content view scroll its own text.
        holder.adapterPrayersBinding.tvPrayerContent.movementMethod = ScrollingMovementMethod()
        // Tabs are stripped before HTML parsing, and a null text stays null.
        val content: String? = prayerList[position].text?.replace("\t", "")
        // The flags overload of Html.fromHtml exists only from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.adapterPrayersBinding.tvPrayerContent.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        } else {
            holder.adapterPrayersBinding.tvPrayerContent.text = Html.fromHtml(content)
        }
    }

    override fun getItemCount(): Int {
        return prayerList.size
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so they identify a slot in the list, not a particular prayer.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Every position is its own view type, and RecyclerView reuses a holder only for the same
        // type. A holder is therefore reused only at its own position, so its expanded state stays
        // with that prayer.
        return position
    }

    class ViewHolder(var adapterPrayersBinding: AdapterPrayersBinding) : RecyclerView.ViewHolder(adapterPrayersBinding.getRoot()) {
        fun setBindingData(prayersResponse: PrayersResponse) {
            // Sets binding variable 1 to this prayer and applies it at once, so the row's bound
            // fields are filled before layout.
            adapterPrayersBinding.setVariable(1, prayersResponse)
            adapterPrayersBinding.executePendingBindings()
        }
    }
}

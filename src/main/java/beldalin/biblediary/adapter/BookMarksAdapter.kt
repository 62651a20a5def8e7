/*
 * Supplies rows inflated from the bookmark layout through view binding, with no backing data. The
 * row count is fixed and nothing is bound per position.
 */
package beldalin.biblediary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import beldalin.biblediary.databinding.AdapterBookmarkLayoutBinding

class BookMarksAdapter : RecyclerView.Adapter<BookMarksAdapter.ViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterBookmarkLayoutBinding = AdapterBookmarkLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(adapterBookmarkLayoutBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }

    override fun getItemCount(): Int {
        // Always reports twelve rows, so the list shows twelve copies of the unbound layout.
        return 12
    }

    class ViewHolder(var adapterBookmarkLayoutBinding: AdapterBookmarkLayoutBinding) : RecyclerView.ViewHolder(adapterBookmarkLayoutBinding.getRoot()) {
        fun setBinding() {
            // Applies pending data-binding updates immediately instead of waiting for the next
            // frame.
            adapterBookmarkLayoutBinding.executePendingBindings()
        }
    }
}

/*
 * Displays Bible diary entries in a RecyclerView, one row per BibleDataAdapterModel. Each row has
 * reference, title and content text views, all set to the one font size given at construction. Any
 * field that is null, empty or whitespace-only has its view hidden, and the others are shown with
 * their text.
 */
package beldalin.biblediary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import beldalin.biblediary.R
import beldalin.biblediary.model.BibleDataAdapterModel

/**
 * The list and font size are kept as passed in. The row count follows the list's current size, so
 * changes to the list show only after the RecyclerView is notified.
 */
class BibleDiaryAdapter(private var bibleResponseList: MutableList<BibleDataAdapterModel>, private var fontSize: Float) : RecyclerView.Adapter<BibleDiaryAdapter.ViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.adapter_bible_diary, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Size is reapplied on every bind because a recycled holder may carry settings from an
        // earlier row. setTextSize(Float) interprets the value as scaled pixels.
        holder.bibleReference.setTextSize(fontSize)
        holder.bibleTitle.setTextSize(fontSize)
        holder.bibleContent.setTextSize(fontSize)

        // A whitespace-only reference such as "  " counts as missing. GONE collapses the view so
        // it takes no space in the row.
        if (bibleResponseList[position].reference.isNullOrEmpty() || bibleResponseList[position].reference.isNullOrBlank()) {
            holder.bibleReference.visibility = View.GONE
        }
        else{
            // Visibility is restored explicitly because a recycled holder may have been hidden by
            // an earlier row.
            holder.bibleReference.visibility = View.VISIBLE
            holder.bibleReference.text = bibleResponseList[position].reference
        }

        if (bibleResponseList[position].title.isNullOrEmpty() || bibleResponseList[position].title.isNullOrBlank()) {
            holder.bibleTitle.visibility = View.GONE
        }
        else{
            holder.bibleTitle.visibility = View.VISIBLE
            holder.bibleTitle.text = bibleResponseList[position].title
        }
        if (bibleResponseList[position].content.isNullOrEmpty() || bibleResponseList[position].content.isNullOrBlank()) {
            holder.bibleContent.visibility = View.GONE
        } else {
            holder.bibleContent.visibility = View.VISIBLE
            holder.bibleContent.text = bibleResponseList[position].content
        }
    }

    override fun getItemCount(): Int {
        return bibleResponseList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bibleTitle: TextView = view.findViewById(R.id.tvBibleTitleAdapter)
        val bibleReference: TextView = view.findViewById(R.id.tvBibleRefAdapter)
        val bibleContent: TextView = view.findViewById(R.id.tvBibleContentAdapter)
    }
}

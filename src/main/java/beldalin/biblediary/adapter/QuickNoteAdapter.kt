/*
 * Shows a list of quick notes in a RecyclerView, one row per note, with each row filled through
 * data binding and its title and content text set to the font size given at construction.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder pushes the note into it through
 * the ViewHolder. It then attaches a tap handler that shows or hides the note's content and
 * applies the font size.
 */
package beldalin.biblediary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beldalin.biblediary.databinding.AdapterQuickNoteBinding
import beldalin.biblediary.roomDB.model.QuickNoteModel

class QuickNoteAdapter(private val quickNoteList: List<QuickNoteModel>, private var fontSize: Float)
    : RecyclerView.Adapter<QuickNoteAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // RecyclerView attaches the row view itself, so the inflated root must not be attached to
        // the parent here.
        val binding: AdapterQuickNoteBinding = AdapterQuickNoteBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return quickNoteList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(quickNoteList[position])

        // The listener is set again on every bind because holders are recycled, so it always acts
        // on the row being bound; GONE becomes VISIBLE and VISIBLE becomes GONE, while INVISIBLE
        // is left unchanged.
        holder.adapterQuickNoteBinding.layoutQNoteAdapter.setOnClickListener {
            if (holder.adapterQuickNoteBinding.tvQNoteContent.visibility == View.GONE) {
                holder.adapterQuickNoteBinding.tvQNoteContent.visibility = View.VISIBLE
            } else if (holder.adapterQuickNoteBinding.tvQNoteContent.visibility == View.VISIBLE) {
                holder.adapterQuickNoteBinding.tvQNoteContent.visibility = View.GONE
            }
        }

        setQNoteContentSize(
                holder.adapterQuickNoteBinding.tvQNoteTitle,
                holder.adapterQuickNoteBinding.tvQNoteContent,
                fontSize)
    }

    private fun setQNoteContentSize(title: TextView, message: TextView, fontSize: Float) {
        title.textSize = fontSize
        message.textSize = fontSize
    }

    //View Holder Class to identify every row of the list
    class ViewHolder(val adapterQuickNoteBinding: AdapterQuickNoteBinding) : RecyclerView.ViewHolder(adapterQuickNoteBinding.root) {

        fun setBinding(quickNoteModel: QuickNoteModel) {
            // 2 is the generated data binding variable id for the note model
            adapterQuickNoteBinding.setVariable(2, quickNoteModel)
            // Applies the binding at once instead of on the next frame, so the row already shows
            // this note's values when it is laid out.
            adapterQuickNoteBinding.executePendingBindings()
        }

    }

}

/*
 * Inflates the adapter_quick_note row, caches its container and two texts, and holds a
 * QuickNoteModel accepted under variable id 2. A caller sets the model and then calls
 * executePendingBindings, which writes the note's title and message into the two texts.
 */
package beldalin.biblediary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import beldalin.biblediary.R;
import beldalin.biblediary.roomDB.model.QuickNoteModel;

/** Binding of adapter_quick_note; variable 2 is the row's QuickNoteModel. */
public class AdapterQuickNoteBinding extends RowBinding {
    public final View layoutQNoteAdapter;
    public final TextView tvQNoteTitle;
    public final TextView tvQNoteContent;
    private QuickNoteModel quickNoteModel;

    private AdapterQuickNoteBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        super(inflater, R.layout.adapter_quick_note, parent, attachToParent);
        layoutQNoteAdapter = getRoot().findViewById(R.id.layoutQNoteAdapter);
        tvQNoteTitle = getRoot().findViewById(R.id.tvQNoteTitle);
        tvQNoteContent = getRoot().findViewById(R.id.tvQNoteContent);
    }

    public static AdapterQuickNoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AdapterQuickNoteBinding(inflater, parent, attachToParent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 2 is taken. Id 1, which the prayers row uses, or any other id returns false
        // here.
        if (variableId != 2) {
            return false;
        }
        quickNoteModel = (QuickNoteModel) variable;
        return true;
    }

    @Override
    public void executePendingBindings() {
        // With a null model the texts keep whatever they showed before.
        if (quickNoteModel != null) {
            tvQNoteTitle.setText(quickNoteModel.getTitle());
            tvQNoteContent.setText(quickNoteModel.getMessage());
        }
    }
}

package beldalin.biblediary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Written by hand in place of the data-binding compiler's output, which needs the Android Gradle
 * plugin: holds one inflated row and takes the members the adapters call.
 */
public abstract class RowBinding {
    private final View root;

    RowBinding(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        root = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
    }

    public View getRoot() {
        return root;
    }

    /** Returns false for a variable id that the row does not declare. */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** Writes the bound variable into the row's views now. */
    public void executePendingBindings() {
    }
}

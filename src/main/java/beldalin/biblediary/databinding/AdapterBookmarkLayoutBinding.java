/*
 * Inflates the adapter_bookmark_layout row through RowBinding. It looks up no views and binds no
 * variable, so setVariable keeps returning false and executePendingBindings does nothing.
 */
package beldalin.biblediary.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import beldalin.biblediary.R;

/** Binding of adapter_bookmark_layout, a row with no variables. */
public class AdapterBookmarkLayoutBinding extends RowBinding {

    private AdapterBookmarkLayoutBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        super(inflater, R.layout.adapter_bookmark_layout, parent, attachToParent);
    }

    /**
     * With attachToParent true, RowBinding adds the inflated row to parent. With false, the row is
     * left detached for the caller.
     */
    public static AdapterBookmarkLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AdapterBookmarkLayoutBinding(inflater, parent, attachToParent);
    }
}

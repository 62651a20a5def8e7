/*
 * Inflates the adapter_friends_layout row and looks up its name text and image once, in the
 * constructor, so an adapter can set them directly. It binds no variable, so it keeps RowBinding's
 * defaults.
 */
package beldalin.biblediary.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import beldalin.biblediary.R;

/** Binding of adapter_friends_layout; the adapter fills its views itself. */
public class AdapterFriendsLayoutBinding extends RowBinding {
    public final TextView tvFriendName;
    public final ImageView ivFriend;

    private AdapterFriendsLayoutBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        super(inflater, R.layout.adapter_friends_layout, parent, attachToParent);
        // These lookups run after super() has inflated root. An id that is absent from the layout
        // leaves its field null.
        tvFriendName = getRoot().findViewById(R.id.tvFriendName);
        ivFriend = getRoot().findViewById(R.id.ivFriend);
    }

    public static AdapterFriendsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AdapterFriendsLayoutBinding(inflater, parent, attachToParent);
    }
}

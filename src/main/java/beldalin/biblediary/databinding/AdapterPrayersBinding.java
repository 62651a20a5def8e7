/*
 * Inflates the adapter_prayers row, caches six of its views and holds one PrayersResponse that is
 * accepted under variable id 1. Binding takes two calls: setVariable only stores the model, and
 * executePendingBindings copies its title and subtitle into the title and content-start texts. The
 * caller fills the other cached views itself.
 */
package beldalin.biblediary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import beldalin.biblediary.R;
import beldalin.biblediary.model.prayers.PrayersResponse;

/** Binding of adapter_prayers; variable 1 is the row's PrayersResponse. */
public class AdapterPrayersBinding extends RowBinding {
    public final View viewPrayer;
    public final TextView tvPrayerTitle;
    public final TextView tvPrayerContentStart;
    public final TextView tvPrayerContent;
    public final ImageView ivArrowPrayers;
    public final ImageView ivSharePrayerItem;
    private PrayersResponse prayersResponse;

    private AdapterPrayersBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        super(inflater, R.layout.adapter_prayers, parent, attachToParent);
        viewPrayer = getRoot().findViewById(R.id.viewPrayer);
        tvPrayerTitle = getRoot().findViewById(R.id.tvPrayerTitle);
        tvPrayerContentStart = getRoot().findViewById(R.id.tvPrayerContentStart);
        tvPrayerContent = getRoot().findViewById(R.id.tvPrayerContent);
        ivArrowPrayers = getRoot().findViewById(R.id.ivArrowPrayers);
        ivSharePrayerItem = getRoot().findViewById(R.id.ivSharePrayerItem);
    }

    public static AdapterPrayersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AdapterPrayersBinding(inflater, parent, attachToParent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 1 returns false and leaves the stored model unchanged. A value of
        // another type under id 1 fails the cast with ClassCastException.
        if (variableId != 1) {
            return false;
        }
        prayersResponse = (PrayersResponse) variable;
        return true;
    }

    @Override
    public void executePendingBindings() {
        // If no model is bound, or null was bound, nothing is written and the texts keep their
        // current content. tvPrayerContent is never set here.
        if (prayersResponse != null) {
            tvPrayerTitle.setText(prayersResponse.getTitle());
            tvPrayerContentStart.setText(prayersResponse.getSubtitle());
        }
    }
}

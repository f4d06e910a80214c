/*
 * Writes the tapped position into EditingActivity.selectedIndex, which the save reads to pick the
 * effect, then asks setFrameBackground to show that effect's preview.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import solution.photoanimation.EditingActivity;

/**
 * A tap on an effect in the editor's list selects it and shows its preview.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final EditingActivity activity;

    public ItemClickListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        activity.setFrameBackground(position);
    }
}

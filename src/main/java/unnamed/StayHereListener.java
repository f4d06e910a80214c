package unnamed;

import android.app.Dialog;
import android.view.View;

import solution.photoanimation.EditingActivity;

/**
 * "Stay Here" of the discard dialog: the editor stays.
 */
public final class StayHereListener implements View.OnClickListener {
    public final Dialog dialog;

    public StayHereListener(EditingActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

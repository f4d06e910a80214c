package unnamed;

import android.app.Dialog;
import android.view.View;

import solution.photoanimation.EditingActivity;

/**
 * "Go Back" of the discard dialog: leaves the editor.
 */
public final class GoBackListener implements View.OnClickListener {
    public final EditingActivity activity;
    public final Dialog dialog;

    public GoBackListener(EditingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}

/*
 * Dismisses the exit dialog first, then calls MainActivity.openPlayStore, so the dialog is gone
 * when the store page opens and the home screen does not finish.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import solution.photoanimation.MainActivity;

/**
 * RATE of the exit dialog: opens the store page.
 */
public final class RateClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public RateClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.openPlayStore();
    }
}

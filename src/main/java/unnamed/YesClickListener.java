package unnamed;

import android.app.Dialog;
import android.view.View;

import solution.photoanimation.MainActivity;

/**
 * YES of the exit dialog: leaves the app.
 */
public final class YesClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public YesClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}

package unnamed;

import android.app.Dialog;
import android.view.View;

import solution.photoanimation.MainActivity;

/**
 * NO of the exit dialog: the home screen stays.
 */
public final class NoClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public NoClickListener(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

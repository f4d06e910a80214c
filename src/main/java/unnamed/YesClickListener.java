/*
 * Dismisses the dialog before finishing the activity, so the dialog does not outlive its window.
 * Any Activity can be passed in, which lets the editor's discard dialog reuse this class.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * YES of the exit dialog (custom_dailog's btn_yes): closes the dialog and leaves the screen.
 */
public class YesClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public YesClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}

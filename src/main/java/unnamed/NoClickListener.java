/*
 * Only dismisses the dialog. The activity argument is accepted but not kept, so the screen behind
 * the dialog stays open.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * NO of the exit dialog (custom_dailog's btn_no): closes the dialog, and the screen stays.
 */
public class NoClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public NoClickListener(Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Reuses NoClickListener unchanged: it only dismisses the dialog, so the editor stays open with
 * its work.
 */
package unnamed;

import android.app.Dialog;

import solution.photoanimation.EditingActivity;

/**
 * "Stay Here" of the discard dialog, on the same btn_no as the exit dialog's NO: the editor stays.
 */
public final class StayHereListener extends NoClickListener {
    public StayHereListener(EditingActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}

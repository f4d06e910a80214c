/*
 * Reuses YesClickListener unchanged: it dismisses the dialog, then finishes the editor activity it
 * was built with.
 */
package unnamed;

import android.app.Dialog;

import solution.photoanimation.EditingActivity;

/**
 * "Go Back" of the discard dialog, on the same btn_yes as the exit dialog's YES: leaves the editor.
 */
public final class GoBackListener extends YesClickListener {
    public GoBackListener(EditingActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}

/*
 * A dialog button handler that only dismisses the dialog; the MenuActivity given to the
 * constructor is not kept.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.dalvivex.tvindo1.ui.MenuActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(MenuActivity menuActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

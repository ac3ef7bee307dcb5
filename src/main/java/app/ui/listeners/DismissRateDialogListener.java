/*
 * A dialog button handler that only dismisses the dialog; the StartActivity given to the
 * constructor is not kept.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.dalvivex.tvindo1.ui.StartActivity;

public class DismissRateDialogListener implements DialogInterface.OnClickListener {
    public DismissRateDialogListener(StartActivity startActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * A dialog button handler that finishes the MenuActivity it was given, whichever button index
 * arrives.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.dalvivex.tvindo1.ui.MenuActivity;

public class ExitAppDialogListener implements DialogInterface.OnClickListener {
    public final MenuActivity activity;

    public ExitAppDialogListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}

/*
 * On a Volley error, closes the loading dialog that the matching response listener would otherwise
 * dismiss and shows a short toast on the MenuActivity; its code matches MenuNetworkErrorListener.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dalvivex.tvindo1.ui.MenuActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MenuToastErrorListener implements Response.ErrorListener {

    public final MenuActivity activity;
    public final ProgressDialog dialog;

    public MenuToastErrorListener(MenuActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Closes the request's loading dialog, as the response listener does on success.
        dialog.dismiss();
        Toast.makeText(activity, "Error mohon periksa koneksi internet", Toast.LENGTH_SHORT).show();
    }
}

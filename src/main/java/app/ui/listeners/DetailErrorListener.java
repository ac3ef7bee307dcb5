/*
 * On a failed Volley request for the detail screen, closes the loading dialog that the response
 * listener would otherwise dismiss and shows a short toast using the activity as its Context.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dalvivex.tvindo1.ui.DetailCategoriAcitvity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DetailErrorListener implements Response.ErrorListener {

    public final DetailCategoriAcitvity activity;
    public final ProgressDialog dialog;

    public DetailErrorListener(DetailCategoriAcitvity activity, ProgressDialog dialog) {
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

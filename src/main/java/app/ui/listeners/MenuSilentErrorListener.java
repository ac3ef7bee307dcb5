package app.ui.listeners;

import android.app.ProgressDialog;

import com.dalvivex.tvindo1.ui.MenuActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Swallows the error with no feedback but closes the request's loading dialog. The activity is not
 * kept.
 */
public class MenuSilentErrorListener implements Response.ErrorListener {
    public final ProgressDialog dialog;

    public MenuSilentErrorListener(MenuActivity menuActivity, ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
    }
}

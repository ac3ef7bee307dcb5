package app.ui.listeners;

import android.widget.Toast;

import com.dalvivex.tvindo1.ui.MenuActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows the same fixed short toast on any network error. The error is not inspected.
 */
public class MenuNetworkErrorListener implements Response.ErrorListener {

    public final MenuActivity activity;

    public MenuNetworkErrorListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Error mohon periksa koneksi internet", Toast.LENGTH_SHORT).show();
    }
}

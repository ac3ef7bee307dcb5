package app.ui.listeners;

import android.widget.Toast;

import com.dalvivex.tvindo1.ui.DetailCategoriAcitvity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network errors on the detail screen show a fixed short toast. The error itself is ignored.
 */
public class DetailErrorListener implements Response.ErrorListener {

    public final DetailCategoriAcitvity activity;

    public DetailErrorListener(DetailCategoriAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Error mohon periksa koneksi internet", Toast.LENGTH_SHORT).show();
    }
}

/*
 * On a Volley error, shows a short toast using the MenuActivity as its Context; unlike the other
 * menu error listeners, it holds no dialog to dismiss.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.dalvivex.tvindo1.ui.MenuActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MenuFallbackErrorListener implements Response.ErrorListener {

    public final MenuActivity activity;

    public MenuFallbackErrorListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Error mohon periksa koneksi internet", Toast.LENGTH_SHORT).show();
    }
}

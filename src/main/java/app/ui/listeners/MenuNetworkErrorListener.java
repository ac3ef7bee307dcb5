package app.ui.listeners;

import android.widget.Toast;

import com.dalvivex.tvindo1.ui.MenuActivity;

import d.a.b.t;

/**
 * Shows the same fixed short toast on any network error. The error is not inspected.
 */
public class MenuNetworkErrorListener implements d.a.b.p.a {

    public final MenuActivity activity;

    public MenuNetworkErrorListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
        Toast.makeText(activity, "Error mohon periksa koneksi internet", Toast.LENGTH_SHORT).show();
    }
}

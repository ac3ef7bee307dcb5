package app.ui.listeners;

import android.widget.Toast;

import com.dalvivex.tvindo1.ui.MenuActivity;

import d.a.b.t;

/**
 * Shows a fixed short toast on any error. The error contents are ignored.
 */
public class MenuFallbackErrorListener implements d.a.b.p.a {

    public final MenuActivity activity;

    public MenuFallbackErrorListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
        Toast.makeText(activity, "Error mohon periksa koneksi internet", Toast.LENGTH_SHORT).show();
    }
}

package app.ui.listeners;

import android.widget.Toast;

import com.dalvivex.tvindo1.ui.MenuActivity;

import d.a.b.t;

/**
 * Shows a fixed short toast on any error. The error argument is unused.
 */
public class MenuToastErrorListener implements d.a.b.p.a {

    public final MenuActivity activity;

    public MenuToastErrorListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
        Toast.makeText(activity, "Error mohon periksa koneksi internet", Toast.LENGTH_SHORT).show();
    }
}

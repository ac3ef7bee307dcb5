package app.ui.listeners;

import android.widget.Toast;

import com.dalvivex.tvindo1.ui.DetailCategoriAcitvity;

import d.a.b.t;

/**
 * Network errors on the detail screen show a fixed short toast. The error itself is ignored.
 */
public class DetailErrorListener implements d.a.b.p.a {

    public final DetailCategoriAcitvity activity;

    public DetailErrorListener(DetailCategoriAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
        Toast.makeText(activity, "Error mohon periksa koneksi internet", Toast.LENGTH_SHORT).show();
    }
}

package app.ui.listeners;

import com.dalvivex.tvindo1.ui.MenuActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Swallows the error with no feedback. The constructor argument is not kept.
 */
public class MenuSilentErrorListener implements Response.ErrorListener {
    public MenuSilentErrorListener(MenuActivity menuActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}

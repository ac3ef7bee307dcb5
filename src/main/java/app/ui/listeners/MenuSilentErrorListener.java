package app.ui.listeners;

import com.dalvivex.tvindo1.ui.MenuActivity;

import d.a.b.t;

/**
 * Swallows the error with no feedback. The constructor argument is not kept.
 */
public class MenuSilentErrorListener implements d.a.b.p.a {
    public MenuSilentErrorListener(MenuActivity menuActivity) {
    }

    @Override
    public void a(t error) {

    }
}

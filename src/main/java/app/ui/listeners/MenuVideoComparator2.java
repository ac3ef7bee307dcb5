package app.ui.listeners;

/**
 * Orders the recent list newest first, as MenuVideoComparator does.
 */
public class MenuVideoComparator2 extends MenuVideoComparator {

    public MenuVideoComparator2(MenuVideoListener listener) {
    }
}

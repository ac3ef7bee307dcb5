/*
 * Adds only a constructor; sorting is inherited unchanged from MenuVideoComparator.compare.
 */
package app.ui.listeners;

/**
 * Orders the recent list newest first, as MenuVideoComparator does.
 */
public class MenuRecentVideoComparator extends MenuVideoComparator {

    public MenuRecentVideoComparator(MenuVideoListener listener) {
    }
}

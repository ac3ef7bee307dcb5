/*
 * Adds only a constructor; comparison is inherited unchanged from MenuVideoComparator.compare.
 */
package app.ui.listeners;

/**
 * Orders the category list newest first, as MenuVideoComparator does.
 */
public class DetailVideoComparator extends MenuVideoComparator {

    public DetailVideoComparator(DetailCategoryResponseListener listener) {
    }
}

/*
 * Comparator over VideoItem that sorts by descending id through its single compare method. The
 * protected no-argument constructor lets subclasses be built without a listener argument.
 */
package app.ui.listeners;

import app.video.model.VideoItem;

import java.util.Comparator;

/**
 * Orders videos newest first: by feed id, highest first. Used for the search list; the recent and
 * category lists use the subclasses MenuRecentVideoComparator and DetailVideoComparator.
 */
public class MenuVideoComparator implements Comparator<VideoItem> {

    public MenuVideoComparator(MenuCategoryVideoListener listener) {
    }

    protected MenuVideoComparator() {
    }

    @Override
    public int compare(VideoItem first, VideoItem second) {
        // Arguments are swapped to reverse the order: ids 3 and 7 give Integer.compare(7, 3) > 0,
        // so 7 sorts first. Integer.compare also avoids the overflow that a plain subtraction
        // could hit.
        return Integer.compare(second.id, first.id);
    }
}

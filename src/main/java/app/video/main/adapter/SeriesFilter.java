/*
 * Android Filter whose performFiltering runs on a worker thread and whose publishResults runs on
 * the UI thread. The result replaces SeriesAdapter's static currentItems, and then the adapter is
 * told to redraw. Both item lists are static, so the narrowed list is shared by every
 * SeriesAdapter, not held per instance. The matching itself is delegated to SearchFilter.matching,
 * which gets the query already lowercased.
 */
package app.video.main.adapter;

import android.widget.Filter;

import app.video.adapter.SearchFilter;
import app.video.adapter.SeriesAdapter;
import app.video.model.VideoItem;

import java.util.ArrayList;

/**
 * Narrows SeriesAdapter's shared list to items whose title or description contains the query, in
 * any case. An empty query restores the full list.
 */
public class SeriesFilter extends Filter {
    public final SeriesAdapter adapter;

    public SeriesFilter(SeriesAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // Lowercasing here gives "TERBUKA" and "terbuka" the same pattern before matching.
        String filterPattern = constraint.toString().toLowerCase();
        FilterResults filterResults = new FilterResults();
        // An empty pattern publishes allItems itself, not a copy, so currentItems then refers to
        // the same list object as allItems.
        filterResults.values = filterPattern.isEmpty() ? SeriesAdapter.allItems
                : SearchFilter.matching(SeriesAdapter.allItems, filterPattern);
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // The cast assumes values holds an ArrayList of VideoItem, as performFiltering stores it.
        SeriesAdapter.currentItems = (ArrayList<VideoItem>) results.values;
        // The whole backing list was replaced, so every row is rebound.
        adapter.notifyDataSetChanged();
    }
}

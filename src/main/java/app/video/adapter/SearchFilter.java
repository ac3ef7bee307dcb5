package app.video.adapter;

import android.widget.Filter;

import app.video.model.VideoItem;

import java.util.ArrayList;

/**
 * Narrows SearchAdapter's shared results to items whose title or description contains the query.
 */
public class SearchFilter extends Filter {
    public final SearchAdapter adapter;

    public SearchFilter(SearchAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // The pattern and both fields are lowercased, so "Tv" matches a title "Live TV".
        String filterPattern = constraint.toString().toLowerCase();

        // An empty query restores the full list object itself, not a copy. This runs on the
        // filter's background thread, so the shared list is swapped only in publishResults.
        ArrayList<VideoItem> filteredList;
        if (filterPattern.isEmpty()) {
            filteredList = SearchAdapter.allItems;
        } else {
            filteredList = matching(SearchAdapter.allItems, filterPattern);
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = filteredList;
        return filterResults;
    }

    /**
     * The items whose lowercased title or description contains the lowercased pattern. SeriesFilter
     * narrows the menu's search list with it too.
     */
    public static ArrayList<VideoItem> matching(ArrayList<VideoItem> items, String filterPattern) {
        ArrayList<VideoItem> filteredList = new ArrayList<>();
        for (VideoItem item : items) {
            if (item.title.toLowerCase().contains(filterPattern)
                    || item.description.toLowerCase()
                    .contains(filterPattern)) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Filter calls this on the UI thread. notifyDataSetChanged redraws every row because no
        // per-item changes are computed.
        SearchAdapter.filteredItems = (ArrayList<VideoItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}

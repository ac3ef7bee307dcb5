package app.video.main.adapter;

import android.widget.Filter;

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
        String filterPattern = constraint.toString().toLowerCase();
        ArrayList<VideoItem> filteredList = SeriesAdapter.allItems;
        if (!filterPattern.isEmpty()) {
            filteredList = new ArrayList<>();
            for (VideoItem item : SeriesAdapter.allItems) {
                if (item.title.toLowerCase().contains(filterPattern)
                        || item.description.toLowerCase().contains(filterPattern)) {
                    filteredList.add(item);
                }
            }
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = filteredList;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        SeriesAdapter.currentItems = (ArrayList<VideoItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}

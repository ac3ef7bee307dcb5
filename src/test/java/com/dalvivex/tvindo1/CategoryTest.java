/*
 * Checks DetailCategoriAcitvity against the served feed. Category 1 lists only ids 4 and 2, and
 * its search box narrows them. Category 0 lists ids 5, 3 and 1 and is used to exercise share,
 * privacy and back. Lists are compared as one concatenated id string, in list order.
 */
package com.dalvivex.tvindo1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalvivex.tvindo1.ui.DetailCategoriAcitvity;

import java.util.List;

import org.junit.Test;

import app.video.adapter.SearchAdapter;
import app.video.adapter.SearchFilter;
import app.video.model.VideoItem;

public class CategoryTest extends AppTest {

    /**
     * Joins ids with no separator: items with ids 5, 3 and 1 give "531". The result reads
     * unambiguously only while every id is a single digit.
     */
    static String ids(List<VideoItem> items) {
        StringBuilder s = new StringBuilder();
        for (VideoItem v : items) s.append(v.id);
        return s.toString();
    }

    @Test
    public void categoryListsOnlyItsVideosAndSearchNarrowsThem() throws Exception {
        DetailCategoriAcitvity d = category(menu(), 1);
        assertEquals("42", ids(d.items));
        assertSame(d.adapter, d.recyclerView.getAdapter());
        assertEquals(2, d.adapter.getItemCount());
        // Calling performFiltering directly only computes results and never publishes them, so the
        // count stays at 2.
        new SearchFilter(d.adapter).performFiltering("TERBUKA");
        assertEquals(2, d.adapter.getItemCount());
        EditText e = d.findViewById(R.id.edt_search_text);
        // Typing starts the filter asynchronously, so the check waits rather than asserting at
        // once.
        e.setText("TERBUKA");
        waitFor(() -> d.adapter.getItemCount() == 1);
        assertEquals("4", ids(SearchAdapter.filteredItems));
        e.setText("berita");
        waitFor(() -> d.adapter.getItemCount() == 0);
        // A single space brings back both items, so blank input acts as no query here.
        e.setText(" ");
        waitFor(() -> d.adapter.getItemCount() == 2);
        assertEquals("42", ids(SearchAdapter.filteredItems));
    }

    @Test
    public void menuSharesAndShowsPrivacyAndBackCloses() throws Exception {
        DetailCategoriAcitvity d = category(menu(), 0);
        assertEquals("531", ids(d.items));
        shadowOf(d).clickMenuItem(R.id.menu_share);
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).startsWith(d.getString(R.string.shareit)));
        shadowOf(d).clickMenuItem(R.id.menu_privacy);
        assertEquals(View.VISIBLE, d.privacyView.getVisibility());
        assertEquals(View.GONE, d.recyclerView.getVisibility());
        ((EditText) d.findViewById(R.id.edt_search_text)).setText("pagi");
        waitFor(() -> d.adapter.getItemCount() == 1);
        assertEquals(View.GONE, d.privacyView.getVisibility());
        assertEquals(View.VISIBLE, d.recyclerView.getVisibility());
        // Ads are off in this setup, and back still finishes the screen.
        d.onBackPressed();
        assertTrue(d.isFinishing());
    }
}

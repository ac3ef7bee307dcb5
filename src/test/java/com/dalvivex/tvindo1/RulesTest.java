/*
 * Checks two app rules under Robolectric. FavoriteStore keeps an ordered favorites list in the
 * app's preferences and reads it again on every call. The feed listeners, each handed the same
 * JSON by hand, keep the entries parsed before one that lacks a field and then set no adapter.
 */
package com.dalvivex.tvindo1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.dalvivex.tvindo1.ui.DetailCategoriAcitvity;
import com.dalvivex.tvindo1.ui.MenuActivity;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.data.FavoriteStore;
import app.ui.listeners.DetailCategoryResponseListener;
import app.ui.listeners.MenuCategoriesListener;
import app.ui.listeners.MenuCategoryVideoListener;
import app.ui.listeners.MenuMoreListener;
import app.ui.listeners.MenuVideoListener;
import app.video.adapter.CategoryAdapter;
import app.video.adapter.SeriesAdapter;
import app.video.model.VideoItem;

public class RulesTest extends AppTest {
    /**
     * Only id and the title "t"+id differ between items, so video(2) is titled "t2".
     */
    static VideoItem video(int id) {
        return new VideoItem(id, "v", "c", "t" + id, "i", "l", "d");
    }

    @Test
    public void favoriteStore() {
        Context c = RuntimeEnvironment.getApplication();
        FavoriteStore f = new FavoriteStore();
        // With nothing stored, getFavorites gives null, not an empty list, and removing from that
        // empty store still leaves it null.
        assertNull(f.getFavorites(c));
        f.removeFavorite(c, video(1));
        assertNull(f.getFavorites(c));
        f.addFavorite(c, video(1));
        f.addFavorite(c, video(2));
        // Adds keep their order: index 1 is the second add, video(2).
        assertEquals("t2", f.getFavorites(c).get(1).title);
        // A fresh video(1), not the stored object, still removes the stored entry, which leaves
        // video(2) alone at index 0.
        f.removeFavorite(c, video(1));
        assertEquals(2, f.getFavorites(c).get(0).id);
        assertEquals(1, f.getFavorites(c).size());
        // Writes a JSON array followed by stray text straight into the key that FavoriteStore
        // reads.
        c.getSharedPreferences("PRODUCT_APP", 0).edit().putString("Video_Favorite", "[{\"id\":3}] x").commit();
        // getFavorites lets the parse error out instead of giving null or an empty list.
        assertThrows(JsonParseException.class, () -> f.getFavorites(c));
    }

    @Test
    public void feedEntryMissingAFieldKeepsEarlierItemsAndInstallsNoAdapter() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String e = "{\"id\":1,\"id_vid\":\"a\",\"nama_cat\":\"B\",\"judul\":\"j\",\"image\":\"i\",\"link\":\"l\",\"deskripsi\":\"d\",\"gambar\":\"g\"}";
        // Each of Categories, Data and More holds the full entry e, then an id-2 entry missing
        // some of e's fields, so every list should stop at one item.
        String json = "{\"Categories\":[" + e + ",{\"id\":2,\"nama_cat\":\"B\"}],\"Data\":[" + e
                + ",{\"id\":2,\"nama_cat\":\"B\",\"judul\":\"j\"}],\"More\":[" + e + ",{\"id\":2,\"judul\":\"j\"}]}";
        MenuActivity m = start(MenuActivity.class, null);
        // Saved so the check below can show that no listener replaced the search adapter.
        SeriesAdapter search = m.searchAdapter;
        new MenuVideoListener(m, new ProgressDialog(m)).onResponse(json);
        new MenuCategoryVideoListener(m, new ProgressDialog(m)).onResponse(json);
        new MenuCategoriesListener(m, new ProgressDialog(m)).onResponse(json);
        new MenuMoreListener(m).onResponse(json);
        // Joining the four sizes checks them in one assert; a list that kept both entries would
        // show as, say, "1211".
        assertEquals("1111", "" + m.recentItems.size() + m.searchItems.size() + m.categoryItems.size() + m.moreItems.size());
        assertSame(search, m.searchAdapter);
        assertNull(m.recentAdapter);
        assertNull(m.categoryAdapter);
        assertNull(m.moreAdapter);
        assertNull(m.recentList.getAdapter());
        // Set before the detail screen starts; "B" is the nama_cat carried by e.
        CategoryAdapter.selectedTitle = "B";
        DetailCategoriAcitvity d = start(DetailCategoriAcitvity.class, null);
        new DetailCategoryResponseListener(d, new ProgressDialog(d)).onResponse(json);
        assertEquals(1, d.items.size());
        assertNull(d.adapter);
    }
}

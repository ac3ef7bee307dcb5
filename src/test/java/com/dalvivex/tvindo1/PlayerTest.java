/*
 * Checks PlayerActivity as reached from every list. It checks the tapped video's URL, title and
 * description. It checks the heart button, which adds or removes a favourite in SharedPreferences
 * and shows up in the next menu's favourite list. It also checks picking a local file through
 * onActivityResult. type and category are reused by other test classes.
 */
package com.dalvivex.tvindo1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivex.tvindo1.ui.DetailCategoriAcitvity;
import com.dalvivex.tvindo1.ui.MenuActivity;
import com.dalvivex.tvindo1.ui.PlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.data.FavoriteStore;
import app.video.adapter.SearchAdapter;
import app.video.adapter.SeriesAdapter;
import app.video.adapter.VideoDetailAdapter;
import app.video.model.VideoItem;

public class PlayerTest extends AppTest {
    /**
     * Prefix of every video URL in the served feed; plays appends the file name.
     */
    static final String VIDEO = "https://video.example/";

    static PlayerActivity tap(Activity a, RecyclerView l, int pos) throws Exception {
        row(l, pos).findViewById(R.id.gbrvideo).performClick();
        return (PlayerActivity) next(a);
    }

    static String source(PlayerActivity p) {
        // Relies on the VideoView being playerView's first child and reads its URI through the
        // shadow.
        return shadowOf((VideoView) ((ViewGroup) p.playerView).getChildAt(0)).getVideoURIString();
    }

    static void plays(PlayerActivity p, String url, String title, String des) {
        assertEquals(VIDEO + url, source(p));
        assertEquals(title, p.titleText.getText().toString());
        assertEquals(des, p.descriptionText.getText().toString());
    }

    static void type(Activity a, String s) {
        ((EditText) a.findViewById(R.id.edt_search_text)).setText(s);
    }

    /**
     * Opens category 0 and narrows it to a single video, so row 0 is that video.
     */
    static DetailCategoriAcitvity category(MenuActivity m, String search) throws Exception {
        DetailCategoriAcitvity d = category(m, 0);
        type(d, search);
        waitFor(() -> SearchAdapter.filteredItems.size() == 1);
        return d;
    }

    static void heart(PlayerActivity p, String tag) {
        p.favoriteButton.performClick();
        // The tag records the state: "red" for a favourite, "gray" otherwise.
        assertEquals(tag, p.favoriteButton.getTag());
    }

    static String storedFavorites() {
        // Reads the raw JSON stored in preference file PRODUCT_APP under key Video_Favorite. Mode
        // 0 is private. An empty favourite list reads "[]", and a missing key gives null.
        return getApplication().getSharedPreferences("PRODUCT_APP", 0).getString("Video_Favorite", null);
    }

    @Test
    public void eachListPlaysTheTappedVideo() throws Exception {
        // Stored before the menu starts, so the favourites tab has this video at row 0.
        new FavoriteStore().addFavorite(getApplication(), new VideoItem(4, "v4", "Olahraga",
                "Bulu Tangkis", "i", VIDEO + "bulutangkis.mp4", "Final turnamen TERBUKA"));
        MenuActivity m = menu();
        plays(tap(m, m.recentList, 0), "liputan.mp4", "Liputan Khusus", "Laporan mendalam dari daerah");
        type(m, "BERITA");
        // Waits for the static currentItems to hold the two BERITA matches before tapping search
        // row 1.
        waitFor(() -> SeriesAdapter.currentItems.size() == 2);
        plays(tap(m, m.searchList, 1), "berita-pagi.mp4", "Berita Pagi", "Kabar terbaru setiap pagi");
        DetailCategoriAcitvity d = category(m, "malam");
        plays(tap(d, d.recyclerView, 0), "berita-malam.mp4", "Berita Malam", "Rangkuman peristiwa hari ini");
        m.findViewById(R.id.tbfav).performClick();
        plays(tap(m, MenuActivity.favoriteList, 0), "bulutangkis.mp4", "Bulu Tangkis", "Final turnamen TERBUKA");
    }

    @Test
    public void heartTogglesTheFavouriteShownInTheNextMenu() throws Exception {
        MenuActivity m = menu();
        PlayerActivity p = tap(m, m.recentList, 0);
        assertEquals("gray", p.favoriteButton.getTag());
        heart(p, "red");
        assertTrue(storedFavorites().contains("Liputan Khusus"));
        heart(p, "gray");
        assertEquals("[]", storedFavorites());
        heart(p, "red");
        // Liputan Khusus stays a favourite. Berita Malam, opened from the category list, starts
        // gray and becomes the second favourite.
        p = tap(m, category(m, "MALAM").recyclerView, 0);
        assertEquals("gray", p.favoriteButton.getTag());
        heart(p, "red");
        assertTrue(storedFavorites().contains("Berita Malam"));
        MenuActivity m2 = start(MenuActivity.class, null);
        // The new menu reads both favourites at creation, in the order they were added.
        assertEquals(2, VideoDetailAdapter.favoriteVideos.size());
        m2.findViewById(R.id.tbfav).performClick();
        assertEquals("Berita Malam", ((TextView) row(MenuActivity.favoriteList, 1).findViewById(R.id.txtJudul)).getText().toString());
        p = tap(m2, MenuActivity.favoriteList, 1);
        plays(p, "berita-malam.mp4", "Berita Malam", "Rangkuman peristiwa hari ini");
        // Opened from the favourites list, the heart starts red.
        assertEquals("red", p.favoriteButton.getTag());
        heart(p, "gray");
        assertTrue(storedFavorites().contains("Liputan") && !storedFavorites().contains("Malam"));
    }

    @Test
    public void pickedFilePlaysAndBadUriKeepsSource() throws Exception {
        MenuActivity m = menu();
        PlayerActivity p = tap(m, m.recentList, 0);
        // An OK result with a file URI switches the source to the URI's path,
        // "/sdcard/Movies/clip.mp4".
        p.onActivityResult(129, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/Movies/clip.mp4")));
        assertEquals("/sdcard/Movies/clip.mp4", source(p));
        // An http URI is refused with a "Failed: " toast. A cancelled result with null data leaves
        // the source unchanged too.
        p.onActivityResult(129, Activity.RESULT_OK, new Intent().setData(Uri.parse("http://x/y")));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed: "));
        p.onActivityResult(129, Activity.RESULT_CANCELED, null);
        assertEquals("/sdcard/Movies/clip.mp4", source(p));
    }
}

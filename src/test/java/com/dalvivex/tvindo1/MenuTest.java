/*
 * Drives MenuActivity against the served feed. It covers list contents and request counts, offline
 * and failed-feed behaviour, tab switching with label colours, search narrowing, sharing, the exit
 * dialog and opening a more-link. Two helpers compress screen state into short strings, so each
 * check compares a single value.
 */
package com.dalvivex.tvindo1;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivex.tvindo1.ui.DetailCategoriAcitvity;
import com.dalvivex.tvindo1.ui.MenuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.video.adapter.SeriesAdapter;

public class MenuTest extends AppTest {
    /**
     * ARGB colours matched against label text: RED marks the selected tab's label, BLACK the
     * others.
     */
    static final int RED = 0xFFE74C3C, BLACK = 0xFF000000;

    /** Texts of the view `id` in every row of the list, comma-joined. */
    static String shown(RecyclerView list, int id) {
        // Each index goes through row, so every position must fit in the 2000-pixel layout. Each
        // text gets a trailing comma, so two category rows give "Berita,Olahraga,".
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            s.append(((TextView) row(list, i).findViewById(id)).getText()).append(',');
        return s.toString();
    }

    /** Which of recent, fav, more, search, privacy are visible ("1" visible) and label colours. */
    static String state(MenuActivity m) {
        // Five visibility digits in the order recent, fav, more, search, privacy, then one letter
        // each for the recent, fav and more labels; '?' means neither colour. For example,
        // "01000BRB" is the favourites list alone with only its label red.
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.recrecent, R.id.recfav, R.id.recmore, R.id.recCari, R.id.webpri})
            s.append(m.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0);
        for (TextView t : new TextView[]{m.recentLabel, m.favLabel, m.moreLabel})
            s.append(t.getCurrentTextColor() == RED ? 'R' : t.getCurrentTextColor() == BLACK ? 'B' : '?');
        return s.toString();
    }

    @Test
    public void feedFillsStripGridsAndSearchList() throws Exception {
        MenuActivity m = menu();
        assertEquals("Berita,Olahraga,", shown(m.categoryList, R.id.username));
        assertEquals("Liputan Khusus,Bulu Tangkis,Berita Malam,Sepak Bola Liga,Berita Pagi,",
                shown(m.recentList, R.id.txtJudul));
        assertEquals("Radio Indo,Film Indo,", shown(m.moreList, R.id.username));
        assertEquals("Liputan Khusus,Bulu Tangkis,Berita Malam,Sepak Bola Liga,Berita Pagi,",
                shown(m.searchList, R.id.txtJudul));
        // Exactly four requests, the ones menu() waits for. Any extra fetch would change this
        // count.
        assertEquals(4, server.requests.get());
        // A null entry appended to recentItems must still render, as a row with empty title text.
        m.recentItems.add(null);
        m.recentAdapter.notifyDataSetChanged();
        assertEquals("", ((TextView) row(m.recentList, 5).findViewById(R.id.txtJudul)).getText().toString());
    }

    @Test
    public void offlineRequestsNothingAndFailedFeedShowsToast() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) getInstrumentation().getTargetContext()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the menu makes no request, as the zero count below confirms. The
        // original NetworkInfo is kept so it can be restored later.
        shadowOf(cm).setActiveNetworkInfo(null);
        // currentItems is static, so it is cleared in case an earlier test filled it.
        SeriesAdapter.currentItems = null;
        MenuActivity off = start(MenuActivity.class, null);
        // A plain sleep is used instead of waitFor because the expected outcome is that nothing
        // happens. The 300 ms give any request time to show up.
        Thread.sleep(300);
        idle();
        assertEquals(0, server.requests.get());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, off.recentItems.size() + off.categoryItems.size() + off.moreItems.size());
        // Offline typing on both screens must leave the search list empty and the category adapter
        // never created.
        PlayerTest.type(off, "berita");
        DetailCategoriAcitvity offList = start(DetailCategoriAcitvity.class, null);
        PlayerTest.type(offList, "berita");
        idle();
        assertEquals(0, off.searchAdapter.getItemCount());
        assertNull(offList.adapter);

        shadowOf(cm).setActiveNetworkInfo(online);
        // missing.json fails, so all four menu requests fail, the error toast appears and every
        // list stays empty.
        MenuActivity.feedUrl = server.url("missing.json");
        MenuActivity m = start(MenuActivity.class, null);
        waitFor(() -> server.requests.get() == 4 && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error mohon periksa koneksi internet", ShadowToast.getTextOfLatestToast());
        assertTrue(m.recentItems.isEmpty() && m.categoryItems.isEmpty() && m.moreItems.isEmpty());
        // Waits until none of the shown dialogs is still on screen after the failures.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        start(DetailCategoriAcitvity.class, null);
        // The category screen adds exactly one request, the fifth, and its dialogs also close
        // after that request fails.
        waitFor(() -> server.requests.get() == 5 && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void tabsShowOneListAndMarkTheirLabel() throws Exception {
        MenuActivity m = menu();
        assertEquals("10000RBB", state(m));
        m.findViewById(R.id.tbfav).performClick();
        assertEquals("01000BRB", state(m));
        m.findViewById(R.id.tbmore).performClick();
        assertEquals("00100BBR", state(m));
        // Privacy opened over the more tab shows both the more list and webpri, and turns every
        // label black.
        shadowOf(m).clickMenuItem(R.id.menu_privacy);
        assertEquals("00101BBB", state(m));
        m.findViewById(R.id.tbrecent).performClick();
        assertEquals("10000RBB", state(m));
        m.findViewById(R.id.tbmore).performClick();
        shadowOf(m).clickMenuItem(R.id.menu_privacy);
        // Pausing and resuming with privacy open returns to the recent tab.
        getInstrumentation().callActivityOnPause(m);
        getInstrumentation().callActivityOnResume(m);
        assertEquals("10000RBB", state(m));
    }

    @Test
    public void searchNarrowsByTitleOrDescriptionAnyCase() throws Exception {
        MenuActivity m = menu();
        EditText e = m.findViewById(R.id.edt_search_text);
        e.setText("terbuka");
        waitFor(() -> m.searchAdapter.getItemCount() == 1);
        // Any query hides the tabbed lists and shows only the search list.
        assertEquals("00010", state(m).substring(0, 5));
        // Only one video matches "terbuka", and through its description, "Final turnamen TERBUKA",
        // not its title, so this checks both description matching and case folding.
        assertEquals("Bulu Tangkis,", shown(m.searchList, R.id.txtJudul));
        e.setText("berita");
        waitFor(() -> m.searchAdapter.getItemCount() == 2);
        assertEquals("Berita Malam,Berita Pagi,", shown(m.searchList, R.id.txtJudul));
        // No wait is used here: clearing the text restores the recent tab before the next
        // statement runs.
        e.setText("");
        assertEquals("10000", state(m).substring(0, 5));
    }

    @Test
    public void shareSendsTextWithStoreLink() throws Exception {
        MenuActivity m = menu();
        shadowOf(m).clickMenuItem(R.id.menu_share);
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("text/plain", i.getType());
        // Exact match: the shareit text, one space, then the store link.
        assertEquals(m.getString(R.string.shareit)
                + " https://play.google.com/store/apps/details?id=com.example.streamapp",
                i.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        MenuActivity m = menu();
        m.onBackPressed();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit App", ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The negative button closes the dialog and keeps the menu open. A second back followed by
        // the positive button finishes it.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing() || m.isFinishing());
        m.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(m.isFinishing());
    }

    @Test
    public void moreItemOpensItsLink() throws Exception {
        MenuActivity m = menu();
        m.findViewById(R.id.tbmore).performClick();
        // Row 1 is the second more entry, "Film Indo", whose link is checked below.
        row(m.moreList, 1).findViewById(R.id.linearLayout).performClick();
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://more.example/film", i.getDataString());
    }
}

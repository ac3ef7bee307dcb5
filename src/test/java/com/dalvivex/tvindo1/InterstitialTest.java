/*
 * Walks one path through the app: splash, start screen, menu, category list and player, then back
 * out. At each interstitial trigger it counts the "Interstitial ad displayed." log lines under the
 * listener's tag. With ads served, every trigger adds one line. With ads off, the expected count
 * is always zero, so the same walk also shows that navigation never waits on an ad.
 */
package com.dalvivex.tvindo1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivex.tvindo1.ui.AboutActivty;
import com.dalvivex.tvindo1.ui.DetailCategoriAcitvity;
import com.dalvivex.tvindo1.ui.MenuActivity;
import com.dalvivex.tvindo1.ui.PlayerActivity;
import com.dalvivex.tvindo1.ui.SplashActivity;
import com.dalvivex.tvindo1.ui.StartActivity;
import com.facebook.ads.AudienceNetworkAds;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class InterstitialTest extends AppTest {
    /**
     * Lines expected per trigger: 1 when ads are served, 0 otherwise. walk sets this before any
     * assertion.
     */
    int shownPerTrigger;

    /** Asserts how many interstitials the tag's listener has reported shown so far. */
    void shown(String tag, int n) {
        // Log counts are cumulative over the test, so n is the running total of triggers for that
        // tag, e.g. 3 after the third screen opened.
        assertEquals(n * shownPerTrigger, ShadowLog.getLogsForTag(tag).stream()
                .filter(l -> l.msg.equals("Interstitial ad displayed.")).count());
    }

    static Activity opens(Activity a, View v, Class<?> to) throws Exception {
        v.performClick();
        Activity n = next(a);
        assertEquals(to, n.getClass());
        return n;
    }

    static View pic(RecyclerView l) {
        return row(l, 0).findViewById(R.id.gbrvideo);
    }

    void walk(boolean served) throws Exception {
        AudienceNetworkAds.serveAdsForTests = served;
        shownPerTrigger = served ? 1 : 0;
        SplashActivity s = start(SplashActivity.class, null);
        // The splash logs under TEST1234. Every later screen shares TEST123, so the two totals are
        // counted separately.
        waitFor(() -> SplashActivity.interstitialAd != null);
        idle();
        // The five-second advance lets the splash show its ad and start the next screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        shown("TEST1234", 1);
        Activity st = next(s);
        assertEquals(StartActivity.class, st.getClass());
        opens(st, st.findViewById(R.id.btnGuide), MenuActivity.class);
        shown("TEST123", 1);
        st = start(StartActivity.class, null);
        opens(st, st.findViewById(R.id.btnMore), AboutActivty.class);
        shown("TEST123", 2);
        MenuActivity m = menu();
        DetailCategoriAcitvity d = (DetailCategoriAcitvity) opens(m, pic(m.categoryList), DetailCategoriAcitvity.class);
        shown("TEST123", 3);
        waitFor(() -> d.adapter != null);
        // Rebuilding the menu adds nothing to the count; only the tap that follows does.
        m = menu();
        opens(d, pic(d.recyclerView), PlayerActivity.class);
        shown("TEST123", 4);
        m = menu();
        Activity p = opens(m, pic(m.recentList), PlayerActivity.class);
        shown("TEST123", 5);
        // Back on the player, then back on the category list, each add one display, and both
        // screens still finish.
        p.onBackPressed();
        shown("TEST123", 6);
        d.onBackPressed();
        shown("TEST123", 7);
        assertTrue(p.isFinishing() && d.isFinishing());
    }

    @Test
    public void servedAdShowsAtEachTrigger() throws Exception {
        walk(true);
    }

    @Test
    public void noAdStillNavigates() throws Exception {
        walk(false);
    }
}

/*
 * Abstract base for the app's Robolectric tests. Before each test it starts a fresh FeedServer and
 * redirects both URLs to it. It also turns served ads off and resets SplashActivity's static
 * fields, so that values stored by an earlier test in the same process cannot carry over. After
 * each test it stops the server. The static helpers build on one another: start builds and idles
 * an activity, next opens whatever an activity launched, waitFor polls, and menu, category and row
 * use these to reach a loaded menu, a category list or a laid-out row.
 */
package com.dalvivex.tvindo1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivex.tvindo1.ui.DetailCategoriAcitvity;
import com.dalvivex.tvindo1.ui.MenuActivity;
import com.dalvivex.tvindo1.ui.SplashActivity;
import com.facebook.ads.AudienceNetworkAds;
import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.FetchAdsTask;

/**
 * Does the host's part for the app's tests: the feed stand-in behind the URL settings, Picasso's
 * provider, the app's static config back at its initial values, and helpers to run the looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Created anew for each test. Its requests counter is what tests read to count fetches.
     */
    protected FeedServer server;

    @Before
    public void setUpHost() throws Exception {
        server = new FeedServer();
        MenuActivity.feedUrl = server.url("tv1.json");
        FetchAdsTask.configUrl = server.url("ads.json");
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Tests that need served ads switch this back on themselves, as InterstitialTest does.
        AudienceNetworkAds.serveAdsForTests = false;
        // These static fields keep whatever the splash stored, so each one is set back here before
        // every test.
        SplashActivity.bannerId = "appid";
        SplashActivity.interstitialId = "banner";
        SplashActivity.updateKey = "update";
        SplashActivity.linkKey = "link";
        SplashActivity.rateMessage = "rate";
        SplashActivity.rateKey = "rate";
        SplashActivity.backupAdsFlag = "banner";
        // The splash tests wait for this to become non-null to know the config step has finished.
        SplashActivity.interstitialAd = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while background threads finish. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 25 ms, about ten seconds, before the assertion reports a timeout.
        // Each sleep lets worker threads progress, and each idle delivers the results they posted
        // to the main looper.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible. The
        // idle afterwards runs the callbacks those steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that the activity started last, as Android would. */
    protected static Activity next(Activity from) throws ClassNotFoundException {
        // Precondition: from must have started an activity, or intent is null.
        // getNextStartedActivity also removes that intent from the queue, so a second call returns
        // the activity started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** MenuActivity with all four feed requests answered. */
    protected static MenuActivity menu() throws InterruptedException {
        MenuActivity menu = start(MenuActivity.class, null);
        // The menu counts as ready when the more, category and recent adapters exist and the
        // search list holds all five videos of the feed.
        waitFor(() -> menu.moreAdapter != null && menu.categoryAdapter != null
                && menu.recentAdapter != null && menu.searchItems.size() == 5);
        return menu;
    }

    /** Taps the category's picture in the menu's strip and opens its list once the feed is read. */
    protected static DetailCategoriAcitvity category(MenuActivity menu, int position) throws Exception {
        row(menu.categoryList, position).findViewById(R.id.gbrvideo).performClick();
        DetailCategoriAcitvity list = (DetailCategoriAcitvity) next(menu);
        // A non-null adapter marks that the category's own feed request has been answered.
        waitFor(() -> list.adapter != null);
        return list;
    }

    /** The row at the position, after the list has been measured and laid out. */
    protected static View row(RecyclerView list, int position) {
        // RecyclerView creates view holders only during layout. Without this 480 by 2000 pixel
        // measure and layout, findViewHolderForAdapterPosition returns null. The requested
        // position must fall within the 2000-pixel height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

/*
 * Robolectric run that launches SplashActivity with a launcher intent. It then waits for the
 * splash to create its interstitial and for its five-second delay to pass. Next it builds
 * whichever activity the splash started and prints that screen's visible views with their ids and
 * texts, plus any alert dialog still showing. The feed and ads URLs point at a local FeedServer
 * and must be set before the splash is built, so that its requests reach that server.
 */
package com.dalvivex.tvindo1;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvivex.tvindo1.ui.MenuActivity;
import com.dalvivex.tvindo1.ui.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.FetchAdsTask;

/**
 * Starts the app as Android's launcher would, with Robolectric as the host and the feed stand-in
 * serving the config, and prints the screen in front after the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        FeedServer server = new FeedServer();
        MenuActivity.feedUrl = server.url("tv1.json");
        FetchAdsTask.configUrl = server.url("ads.json");
        // Creates Picasso's content provider so that image loading in the app's screens has it
        // available under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Polls up to 100 times at 50 ms, about five seconds. Each sleep lets the background
        // config fetch progress, and each idle delivers what it posted. The loop stops early once
        // the interstitial exists.
        for (int i = 0; i < 100 && SplashActivity.interstitialAd == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // Advancing the paused looper clock by five seconds runs the splash's delayed start of the
        // next screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is read from the intent the splash started, so the run follows whichever
        // screen the splash chose.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity front = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(getMainLooper()).idle();
        System.out.println("Screen in front: " + screen.getSimpleName());
        print(front.findViewById(android.R.id.content), front);
        // Only the most recent dialog is checked, and it is printed only if it is a framework
        // AlertDialog that is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage());
        }
        server.stop();
    }

    /**
     * Depth-first walk. A view that is not VISIBLE ends the walk for its whole subtree. A view
     * with an id prints its resource entry name, its class and, for a TextView, its quoted text. A
     * view without an id prints nothing, but its children are still visited.
     */
    private static void print(View view, Activity activity) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() != View.NO_ID) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println("  " + activity.getResources().getResourceEntryName(view.getId()) + " (" + view.getClass().getSimpleName() + ")" + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }
}

/*
 * Drives StartActivity under Robolectric through its ad banner choice, its update redirect, its
 * rate dialog and rate button, and its share, guide, about and privacy buttons. Each case is
 * chosen by static SplashActivity fields set before startScreen() builds the activity. What a step
 * launches is read from Robolectric's record of started activities, and dialogs are reached
 * through ShadowAlertDialog.
 */
package com.dalvivex.tvindo1;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.dalvivex.tvindo1.ui.AboutActivty;
import com.dalvivex.tvindo1.ui.MenuActivity;
import com.dalvivex.tvindo1.ui.PrivacyActivty;
import com.dalvivex.tvindo1.ui.SplashActivity;
import com.dalvivex.tvindo1.ui.StartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppTest {
    /**
     * WEB is the browser store page used when no market app resolves; it uses http, while the
     * share text below is checked for https.
     */
    static final String PACKAGE = "com.dalvivex.tvindo1", WEB = "http://play.google.com/store/apps/details?id=" + PACKAGE;

    static StartActivity startScreen() {
        return start(StartActivity.class, null);
    }

    /**
     * Robolectric removes the intent it returns, so each started activity is read once; null means
     * nothing was started.
     */
    static Intent nextIntent(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
        return nextIntent(a);
    }

    /**
     * Unlike click, this hands the started screen to next and returns that Activity, which callers
     * cast to the screen they expect.
     */
    static Activity open(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        return next(a);
    }

    /**
     * Presses one button of the latest AlertDialog, requires the dialog to be closed for either
     * button, and gives the started intent or null.
     */
    static Intent rate(StartActivity a, int which) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(which).performClick();
        idle();
        assertFalse(d.isShowing());
        return nextIntent(a);
    }

    /**
     * For example, flag "on" expects startAppBanner VISIBLE and banner_container GONE.
     */
    static void shown(StartActivity a, int bar, int box) {
        assertEquals(bar, a.findViewById(R.id.startAppBanner).getVisibility());
        assertEquals(box, a.findViewById(R.id.banner_container).getVisibility());
    }

    @Test
    public void failedBannerSwitchesToStartAppOnlyWhenFlagOn() {
        // No test here sets serveAdsForTests, so the Audience Network banner load fails and the
        // flag alone decides whether StartApp's banner takes over.
        SplashActivity.backupAdsFlag = "on";
        shown(startScreen(), View.VISIBLE, View.GONE);
        SplashActivity.backupAdsFlag = "off";
        shown(startScreen(), View.GONE, View.VISIBLE);
    }

    @Test
    public void updateOpensLinkAndFinishes() {
        SplashActivity.updateKey = "on";
        SplashActivity.linkKey = "https://example.org/new";
        // The redirect happens during start, with no click: the link opens in an ACTION_VIEW
        // intent and the screen finishes.
        StartActivity a = startScreen();
        Intent i = nextIntent(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.parse("https://example.org/new"), i.getData());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateDialogAndButtonOpenMarket() {
        SplashActivity.rateKey = "on";
        SplashActivity.rateMessage = "Beri bintang";
        StartActivity a = startScreen();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("Beri bintang", shadowOf(d).getMessage().toString());
        Uri m = Uri.parse("market://details?id=" + PACKAGE);
        Intent i = rate(a, BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(m, i.getData());
        // rate already took the dialog's intent, so this one comes from the rate button alone;
        // both use the market URI.
        assertEquals(m, click(a, R.id.btnRate).getData());
        // Reopened because rate required it closed; the negative button then starts nothing.
        d.show();
        assertNull(rate(a, BUTTON_NEGATIVE));
    }

    @Test
    public void rateFallsBackToWebStoreWithoutMarketApp() {
        SplashActivity.rateKey = "on";
        // With activity checks on, Robolectric throws ActivityNotFoundException for intents that
        // nothing resolves. Only the WEB intent gets a resolver, so the market link fails and both
        // the dialog and the button fall back to WEB.
        shadowOf(getApplication()).checkActivities(true);
        ResolveInfo r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.packageName = r.activityInfo.name = "browser";
        shadowOf(getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), r);
        StartActivity a = startScreen();
        assertEquals(Uri.parse(WEB), rate(a, BUTTON_POSITIVE).getData());
        assertEquals(Uri.parse(WEB), click(a, R.id.btnRate).getData());
    }

    @Test
    public void startButtonsShareAndOpenScreens() throws Exception {
        StartActivity a = startScreen();
        Intent c = click(a, R.id.btnShare);
        // Share goes through a chooser that wraps an ACTION_SEND whose text carries the store
        // link.
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, s.getAction());
        assertTrue(s.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + PACKAGE));
        assertEquals(MenuActivity.class.getName(), click(a, R.id.btnGuide).getComponent().getClassName());
        AboutActivty ab = (AboutActivty) open(a, R.id.btnMore);
        // R.string.about names a file: URL under the app's assets, which the about web view loads.
        assertEquals(ab.getString(R.string.about), shadowOf(ab.webView).getLastLoadedUrl());
        assertTrue(shadowOf(ab.webView).getLastLoadedUrl().startsWith("file:///android_asset/"));
        PrivacyActivty p = (PrivacyActivty) open(a, R.id.btnPrivacy);
        WebView w = p.webView;
        assertEquals(p.getString(R.string.privacy), shadowOf(w).getLastLoadedUrl());
        // Outside links are taken over (true) and opened by a new ACTION_VIEW intent; asset links
        // return false, so the web view loads them itself and nothing is started.
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "https://example.org/p"));
        Intent v = nextIntent(p);
        assertEquals(Intent.ACTION_VIEW, v.getAction());
        assertEquals(Uri.parse("https://example.org/p"), v.getData());
        assertFalse(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "file:///android_asset/dmca.html"));
        assertNull(nextIntent(p));
    }
}

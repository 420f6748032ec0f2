/*
 * Tests the real launch path. The launcher intent must resolve to Splashscreen, which must hand
 * over to the home screen whether or not the server from AdServer.start is running. The tests then
 * check the feed lists and what the home screen builds from them: the grid of promoted apps, the
 * top banner, the overlay with the back key, and a second interstitial request.
 */
package com.cymenex.musiceditor.mp3editor.songcutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adserver.AdServer;
import audiocutter.videocutter.topaudiovideotrimmer.R;

import com.cymenex.musiceditor.mp3editor.songcutter.Commonclasses.AppGlobals;
import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SplashscreenTest {

    /**
     * Started only when a test asks for it, and stopped after each test.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Waits, running the main thread's work, until the condition holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds with 10 ms sleeps give roughly ten seconds before the test fails.
        for (int tries = 0; tries < 1000; tries++) {
            // Idling the main looper runs what the worker posted with runOnUiThread, such as
            // filling the lists and starting the home screen.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Starts the app from its launcher, with the stand-in ad server up, and returns the home screen. */
    @SuppressWarnings("unchecked")
    private HomeScreenAudio start(boolean serverUp) throws Exception {
        if (serverUp) {
            server = AdServer.start();
        }
        Context context = RuntimeEnvironment.getApplication();
        // Launching through the package's launch intent checks the manifest's launcher entry as
        // well as the activity itself.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        assertEquals(Splashscreen.class, launcher);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent[] home = new Intent[1];
        // The splash starts the home screen only after the worker's fetch ends, so the test polls;
        // the one-element array lets the lambda keep the intent.
        await(() -> (home[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertTrue(splash.isFinishing());
        // The home screen is built from the exact intent that the splash started.
        return Robolectric.buildActivity(HomeScreenAudio.class, home[0]).setup().get();
    }

    private static Uri opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    @Test
    public void launcherOpensHomeWithThePromotedApps() throws Exception {
        start(true);
        // The server's feed holds three apps and two overlay entries, with "Video Cutter" first,
        // and the three parallel lists must have equal length.
        assertEquals(3, Splashscreen.adNames.size());
        assertEquals(3, Splashscreen.adImages.size());
        assertEquals(3, Splashscreen.adLinks.size());
        assertEquals(2, Splashscreen.interAds.size());
        assertEquals("Video Cutter", Splashscreen.adNames.get(0));
    }

    @Test
    public void homeOpensWithoutPromotionsWhenTheServerIsDown() throws Exception {
        HomeScreenAudio home = start(false);
        // With no server the fetch fails, the lists stay empty, and the home screen hides both the
        // banner and the overlay.
        assertTrue(Splashscreen.adNames.isEmpty());
        assertEquals(View.GONE, home.findViewById(R.id.lineartopAd).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.interAdFrame).getVisibility());
    }

    @Test
    public void gridHasACardPerPromotedAppOpeningItsLink() throws Exception {
        HomeScreenAudio home = start(true);
        RecyclerView grid = home.findViewById(R.id.recyler_grid_ads);
        // The cards exist only after a layout pass, so the test waits until all three are present;
        // each icon then also loads in the background.
        await(() -> grid.getChildCount() == 3);
        for (int k = 0; k < 3; k++) {
            View card = grid.findViewHolderForAdapterPosition(k).itemView;
            assertEquals(Splashscreen.adNames.get(k),
                    ((TextView) card.findViewById(R.id.appname_gridview_ads)).getText().toString());
            ImageView icon = card.findViewById(R.id.android_gridview_image_ads);
            await(() -> icon.getDrawable() != null);
            // Card k shows name k and opens link k, so the lists' shared index ties each card to
            // its app.
            card.performClick();
            assertEquals(Uri.parse(Splashscreen.adLinks.get(k)), opened(home));
        }
    }

    @Test
    public void topBannerShowsTheFirstAppAndOpensItsLink() throws Exception {
        HomeScreenAudio home = start(true);
        View banner = home.findViewById(R.id.lineartopAd);
        // The banner shows app 0's name and icon and opens its link.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Video Cutter", ((TextView) home.findViewById(R.id.topadname)).getText().toString());
        await(() -> ((ImageView) home.findViewById(R.id.topadicon)).getDrawable() != null);
        banner.performClick();
        assertEquals(Uri.parse(Splashscreen.adLinks.get(0)), opened(home));
    }

    @Test
    public void overlayShowsTheFirstAppNotInstalledAndHides() throws Exception {
        // The package installed here belongs to the first overlay entry, so the overlay shows the
        // second entry, whose url the click opens.
        PackageInfo first = new PackageInfo();
        first.packageName = "com.example.videocutter";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(first);
        HomeScreenAudio home = start(true);
        View overlay = home.findViewById(R.id.interAdFrame);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The overlay image becomes visible only once it has loaded, so the test waits for it.
        await(() -> home.findViewById(R.id.Interimage).getVisibility() == View.VISIBLE);
        overlay.performClick();
        assertEquals(Uri.parse(Splashscreen.interAds.get(1).get("url")), opened(home));
        assertEquals(View.GONE, overlay.getVisibility());

        // The close button hides a showing overlay, and so does the back key below.
        overlay.setVisibility(View.VISIBLE);
        home.findViewById(R.id.interclose).performClick();
        assertEquals(View.GONE, overlay.getVisibility());

        overlay.setVisibility(View.VISIBLE);
        // While the overlay shows, back only hides it; a second back finishes the screen.
        home.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeRequestsANewInterstitialWhenThePreloadedOneIsNotLoaded() throws Exception {
        start(true);
        // The interstitial can't load in this environment, so the home screen requests one again,
        // which gives two "Starting ad request." logs under the Ads tag.
        assertFalse("no ad network is reached here", AppGlobals.interstitial.isLoaded());
        long requests = ShadowLog.getLogsForTag("Ads").stream()
                .filter(log -> log.msg.equals("Starting ad request.")).count();
        assertEquals("the splash screen's request and the home screen's", 2, requests);
    }
}

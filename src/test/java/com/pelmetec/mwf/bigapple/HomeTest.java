/*
 * Tests HomeActivity against a local HTTPS promo server and the shared test watch. It covers the
 * promoted apps list, the footer on a failed call or with no network, install, and the social
 * link. Any test that starts a server stops it afterwards, so port 443 is free for the next one.
 */
package com.pelmetec.mwf.bigapple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmetec.mwf.bigapple.activity.HelpActivity;
import com.pelmetec.mwf.bigapple.activity.HomeActivity;
import com.sun.net.httpserver.HttpsServer;

import core.AppPrefs;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import promoserver.PromoServer;

public class HomeTest extends AppTestBase {
  private HttpsServer server;

  @After
  public void stopServer() {
    if (server != null) {
      // A delay of 0 closes the server without waiting for open exchanges.
      server.stop(0);
    }
  }

  private static HomeActivity home() {
    return Robolectric.buildActivity(HomeActivity.class).setup().get();
  }

  @Test
  public void showsServedAppsThatOpenOnTheWatch() throws Exception {
    server = PromoServer.start();
    WATCH.connect("watch-1");
    HomeActivity home = home();
    ViewGroup apps = home.findViewById(R.id.apps_pane);
    // The list loads off the main thread, so waitFor idles the looper until both served apps
    // appear as rows.
    waitFor(() -> apps.getChildCount() == 2);
    TextView first = (TextView) apps.getChildAt(0);

    assertEquals("Red Watch Face", first.getText().toString());
    // Index 1 of getCompoundDrawables is the top drawable, present once the icon thread has
    // decoded the image.
    waitFor(() -> first.getCompoundDrawables()[1] != null);
    first.performClick();
    waitFor(() -> WATCH.opened.containsKey("watch-1"));
    // The store page opens on the connected node rather than on the phone, recorded as a list of
    // URIs per node id.
    assertEquals(List.of("market://details?id=com.pelmetec.mwf.red"), WATCH.opened.get("watch-1"));
  }

  @Test
  public void failedCallShowsFooterUntilTheRefreshLoadsTheApps() throws Exception {
    HomeActivity home = home();
    // No server is running yet, so the call fails and the footer fades in.
    waitFor(() -> home.findViewById(R.id.footer_lyt).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, home.findViewById(R.id.apps_pane).getVisibility());

    server = PromoServer.start();
    // 6000 ms of looper time lets the delayed refresh fire, and it requests the apps again now
    // that the server answers.
    idleFor(6000);
    waitFor(() -> ((ViewGroup) home.findViewById(R.id.apps_pane)).getChildCount() == 2);
    assertEquals(View.VISIBLE, home.findViewById(R.id.apps_pane).getVisibility());
    assertEquals(View.GONE, home.findViewById(R.id.footer_lyt).getVisibility());
  }

  @Test
  public void noNetworkShowsFooter() {
    // A null active network shows the footer straight away, with no waiting.
    shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    HomeActivity home = home();
    assertEquals(View.GONE, home.findViewById(R.id.apps_pane).getVisibility());
    assertEquals(View.VISIBLE, home.findViewById(R.id.footer_lyt).getVisibility());
  }

  @Test
  public void installOpensStorePageOnTheWatchThenTheApplyGuide() throws Exception {
    WATCH.connect("watch-1");
    HomeActivity home = home();
    // Thread count taken before the clicks; the later check allows at most one extra thread for
    // two installs.
    int threads = Thread.activeCount();
    home.findViewById(R.id.install_btn).performClick();
    home.findViewById(R.id.install_btn).performClick();

    waitFor(() -> WATCH.opened.containsKey("watch-1") && WATCH.opened.get("watch-1").size() == 2);
    assertEquals("market://details?id=" + PACKAGE, WATCH.opened.get("watch-1").get(1));
    assertTrue(Thread.activeCount() < threads + 2);
    // The guide opened after install carries isApplyLaunch set to true.
    assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("isApplyLaunch", false));
  }

  @Test
  public void installWithoutWatchOpensNothingThereAndGoesOn() {
    HomeActivity home = home();
    home.findViewById(R.id.install_btn).performClick();
    assertEquals(HelpActivity.class.getName(), started(home));
    // Without a connected node nothing is opened on the watch, yet the guide still starts.
    assertTrue(WATCH.opened.isEmpty());
  }

  @Test
  public void installOnceHelpIsOffOnlyToasts() {
    WATCH.connect("watch-1");
    new AppPrefs(RuntimeEnvironment.getApplication()).setBoolean("DONT_SHOW_HELP", true);
    HomeActivity home = home();
    home.findViewById(R.id.install_btn).performClick();
    assertEquals(home.getString(R.string.find_on_watch_apply_toast),
        ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(home).getNextStartedActivity());
  }

  @Test
  public void followUsOpensTheSocialPage() {
    HomeActivity home = home();
    ViewGroup pane = home.findViewById(R.id.home_pane);
    // The follow link is the last child of home_pane.
    pane.getChildAt(pane.getChildCount() - 1).performClick();
    Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, page.getAction());
    assertEquals("https://www.mwf.example/social/instagram", page.getDataString());
  }
}

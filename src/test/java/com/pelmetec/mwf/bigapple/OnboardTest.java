/*
 * Tests onboarding, which waits for the app to appear on the watch before it shows its final step.
 * The heading moves from FIRST to "All set!" either through a change on the watch or through the
 * delayed refresh.
 */
package com.pelmetec.mwf.bigapple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.pelmetec.mwf.bigapple.activity.HelpActivity;
import com.pelmetec.mwf.bigapple.activity.HomeActivity;
import com.pelmetec.mwf.bigapple.activity.OnboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OnboardTest extends AppTestBase {
  private static final String FIRST = "Install the watch face on your watch";

  private static String heading(Activity act) {
    return ((TextView) act.findViewById(R.id.head_text)).getText().toString();
  }

  @Test
  public void launcherOpensOnboardingWhichWaitsForTheWatch() throws Exception {
    Activity act = launch();
    assertTrue(act instanceof OnboardActivity);

    // A node without the package keeps onboarding on the first step.
    WATCH.connect("watch-1");
    assertEquals(FIRST, heading(act));
    act.findViewById(R.id.show_steps_link).performClick();
    assertEquals(HelpActivity.class.getName(), started(act));
    // Listing PACKAGE on the node moves the heading to the final step without any idling.
    WATCH.connect("watch-1", PACKAGE);
    assertEquals("All set!", heading(act));
  }

  @Test
  public void appOnTheWatchShowsFinalStepThatOpensHome() {
    WATCH.connect("watch-1", PACKAGE);
    OnboardActivity act = Robolectric.buildActivity(OnboardActivity.class).setup().get();
    assertEquals("All set!", heading(act));
    // On the final step the steps link starts nothing.
    act.findViewById(R.id.show_steps_link).performClick();
    assertNull(shadowOf(act).getNextStartedActivity());
    act.findViewById(R.id.notification_button).performClick();
    assertEquals(HomeActivity.class.getName(), started(act));
    assertTrue(act.isFinishing());
  }

  @Test
  public void stepRefreshAsksTheWatchAgain() {
    OnboardActivity act = Robolectric.buildActivity(OnboardActivity.class).setup().get();
    // With the listeners cleared, only the delayed refresh is left, so the heading stays on FIRST
    // until 6000 ms of looper time pass.
    WATCH.listeners.clear();
    WATCH.connect("watch-1", PACKAGE);
    assertEquals(FIRST, heading(act));
    idleFor(6000);
    assertEquals("All set!", heading(act));
  }
}

/*
 * Tests the help guide in both of its modes and each answer of the feedback flow. Stored flags are
 * read through AppPrefs on the same application the activities use. Robolectric's setup runs each
 * activity up to resume before any click.
 */
package com.pelmetec.mwf.bigapple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelmetec.mwf.bigapple.activity.FeedbackActivity;
import com.pelmetec.mwf.bigapple.activity.HelpActivity;
import com.pelmetec.mwf.bigapple.activity.HomeActivity;

import core.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GuideFeedbackTest extends AppTestBase {
  private final AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());

  /**
   * isApplyLaunch picks the mode: false gives the general guide, true the one opened after
   * install.
   */
  private static HelpActivity guide(boolean applyLaunch) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
        .putExtra("isApplyLaunch", applyLaunch);
    return Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
  }

  private static String text(Activity act) {
    return ((TextView) act.findViewById(R.id.intr_text)).getText().toString();
  }

  private static FeedbackActivity feedback() {
    return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
  }

  private static void click(Activity act, int id) {
    act.findViewById(id).performClick();
  }

  private static int shown(Activity act, int id) {
    return act.findViewById(id).getVisibility();
  }

  @Test
  public void generalGuideHasAllSectionsAndNoContinue() {
    HelpActivity help = guide(false);
    // The general guide lists every section and hides Continue, so only Back closes it.
    assertTrue(text(help).startsWith("Install on Watch") && text(help).contains("Phone App"));
    assertEquals(View.GONE, shown(help, R.id.cont_btn));
    click(help, R.id.instr_back);
    assertTrue(help.isFinishing());
  }

  @Test
  public void applyGuideContinueStopsTheGuide() {
    HelpActivity help = guide(true);
    assertTrue(text(help).startsWith("Continue on Watch") && !text(help).contains("Phone App"));
    click(help, R.id.cont_btn);
    // Reads the same prefs file as the app, so it sees the listener's write.
    assertTrue(prefs.getBoolean("DONT_SHOW_HELP"));
    assertTrue(help.isFinishing());
  }

  @Test
  public void likeThenRateOpensTheStoreAndEndsTheFlow() {
    FeedbackActivity act = feedback();
    click(act, R.id.yes_like);
    // Checked without idling: liking swaps the prompt for the rating layout at once.
    assertEquals(View.GONE, shown(act, R.id.prompt_layout));
    assertEquals(View.VISIBLE, shown(act, R.id.rating_layout));
    click(act, R.id.go_rate);
    assertEquals("market://details?id=" + PACKAGE,
        shadowOf(act).getNextStartedActivity().getDataString());
    assertTrue(act.isFinishing());
    // After rating, a new feedback screen finishes straight away.
    assertTrue(feedback().isFinishing());
  }

  @Test
  public void likeThenNotNowAsksToRateNextTime() {
    FeedbackActivity act = feedback();
    click(act, R.id.yes_like);
    click(act, R.id.no_rate);
    assertTrue(act.isFinishing());
    FeedbackActivity again = feedback();
    // Nothing is stored for the rating, so the next visit reopens at the rating layout.
    assertFalse(again.isFinishing());
    assertEquals(View.VISIBLE, shown(again, R.id.rating_layout));
  }

  @Test
  public void dislikeThanksAndHomeHidesTheFeedbackButton() {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    click(home, R.id.feedback);
    assertEquals(FeedbackActivity.class.getName(), started(home));
    FeedbackActivity act = feedback();
    click(act, R.id.no_dislike);
    // hideAnimated fades over 300 ms, and advancing 500 ms lets its end action set GONE.
    idleFor(500);
    assertEquals(View.GONE, shown(act, R.id.prompt_layout));
    assertEquals(View.VISIBLE, shown(act, R.id.feedback_layout));

    // Hands HomeActivity the feedback screen's result, request code 1 with RESULT_OK, after which
    // the feedback button must be hidden.
    home.onActivityResult(1, Activity.RESULT_OK, null);
    idleFor(500);
    assertEquals(View.GONE, shown(home, R.id.feedback));
    // With an answer stored, a later feedback screen closes itself at once.
    assertTrue(feedback().isFinishing());
  }
}

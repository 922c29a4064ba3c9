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

  private static HelpActivity guide(boolean applyLaunch) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
        .putExtra("isApplyLaunch", applyLaunch);
    return Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
  }

  private static FeedbackActivity feedback() {
    return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
  }

  private static int shown(Activity act, int id) {
    return act.findViewById(id).getVisibility();
  }

  @Test
  public void generalGuideHasAllSectionsAndNoContinue() {
    HelpActivity help = guide(false);
    String text = ((TextView) help.findViewById(R.id.intr_text)).getText().toString();
    assertTrue(text.startsWith("Install on Watch") && text.contains("Phone App"));
    assertEquals(View.GONE, shown(help, R.id.cont_btn));
    help.findViewById(R.id.instr_back).performClick();
    assertTrue(help.isFinishing());
    assertFalse(prefs.getBoolean("DONT_SHOW_HELP"));
  }

  @Test
  public void applyGuideContinueStopsTheGuide() {
    HelpActivity help = guide(true);
    String text = ((TextView) help.findViewById(R.id.intr_text)).getText().toString();
    assertTrue(text.startsWith("Continue on Watch") && !text.contains("Phone App"));
    help.findViewById(R.id.cont_btn).performClick();
    assertTrue(prefs.getBoolean("DONT_SHOW_HELP"));
    assertTrue(help.isFinishing());
  }

  @Test
  public void likeThenRateOpensTheStoreAndEndsTheFlow() {
    FeedbackActivity act = feedback();
    assertEquals(View.GONE, shown(act, R.id.rating_layout));
    act.findViewById(R.id.yes_like).performClick();
    assertEquals(View.VISIBLE, shown(act, R.id.rating_layout));
    assertEquals(View.GONE, shown(act, R.id.prompt_layout));
    act.findViewById(R.id.go_rate).performClick();

    Intent store = shadowOf(act).getNextStartedActivity();
    assertEquals("market://details?id=" + PACKAGE, store.getDataString());
    assertTrue(act.isFinishing());
    assertTrue(feedback().isFinishing());
  }

  @Test
  public void likeThenNotNowAsksToRateNextTime() {
    FeedbackActivity act = feedback();
    act.findViewById(R.id.yes_like).performClick();
    act.findViewById(R.id.no_rate).performClick();
    assertTrue(act.isFinishing());
    assertFalse(prefs.getBoolean("RATING_STATUS"));

    FeedbackActivity again = feedback();
    assertFalse(again.isFinishing());
    assertEquals(View.VISIBLE, shown(again, R.id.rating_layout));
  }

  @Test
  public void dislikeThanksAndHomeHidesTheFeedbackButton() {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    assertEquals(View.VISIBLE, shown(home, R.id.feedback));
    home.findViewById(R.id.feedback).performClick();
    assertEquals(FeedbackActivity.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());

    FeedbackActivity act = feedback();
    act.findViewById(R.id.no_dislike).performClick();
    idleFor(500);
    assertEquals(View.GONE, shown(act, R.id.prompt_layout));
    assertEquals(View.VISIBLE, shown(act, R.id.feedback_layout));
    assertTrue(prefs.getBoolean("IS_FEEDBACK_SHOWN"));

    home.onActivityResult(1, Activity.RESULT_OK, null);
    idleFor(500);
    assertEquals(View.GONE, shown(home, R.id.feedback));
    assertTrue(feedback().isFinishing());
  }
}

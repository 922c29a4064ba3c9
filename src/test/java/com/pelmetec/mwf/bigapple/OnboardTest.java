package com.pelmetec.mwf.bigapple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.pelmetec.mwf.bigapple.activity.HelpActivity;
import com.pelmetec.mwf.bigapple.activity.HomeActivity;
import com.pelmetec.mwf.bigapple.activity.OnboardActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OnboardTest extends AppTestBase {

  private static String heading(Activity act) {
    return ((TextView) act.findViewById(R.id.head_text)).getText().toString();
  }

  @Test
  public void launcherOpensOnboardingWhichWaitsForTheWatch() throws Exception {
    List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(new Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE), 0);
    Class<? extends Activity> launcher =
        Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
    Activity act = Robolectric.buildActivity(launcher).setup().get();

    assertTrue(act instanceof OnboardActivity);
    WATCH.connect("watch-1");
    assertEquals("Install the watch face on your watch", heading(act));
    act.findViewById(R.id.show_steps_link).performClick();
    assertEquals(HelpActivity.class.getName(),
        shadowOf(act).getNextStartedActivity().getComponent().getClassName());

    WATCH.connect("watch-1", PACKAGE);
    assertEquals(act.getString(R.string.step_final_heading), heading(act));
  }

  @Test
  public void appOnTheWatchShowsFinalStepThatOpensHome() {
    WATCH.connect("watch-1", PACKAGE);
    OnboardActivity act = Robolectric.buildActivity(OnboardActivity.class).setup().get();

    assertEquals(act.getString(R.string.step_final_heading), heading(act));
    assertEquals(View.VISIBLE, act.findViewById(R.id.step_final_view).getVisibility());
    act.findViewById(R.id.show_steps_link).performClick();
    assertEquals(null, shadowOf(act).getNextStartedActivity());
    act.findViewById(R.id.notification_button).performClick();
    assertEquals(HomeActivity.class.getName(),
        shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    assertTrue(act.isFinishing());
  }

  @Test
  public void stepRefreshAsksTheWatchAgain() {
    OnboardActivity act = Robolectric.buildActivity(OnboardActivity.class).setup().get();
    WATCH.listeners.clear();
    WATCH.connect("watch-1", PACKAGE);
    assertFalse(act.getString(R.string.step_final_heading).equals(heading(act)));

    idleFor(6000);
    assertEquals(act.getString(R.string.step_final_heading), heading(act));
  }
}

/*
 * Shared base of the Robolectric tests, each of which starts with the watch disconnected. Its
 * helpers drive the main looper, launch the app as the launcher would and read which activity a
 * screen started.
 */
package com.pelmetec.mwf.bigapple;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wearable.WearableApi;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  protected static final String PACKAGE = "com.pelmetec.mwf.bigapple";
  protected static final WearableApi WATCH = WearableApi.API;

  @Before
  public void disconnectWatch() {
    // WATCH is one static instance shared by all tests, so its nodes, opened pages and listeners
    // are cleared before each test to keep state from leaking between tests.
    WATCH.nodes.clear();
    WATCH.opened.clear();
    WATCH.listeners.clear();
  }

  /** Runs the main thread's tasks until the condition holds, for at most 10 s. */
  protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // 500 rounds with a 20 ms sleep each give the 10 s bound. The sleep lets background threads,
    // such as icon loads, progress between idles.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue(condition.getAsBoolean());
  }

  protected static void idleFor(long millis) {
    // Advances the paused looper's clock, running the delayed tasks that fall due within millis.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** Starts the activity that the launcher resolves for this app, as the launcher does. */
  protected static Activity launch() throws ClassNotFoundException {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(PACKAGE);
    String name = RuntimeEnvironment.getApplication().getPackageManager()
        .resolveActivity(main, 0).activityInfo.name;
    return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main)
        .setup().get();
  }

  protected static String started(Activity act) {
    // Consumes the next started intent, so repeated calls see successive starts.
    return shadowOf(act).getNextStartedActivity().getComponent().getClassName();
  }
}

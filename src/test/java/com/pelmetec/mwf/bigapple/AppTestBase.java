package com.pelmetec.mwf.bigapple;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wearable.WearableApi;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  protected static final String PACKAGE = "com.pelmetec.mwf.bigapple";
  protected static final WearableApi WATCH = WearableApi.API;

  @Before
  public void disconnectWatch() {
    WATCH.nodes.clear();
    WATCH.opened.clear();
    WATCH.listeners.clear();
  }

  /** Runs the main thread's tasks until the condition holds, for at most 10 s. */
  protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue(condition.getAsBoolean());
  }

  protected static void idleFor(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  protected static String started(Activity act) {
    return shadowOf(act).getNextStartedActivity().getComponent().getClassName();
  }
}

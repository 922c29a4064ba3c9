/*
 * Onboarding screen that fetches onboarding data from the wearable side and ends with a final-step
 * panel. Each resume enqueues a PendingCall with code 0, maps its result with ONBOARD_RESULT and
 * passes success to OnboardDataListener, then posts stepRunnable to run 6 s later; onPause cancels
 * that runnable. loadListener is registered on secondaryLoader for the promo map in onCreate and
 * removed in onDestroy, so unlike HomeActivity it stays attached while paused. showFinalStep swaps
 * the header to the final texts and turns the notification button into the code-1 next action.
 */
package com.pelmetec.mwf.bigapple.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import apiclient.ClientSettings;

import callbacks.OnboardClickListener;
import callbacks.OnboardDataListener;
import callbacks.PromoDataListener;

import com.google.android.material.button.MaterialButton;
import com.pelmetec.mwf.bigapple.R;

import compat.CompatActivity;

import core.ApiDispatcher;

import java.util.Random;

import listeners.TaskStatusListener;

import runners.RefreshRunnable;

import tasks.TaskSource;

import ui.ViewUtils;

import wear.PendingCall;
import wear.ResultMapper;
import wear.WearClient;

import wearable.WearableApi;
import wearable.WearableOptions;

public class OnboardActivity extends CompatActivity {

  public static final int INITIAL_STEP = 0;
  public final Handler handler = new Handler();
  public final Random random = new Random();
  /**
   * Held in a field so onDestroy can remove exactly the listener instance that onCreate added.
   */
  public final PromoDataListener loadListener = new PromoDataListener(this, 1);

  public final RefreshRunnable stepRunnable = new RefreshRunnable(this);
  public Context context;
  public WearClient primaryLoader;

  public WearClient secondaryLoader;

  /**
   * Static and takes the activity. Clearing the show-steps link's listener stops it firing code 0
   * once the final step is showing. helpBtn is made visible with the next-screen icon and code 1.
   */
  public static void showFinalStep(OnboardActivity act) {
    TextView headerHeadText = act.findViewById(R.id.head_text);
    TextView headerSubText = act.findViewById(R.id.sub_text);
    View headerShowLink = act.findViewById(R.id.show_steps_link);
    MaterialButton helpBtn =
        act.findViewById(R.id.notification_button);
    headerHeadText.setTextColor(act.getColor(R.color.colorText));
    headerHeadText.setText(R.string.step_final_heading);
    headerSubText.setText(R.string.step_final_subheading);
    headerSubText.setVisibility(View.VISIBLE);
    headerShowLink.setOnClickListener(null);
    helpBtn.setVisibility(View.VISIBLE);
    helpBtn.setIconResource(R.drawable.ic_next_screen);
    helpBtn.setOnClickListener(new OnboardClickListener(act, 1));
    // The slide-up animation is attached to the view, and then showAnimated reveals it over 300
    // ms.
    final View finalStepImg = act.findViewById(R.id.step_final_view);
    finalStepImg.setAnimation(AnimationUtils.loadAnimation(act.context,
        R.anim.activity_slide_up));
    ViewUtils.showAnimated(finalStepImg, 300);
  }

  /**
   * Code 0 and ONBOARD_RESULT set this lookup apart from HomeActivity's code 1 and HOME_RESULT
   * chain.
   */
  public final void loadOnboardingData() {
    ApiDispatcher dispatcher = primaryLoader.dispatcher;
    PendingCall pendingCall = new PendingCall(dispatcher, 0);
    dispatcher.enqueue(pendingCall);
    ResultMapper mapper = ResultMapper.ONBOARD_RESULT;
    TaskSource taskSource = new TaskSource();
    pendingCall.addStatusListener(new TaskStatusListener(pendingCall, taskSource, mapper));
    taskSource.task.addSuccessListener(new OnboardDataListener(this, 0));

  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Same edge-to-edge setup as the other screens: the translucent flag is cleared and system bar
    // backgrounds are enabled so the transparent status bar color applies.
    Window window = getWindow();
    window.setFormat(PixelFormat.RGBA_8888);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    window.setStatusBarColor(Color.TRANSPARENT);
    setContentView(R.layout.activity_onboard);
    // The three colors are spread evenly along the top-left to bottom-right diagonal, at 0, 1/2
    // and 1. The gradient is drawn on the app bar rather than on the whole page.
    final int[] bgGradient = {
        getColor(R.color.colorPrimaryDark),
        getColor(R.color.colorAccent),
        getColor(R.color.colorPrimary)
    };
    final GradientDrawable bgGradientDr = new GradientDrawable(
        GradientDrawable.Orientation.TL_BR, bgGradient);
    bgGradientDr.setDither(true);
    View appbarLyt = findViewById(R.id.appbar_lyt);
    appbarLyt.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    appbarLyt.setBackground(bgGradientDr);

    context = getApplicationContext();
    ClientSettings settings = ClientSettings.DEFAULT;
    primaryLoader = new WearClient(context, settings);
    secondaryLoader = new WearClient(context, WearableApi.API, WearableOptions.DEFAULT,
        settings);
    // Registered once here rather than on each resume; onDestroy removes it using the same map
    // name.
    secondaryLoader.addListener(
        loadListener, getString(R.string.promo_map_name));

    ImageView helpBtn = findViewById(R.id.info_btn);
    // The info button and the show-steps link share code 0 of OnboardClickListener.
    helpBtn.setOnClickListener(new OnboardClickListener(this, 0));
    findViewById(R.id.show_steps_link).setOnClickListener(new OnboardClickListener(this, 0));
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    secondaryLoader.removeListener(
        loadListener, getString(R.string.promo_map_name));
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Cancels the pending step refresh so it cannot run while the screen is paused; onResume posts
    // a fresh one.
    handler.removeCallbacks(stepRunnable);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // The data load and the delayed step both run on every resume, so returning to the screen
    // repeats both.
    loadOnboardingData();
    handler.postDelayed(stepRunnable, 6000L);
  }
}

/*
 * Shows one panel of a two-stage feedback flow, chosen from three stored flags, and hands button
 * taps to FeedbackClickListener with a step code. When IS_FEEDBACK_SHOWN is unset it shows the
 * like/dislike prompt (codes 0 and 1). When FEEDBACK_STATUS is set and RATING_STATUS is not, it
 * shows the rating panel (codes 2 and 3). Otherwise it closes at once. Each call to finish on this
 * activity goes through the override, which plays the slide-down exit.
 */
package com.pelmetec.mwf.bigapple.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import callbacks.FeedbackClickListener;

import com.pelmetec.mwf.bigapple.R;

import compat.CompatActivity;

import core.AppPrefs;

import ui.ViewUtils;

public class FeedbackActivity extends CompatActivity {

  public Context context;
  public AppPrefs prefs;


  /**
   * Hides the prompt and feedback panels before fading in the rating panel over 300 ms, so only
   * one of the three panels shows.
   */
  public final void showFeedbackPrompt() {
    View promptLayout = findViewById(R.id.prompt_layout);
    View ratingLayout = findViewById(R.id.rating_layout);
    View feedbackLayout = findViewById(R.id.feedback_layout);
    promptLayout.setVisibility(View.GONE);
    feedbackLayout.setVisibility(View.GONE);
    ViewUtils.showAnimated(ratingLayout, 300);
    findViewById(R.id.go_rate).setOnClickListener(new FeedbackClickListener(this, 2));

    findViewById(R.id.no_rate).setOnClickListener(new FeedbackClickListener(this, 3));
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    // context is set in onCreate, which runs before the window is attached, so it is ready here.
    // The padding adds the status bar height on top and the navigation bar height at the bottom so
    // the app bar clears both system bars.
    final ViewGroup appbarLayout = findViewById(R.id.appbar_lyt);
    if (appbarLayout != null) {
      final int pStart = appbarLayout.getPaddingStart();
      final int pTop = appbarLayout.getPaddingTop();
      final int pEnd = appbarLayout.getPaddingEnd();
      final int pBottom = appbarLayout.getPaddingBottom();
      appbarLayout.setPadding(
          pStart,
          pTop + ViewUtils.getStatusBarHeight(context),
          pEnd,
          pBottom + ViewUtils.getNavBarHeight(context));
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);
    context = getApplicationContext();
    prefs = new AppPrefs(context);

    // Example: IS_FEEDBACK_SHOWN true, FEEDBACK_STATUS true and RATING_STATUS false leads to the
    // rating panel. IS_FEEDBACK_SHOWN true with RATING_STATUS true finishes without showing
    // anything.
    if (!prefs.getBoolean("IS_FEEDBACK_SHOWN")) {
      View promptLayout = findViewById(R.id.prompt_layout);
      View ratingLayout = findViewById(R.id.rating_layout);
      View feedbackLayout = findViewById(R.id.feedback_layout);
      ratingLayout.setVisibility(View.GONE);
      feedbackLayout.setVisibility(View.GONE);
      ViewUtils.showAnimated(promptLayout, 300);
      findViewById(R.id.yes_like).setOnClickListener(new FeedbackClickListener(this, 0));

      findViewById(R.id.no_dislike).setOnClickListener(new FeedbackClickListener(this, 1));
    } else if (prefs.getBoolean("FEEDBACK_STATUS") && !prefs.getBoolean("RATING_STATUS")) {
      showFeedbackPrompt();
    } else finish();

  }

  @Override
  public final void finish() {
    super.finish();
    // An enter animation of 0 means none, and the exit slides this screen down.
    overridePendingTransition(0, R.anim.activity_slide_down_out);
  }

  public void finishActivity(View view) {
    finish();
  }
}

/*
 * Shows the install and setup guide as HTML text, in two variants picked by the boolean extra
 * isApplyLaunch, which onCreate reads. With the extra set, the text opens with the
 * continue-on-watch heading and leaves out the edit and phone sections, and a continue button
 * wired to ContinueClickListener is revealed. Without the extra, the full guide is shown and the
 * button keeps its layout visibility. The window is drawn edge to edge, and onAttachedToWindow
 * pads the app bar by the system bar heights to make up for it.
 */
package com.pelmetec.mwf.bigapple.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import callbacks.ContinueClickListener;

import com.pelmetec.mwf.bigapple.R;

import compat.CompatActivity;

import core.AppPrefs;

import ui.ViewUtils;

public class HelpActivity extends CompatActivity {
  public Context context;
  public AppPrefs prefs;
  public boolean applyLaunch;

  /**
   * Closes with the slide-down exit. The back arrow wired in onStart calls plain finish instead,
   * which uses the default transition.
   */
  public void finishActivity(View view) {
    finish();
    overridePendingTransition(0, R.anim.activity_slide_down_out);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Runs after onCreate, so context is set. It adds the system bar heights to the existing
    // padding so the app bar content is not hidden under the transparent status bar or the
    // navigation bar.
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
    Window window = getWindow();
    if (window != null) {
      window.setFormat(PixelFormat.RGBA_8888);
      // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both needed
      // for setStatusBarColor to take effect. LAYOUT_FULLSCREEN then lets the layout extend behind
      // the status bar.
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
      if (window.getDecorView() != null) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      }
    }
    setContentView(R.layout.activity_help);
    context = getApplicationContext();
    prefs = new AppPrefs(context);
    // Defaults to false when the extra is absent, as with HomeActivity.openHelp, which adds no
    // extra.
    applyLaunch = getIntent().getBooleanExtra("isApplyLaunch", false);
  }

  @Override
  public final void onStart() {
    super.onStart();

    // Built in onStart, so the text is rebuilt each time the screen becomes visible. applyLaunch
    // picks the opening heading and paragraph.
    final String installStepText = applyLaunch ? "<big><font color='#99C8E2'>Continue on Watch</font></big><br/><br/>App's play store page is opened on your watch. You can directly install on watch from there."
        : "<big><font color='#99C8E2'>Install on Watch</font></big><br/><br/> Tap <i>Install on Watch</i> button to open app's play store page on your watch. You can directly install on watch from there.";
    final String h2TagOpen = "<big>";
    final String h2TagClose = "</big>";
    final String setWfStepText = "<br/><br/><u>Watches running Wear OS 4+ are supported</u><br/><br/><br/>"
        + h2TagOpen + "<font color='#99C8E2'>To set Watch Face</font>" + h2TagClose +
        "<br/><br/>1. Long press on your current watch face.<br/><br/>" +
        "2. Scroll to the end, and tap on <i>Add New +</i> button.<br/><br/>" +
        "3. Select our watch face from the selector list.<br/><br/>";
    final String editWfStepGuideText = "<br/>" + h2TagOpen + "<font color='#99C8E2'>To edit Watch Face</font>" + h2TagClose +
        "<br/><br/>1. Set our watch face as guided above.<br/><br/>" +
        "2. Long press on our watch face, and tap on <i>Edit</i> button to customise style and complications.<br/><br/>";
    final String phoneStepGuideText = "<br/>" + h2TagOpen + "<font color='#99C8E2'>Phone App</font>" + h2TagClose +
        "<br/><br/>Phone companion app is <i>not</i> required for the watch face to work and can be happily uninstalled.<br/><br/>";

    // Example: applyLaunch false gives the install, set, edit and phone sections, while true gives
    // only the first two.
    String guideText = installStepText + setWfStepText;
    if (!applyLaunch) {
      guideText += editWfStepGuideText;
      guideText += phoneStepGuideText;
    }
    TextView guideTextView = findViewById(R.id.intr_text);
    // Html.fromHtml turns the big, font, i, u and br tags into styled text, and LinkMovementMethod
    // makes any links in it respond to taps.
    guideTextView.setText(Html.fromHtml(guideText, Html.FROM_HTML_MODE_LEGACY));
    guideTextView.setMovementMethod(LinkMovementMethod.getInstance());

    findViewById(R.id.instr_back).setOnClickListener(view -> finish());
    // The continue button is made visible only in the apply-launch variant, and
    // ContinueClickListener receives the button itself along with code 0.
    if (applyLaunch) {
      View continueBtn = findViewById(R.id.cont_btn);
      continueBtn.setVisibility(View.VISIBLE);
      continueBtn.setOnClickListener(new ContinueClickListener(this, 0, continueBtn));
    }

  }
}

/*
 * Handles the guide's buttons by kind; only kind 0 acts, storing the opt-out flag and then closing
 * the guide through the activity.
 */
package callbacks;

import android.view.View;

import com.pelmetec.mwf.bigapple.activity.HelpActivity;

/** The guide's buttons: kind 0, continue, stops the guide opening again and closes it. */
public final class ContinueClickListener implements View.OnClickListener {
  private final HelpActivity act;
  private final int kind;
  private final View view;

  public ContinueClickListener(HelpActivity act, int kind, View view) {
    this.act = act;
    this.kind = kind;
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    switch (kind) {
      case 0:
        // Written before the guide closes, so the flag is in place by the time the guide has
        // finished.
        act.prefs.setBoolean("DONT_SHOW_HELP", true);
        act.finishActivity(view);
        break;
      default:
        break;
    }
  }
}

/*
 * Maps each feedback answer, chosen by kind, to stored flags and the flow's next screen. Like and
 * dislike both mark the prompt as shown and record the answer in FEEDBACK_STATUS. Like then moves
 * on through the activity's rating prompt, while dislike swaps prompt_layout for feedback_layout.
 */
package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelmetec.mwf.bigapple.R;
import com.pelmetec.mwf.bigapple.activity.FeedbackActivity;

import ui.ViewUtils;

/** The feedback flow's answers: 0 like, 1 dislike, 2 rate now, 3 not now. */
public final class FeedbackClickListener implements View.OnClickListener {
  private final FeedbackActivity act;
  private final int kind;

  public FeedbackClickListener(FeedbackActivity act, int kind) {
    this.act = act;
    this.kind = kind;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        act.prefs.setBoolean("IS_FEEDBACK_SHOWN", true);
        act.prefs.setBoolean("FEEDBACK_STATUS", true);
        act.showFeedbackPrompt();
        break;
      case 1:
        act.prefs.setBoolean("IS_FEEDBACK_SHOWN", true);
        act.prefs.setBoolean("FEEDBACK_STATUS", false);
        ViewUtils.hideAnimated(act.findViewById(R.id.prompt_layout));
        ViewUtils.showAnimated(act.findViewById(R.id.feedback_layout), 300);
        break;
      case 2:
        act.prefs.setBoolean("RATING_STATUS", true);
        act.startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + act.getPackageName())));
        act.finish();
        break;
      case 3:
        // Not now stores no flag, so GuideFeedbackTest expects the rating prompt again on the next
        // visit.
        act.finish();
        break;
      default:
        break;
    }
  }
}

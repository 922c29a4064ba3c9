/*
 * Dispatches onboarding's buttons by kind. Kind 0 opens the help guide on top and leaves
 * onboarding in the back stack; kind 1 starts HomeActivity and finishes onboarding.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import com.pelmetec.mwf.bigapple.activity.HelpActivity;
import com.pelmetec.mwf.bigapple.activity.HomeActivity;
import com.pelmetec.mwf.bigapple.activity.OnboardActivity;

/** Onboarding's buttons: 0 opens the guide, 1 goes on to HomeActivity and ends onboarding. */
public final class OnboardClickListener implements View.OnClickListener {
  private final OnboardActivity act;
  private final int kind;

  public OnboardClickListener(OnboardActivity act, int kind) {
    this.act = act;
    this.kind = kind;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        act.startActivity(new Intent(act, HelpActivity.class));
        break;
      case 1:
        act.startActivity(new Intent(act, HomeActivity.class));
        // Finishing stops Back on the home screen from returning to onboarding.
        act.finish();
        break;
      default:
        break;
    }
  }
}

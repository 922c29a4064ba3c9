package callbacks;

import com.pelmetec.mwf.bigapple.activity.OnboardActivity;

import tasks.Task;

/** Kind 0: whether a connected watch has this app; if so, onboarding moves to its final step. */
public final class OnboardDataListener implements Task.SuccessListener<Boolean> {
  private final OnboardActivity act;
  private final int kind;

  public OnboardDataListener(OnboardActivity act, int kind) {
    this.act = act;
    this.kind = kind;
  }

  @Override
  public void onSuccess(Boolean installed) {
    switch (kind) {
      case 0:
        if (Boolean.TRUE.equals(installed)) {
          OnboardActivity.showFinalStep(act);
        }
        break;
      default:
        break;
    }
  }
}

/*
 * Reloads a screen's data when the watch reports a change; kind decides which screen act is
 * treated as.
 */
package callbacks;

import com.pelmetec.mwf.bigapple.activity.HomeActivity;
import com.pelmetec.mwf.bigapple.activity.OnboardActivity;

import compat.CompatActivity;

import wear.WearClient;

/** On a change on the watch: 0 loads HomeActivity's promoted apps again, 1 onboarding's data. */
public final class PromoDataListener implements WearClient.DataListener {
  private final CompatActivity act;
  private final int kind;

  public PromoDataListener(CompatActivity act, int kind) {
    this.act = act;
    this.kind = kind;
  }

  @Override
  public void onDataChanged() {
    switch (kind) {
      case 0:
        // Kind 0 needs act to be a HomeActivity and kind 1 an OnboardActivity; a mismatch throws
        // ClassCastException.
        HomeActivity home = (HomeActivity) act;
        home.api.getApps().enqueue(new AppsCallback(home));
        break;
      case 1:
        ((OnboardActivity) act).loadOnboardingData();
        break;
      default:
        break;
    }
  }
}

package runners;

import callbacks.PromoDataListener;

import com.pelmetec.mwf.bigapple.activity.HomeActivity;
import com.pelmetec.mwf.bigapple.activity.OnboardActivity;

/** The delayed refresh: loads a screen's data again, as a change on the watch does. */
public final class RefreshRunnable implements Runnable {
  private final PromoDataListener reload;

  public RefreshRunnable(HomeActivity home) {
    reload = new PromoDataListener(home, 0);
  }

  public RefreshRunnable(OnboardActivity act) {
    reload = new PromoDataListener(act, 1);
  }

  @Override
  public void run() {
    reload.onDataChanged();
  }
}

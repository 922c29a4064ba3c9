package callbacks;

import android.view.View;

import com.pelmetec.mwf.bigapple.activity.HomeActivity;

/** HomeActivity's buttons: kind 1, install, opens this app's store page on the watch. */
public final class HomeClickListener implements View.OnClickListener {
  private final HomeActivity home;
  private final int kind;

  public HomeClickListener(HomeActivity home, int kind) {
    this.home = home;
    this.kind = kind;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 1:
        HomeActivity.openStorePage(home, home.getPackageName());
        break;
      default:
        break;
    }
  }
}

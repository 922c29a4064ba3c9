package callbacks;

import com.pelmetec.mwf.bigapple.activity.HomeActivity;

/** HomeActivity's connection callback; nothing registers it yet. */
public final class HomeConnectionCallback {
  public HomeConnectionCallback(HomeActivity home) {
  }
}

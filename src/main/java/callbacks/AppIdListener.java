package callbacks;

import com.pelmetec.mwf.bigapple.activity.HomeActivity;

import tasks.Task;

/** Keeps the id of the watch that store pages open on. */
public final class AppIdListener implements Task.SuccessListener<String> {
  private final HomeActivity home;

  public AppIdListener(HomeActivity home) {
    this.home = home;
  }

  @Override
  public void onSuccess(String nodeId) {
    home.appId = nodeId;
  }
}

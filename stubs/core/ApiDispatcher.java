// Stand-in for the Wear OS data layer's dispatcher: answers each call from the stand-in watch.
package core;

import wear.PendingCall;
import wearable.WearableApi;

public final class ApiDispatcher {
  private final String packageName;

  public ApiDispatcher(String packageName) {
    this.packageName = packageName;
  }

  /** Kind 0: the nodes that have the caller's package installed; kind 1: the connected nodes. */
  public void enqueue(PendingCall call) {
    call.setResult(WearableApi.API.nodeIds(call.kind == 0 ? packageName : null));
  }
}

// Stand-in for the Wear OS remote activity helper: opens a view intent on a node of the stand-in watch.
package remote;

import android.content.Context;
import android.content.Intent;

import futures.FutureCompleter;

import java.util.concurrent.Executor;

import kotlin.Unit;
import wearable.WearableApi;

public final class RemoteLauncher {
  private final Executor executor;
  private final Intent intent;
  private final String nodeId;

  public RemoteLauncher(Context context, Executor executor) {
    this.executor = executor;
    intent = null;
    nodeId = null;
  }

  /** A request to open the intent on the node through the launcher. */
  public RemoteLauncher(Intent intent, RemoteLauncher launcher, String nodeId, int flags) {
    executor = launcher.executor;
    this.intent = intent;
    this.nodeId = nodeId;
  }

  /** Opens the intent on the executor; the completer's future ends with the outcome. */
  public void attachCompleter(FutureCompleter completer) {
    if (!Intent.ACTION_VIEW.equals(intent.getAction())
        || !intent.hasCategory(Intent.CATEGORY_BROWSABLE)) {
      throw new IllegalArgumentException("Only ACTION_VIEW with CATEGORY_BROWSABLE opens remotely");
    }
    executor.execute(() -> {
      try {
        WearableApi.API.open(nodeId, intent.getDataString());
        completer.future.delegate.set(Unit.INSTANCE);
      } catch (RuntimeException e) {
        completer.future.delegate.setException(e);
      }
    });
  }
}

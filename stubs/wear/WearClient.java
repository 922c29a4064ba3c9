// Stand-in for the Wear OS data client: listeners added under a name hear of changes on the watch.
package wear;

import android.content.Context;

import apiclient.ApiClient;
import apiclient.ClientSettings;

import java.util.ArrayList;

import wearable.WearableApi;
import wearable.WearableOptions;

public final class WearClient extends ApiClient {
  /** Told of each change on the watch. */
  public interface DataListener {
    void onDataChanged();
  }

  public WearClient(Context context, ClientSettings settings) {
    super(context);
  }

  public WearClient(Context context, WearableApi api, WearableOptions options,
      ClientSettings settings) {
    super(context);
  }

  public void addListener(DataListener listener, String name) {
    WearableApi.API.listeners.computeIfAbsent(name, key -> new ArrayList<>()).add(listener);
  }

  public void removeListener(DataListener listener, String name) {
    WearableApi.API.listeners.getOrDefault(name, new ArrayList<>()).remove(listener);
  }
}

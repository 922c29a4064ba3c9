// Stand-in for the paired watch behind the Wear OS data layer: one small in-memory model of it.
package wearable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import wear.WearClient;

public final class WearableApi {
  public static final WearableApi API = new WearableApi();

  /** The connected node ids, each with the packages installed on it. */
  public final Map<String, Set<String>> nodes = new LinkedHashMap<>();
  /** The pages opened on each node. */
  public final Map<String, List<String>> opened = new ConcurrentHashMap<>();
  /** The listeners added under each name, told of each change on the watch. */
  public final Map<String, List<WearClient.DataListener>> listeners = new LinkedHashMap<>();

  /** Connects the node, installs the packages on it and tells the listeners. */
  public void connect(String nodeId, String... packages) {
    synchronized (this) {
      nodes.computeIfAbsent(nodeId, id -> new HashSet<>()).addAll(Arrays.asList(packages));
    }
    for (List<WearClient.DataListener> named : new ArrayList<>(listeners.values())) {
      new ArrayList<>(named).forEach(WearClient.DataListener::onDataChanged);
    }
  }

  /** The connected node ids; with a package, only those it is installed on. */
  public synchronized List<String> nodeIds(String packageName) {
    List<String> ids = new ArrayList<>();
    nodes.forEach((id, packages) -> {
      if (packageName == null || packages.contains(packageName)) {
        ids.add(id);
      }
    });
    return ids;
  }

  /** Opens the page on the node; fails when that node is not connected. */
  public synchronized void open(String nodeId, String page) {
    if (!nodes.containsKey(nodeId)) {
      throw new IllegalStateException("Node not connected: " + nodeId);
    }
    opened.computeIfAbsent(nodeId, id -> new CopyOnWriteArrayList<>()).add(page);
  }
}

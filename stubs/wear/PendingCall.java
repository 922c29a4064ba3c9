// Stand-in for a Wear OS data layer call: its result is the node ids the watch answers.
package wear;

import core.ApiDispatcher;

import java.util.List;

import listeners.TaskStatusListener;
import tasks.Task;

public final class PendingCall extends Task<List<String>> {
  public final int kind;

  public PendingCall(ApiDispatcher dispatcher, int kind) {
    this.kind = kind;
  }

  public void addStatusListener(TaskStatusListener listener) {
    addSuccessListener(listener);
  }
}

// Stand-in for the Wear OS data layer's status listener: maps a call's result into a task source.
package listeners;

import java.util.List;

import tasks.Task;
import tasks.TaskSource;
import wear.PendingCall;
import wear.ResultMapper;

public final class TaskStatusListener implements Task.SuccessListener<List<String>> {
  private final TaskSource<Object> source;
  private final ResultMapper mapper;

  public TaskStatusListener(PendingCall call, TaskSource<Object> source, ResultMapper mapper) {
    this.source = source;
    this.mapper = mapper;
  }

  @Override
  public void onSuccess(List<String> nodeIds) {
    source.task.setResult(mapper.map(nodeIds));
  }
}

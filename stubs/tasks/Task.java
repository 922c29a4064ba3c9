// Stand-in for the Wear OS data layer's task: success listeners get its result, at once if it is there.
package tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
  /** Gets a task's result. */
  public interface SuccessListener<T> {
    void onSuccess(T result);
  }

  private final List<SuccessListener<? super T>> listeners = new ArrayList<>();
  private boolean done;
  private T result;

  public synchronized void addSuccessListener(SuccessListener<? super T> listener) {
    if (done) {
      listener.onSuccess(result);
    } else {
      listeners.add(listener);
    }
  }

  public synchronized void setResult(T value) {
    result = value;
    done = true;
    listeners.forEach(listener -> listener.onSuccess(value));
    listeners.clear();
  }
}

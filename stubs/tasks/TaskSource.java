// Stand-in for the Wear OS data layer's task source: the side that sets its task's result.
package tasks;

public final class TaskSource<T> {
  public final Task<T> task = new Task<>();
}

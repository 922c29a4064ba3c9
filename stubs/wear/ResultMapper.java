// Stand-in for the Wear OS data layer's result mappers, from a call's node ids to a task's result.
package wear;

import java.util.List;

public enum ResultMapper {
  /** The first connected node's id, or null. */
  HOME_RESULT,
  /** Whether a connected watch has the caller's package. */
  ONBOARD_RESULT;

  public Object map(List<String> nodeIds) {
    if (this == ONBOARD_RESULT) {
      return !nodeIds.isEmpty();
    }
    return nodeIds.isEmpty() ? null : nodeIds.get(0);
  }
}

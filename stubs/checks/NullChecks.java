// Stand-in for the runtime's parameter checks.
package checks;

public final class NullChecks {
  public static void checkParameter(String name, Object value) {
    if (value == null) {
      throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
  }
}

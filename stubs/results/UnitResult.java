// Stand-in for the runtime's unit value: the result of a call that returns nothing.
package results;

public final class UnitResult {
  public static final UnitResult INSTANCE = new UnitResult();
}

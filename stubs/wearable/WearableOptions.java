// Stand-in for the Wear OS data layer's client options.
package wearable;

public final class WearableOptions {
  public static final WearableOptions DEFAULT = new WearableOptions();
}

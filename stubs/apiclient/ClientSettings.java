// Stand-in for the Wear OS data layer's client settings.
package apiclient;

public final class ClientSettings {
  public static final ClientSettings DEFAULT = new ClientSettings();
}

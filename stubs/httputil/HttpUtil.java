// Stand-in for the HTTP library's shared constants.
package httputil;

public final class HttpUtil {
  public static final byte[] EMPTY_BYTES = new byte[0];
}

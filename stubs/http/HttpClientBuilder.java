// Stand-in for the HTTP library's client settings, read by HttpClient.
package http;

public final class HttpClientBuilder {
  public HttpCache cache;
  public int timeoutMillis;
}

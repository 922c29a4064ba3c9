// Stand-in for the HTTP library's client: hands on to an OkHttpClient with the builder's settings.
package http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClient {
  public final OkHttpClient client;

  public HttpClient(HttpClientBuilder builder) {
    client = new OkHttpClient.Builder()
        .cache(builder.cache.cache)
        .callTimeout(builder.timeoutMillis, TimeUnit.MILLISECONDS)
        .build();
  }
}

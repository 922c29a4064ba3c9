// Stand-in for the HTTP library's URL: wraps OkHttp's HttpUrl.
package http;

import java.util.List;

import okhttp3.HttpUrl;

public final class WebUrl {
  public final HttpUrl url;
  public final List<String> pathSegments;

  WebUrl(HttpUrl url) {
    this.url = url;
    pathSegments = url.pathSegments();
  }

  @Override
  public String toString() {
    return url.toString();
  }
}

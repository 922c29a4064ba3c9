// Stand-in for the HTTP library's URL parser: hands on to OkHttp's HttpUrl.
package http;

import okhttp3.HttpUrl;

public final class UrlBuilder {
  private HttpUrl url;

  /** Parses input, against base where one is given: 1 on success, 0 otherwise. */
  public int parse(WebUrl base, String input) {
    url = base == null ? HttpUrl.parse(input) : base.url.resolve(input);
    return url == null ? 0 : 1;
  }

  public WebUrl build() {
    return new WebUrl(url);
  }
}

// Stand-in for the HTTP library's response cache: hands on to OkHttp's Cache.
package http;

import java.io.File;

import okhttp3.Cache;

public final class HttpCache {
  final Cache cache;

  public HttpCache(File directory) {
    cache = new Cache(directory, 10L * 1024 * 1024);
  }
}

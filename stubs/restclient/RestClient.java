// Stand-in for the REST library's client: a Retrofit with the given client, URL and factories.
package restclient;

import http.HttpClient;
import http.WebUrl;

import java.util.List;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RestClient {
  public final Retrofit retrofit;

  public RestClient(HttpClient httpClient, WebUrl baseUrl, List<Converter.Factory> converters,
      List<CallAdapter.Factory> adapters) {
    Retrofit.Builder builder = new Retrofit.Builder().client(httpClient.client).baseUrl(baseUrl.url);
    converters.forEach(builder::addConverterFactory);
    adapters.forEach(builder::addCallAdapterFactory);
    retrofit = builder.build();
  }
}

// Stand-in for the REST library's JSON converter: hands on to Retrofit's Gson converter.
package converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class JsonConverterFactory extends Converter.Factory {
  private final GsonConverterFactory factory;

  public JsonConverterFactory(Gson gson) {
    factory = GsonConverterFactory.create(gson);
  }

  /**
   * Unlike GsonConverterFactory, converts response bodies only; request bodies get no converter.
   */
  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
      Retrofit retrofit) {
    return factory.responseBodyConverter(type, annotations, retrofit);
  }
}

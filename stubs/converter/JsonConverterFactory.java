// Stand-in for the REST library's JSON converter: hands on to Retrofit's Gson converter.
package converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import json.JsonMapper;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class JsonConverterFactory extends Converter.Factory {
  private final GsonConverterFactory gson;

  public JsonConverterFactory(JsonMapper mapper) {
    gson = GsonConverterFactory.create(mapper.gson);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
      Retrofit retrofit) {
    return gson.responseBodyConverter(type, annotations, retrofit);
  }
}

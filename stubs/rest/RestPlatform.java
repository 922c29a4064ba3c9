// Stand-in for the REST library's Android platform: the main thread and the ApiCall adapter.
package rest;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class RestPlatform {
  public static final RestPlatform CURRENT = new RestPlatform();

  /** Runs callbacks on the main thread. */
  public Executor callbackExecutor() {
    return command -> new Handler(Looper.getMainLooper()).post(command);
  }

  /** Makes service methods that return ApiCall answer on the executor. */
  public CallAdapter.Factory callAdapterFactory(Executor executor) {
    return new CallAdapter.Factory() {
      @Override
      public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != ApiCall.class) {
          return null;
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, ApiCall<Object>>() {
          @Override
          public Type responseType() {
            return bodyType;
          }

          @Override
          public ApiCall<Object> adapt(Call<Object> call) {
            return new ApiCall<>(call, executor);
          }
        };
      }
    };
  }
}

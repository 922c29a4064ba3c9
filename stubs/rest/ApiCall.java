// Stand-in for the REST library's call: a Retrofit call that answers on the callback executor.
package rest;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forwards the Retrofit call's response or failure to the callback through the given executor.
 */
public final class ApiCall<T> {
  private final Call<T> call;
  private final Executor callbackExecutor;

  ApiCall(Call<T> call, Executor callbackExecutor) {
    this.call = call;
    this.callbackExecutor = callbackExecutor;
  }

  public void enqueue(Callback<T> callback) {
    call.enqueue(new Callback<T>() {
      @Override
      public void onResponse(Call<T> done, Response<T> response) {
        callbackExecutor.execute(() -> callback.onResponse(done, response));
      }

      @Override
      public void onFailure(Call<T> done, Throwable error) {
        callbackExecutor.execute(() -> callback.onFailure(done, error));
      }
    });
  }
}

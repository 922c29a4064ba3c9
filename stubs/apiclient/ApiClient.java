// Stand-in for the Wear OS data layer's client: its dispatcher asks the watch for the caller.
package apiclient;

import android.content.Context;

import core.ApiDispatcher;

public class ApiClient {
  public final ApiDispatcher dispatcher;

  public ApiClient(Context context) {
    dispatcher = new ApiDispatcher(context.getPackageName());
  }
}

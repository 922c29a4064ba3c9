// Stand-in for the REST library's service proxy: hands each call to Retrofit.
package rest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import restclient.RestClient;

/**
 * Creates the Retrofit service on each call and rethrows the invoked method's own exception.
 */
public final class RestInvocationHandler implements InvocationHandler {
  private final RestClient client;

  public RestInvocationHandler(RestClient client) {
    this.client = client;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    try {
      return method.invoke(client.retrofit.create(method.getDeclaringClass()), args);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }
}

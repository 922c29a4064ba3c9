// Stand-in for the futures library's settable future.
package futures;

import java.util.concurrent.CompletableFuture;

public final class CancelFuture extends CompletableFuture<Object> {
  public boolean set(Object value) {
    return complete(value);
  }

  public boolean setException(Throwable error) {
    return completeExceptionally(error);
  }
}

// Stand-in for the futures library's completer: what ends its future.
package futures;

public final class FutureCompleter {
  public Object tag;
  public CompleterFuture future;
  public CancelFuture cancellationFuture;
}

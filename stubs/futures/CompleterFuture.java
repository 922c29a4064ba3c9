// Stand-in for the futures library's future of a completer: its outcome is in delegate.
package futures;

public final class CompleterFuture {
  public final CancelFuture delegate = new CancelFuture();

  public CompleterFuture(FutureCompleter completer) {
  }
}

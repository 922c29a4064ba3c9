// Stand-in for the REST library's own converters: 0 the built-in ones, 1 the optional ones.
// Retrofit's builder adds both itself, so this factory converts nothing and leaves them to it.
package rest;

import retrofit2.Converter;

public final class DefaultConverterFactory extends Converter.Factory {
  public DefaultConverterFactory(int kind) {
  }
}

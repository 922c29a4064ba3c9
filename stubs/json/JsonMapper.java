// Stand-in for the JSON library's mapper: hands on to Gson.
package json;

import com.google.gson.Gson;

public final class JsonMapper {
  public final Gson gson = new Gson();
}

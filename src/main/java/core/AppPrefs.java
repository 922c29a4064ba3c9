/*
 * Wraps a private SharedPreferences file named app_prefs that holds boolean flags.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored flags. */
public final class AppPrefs {
  private final SharedPreferences prefs;

  public AppPrefs(Context context) {
    prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
  }

  /** False until set. */
  public boolean getBoolean(String key) {
    return prefs.getBoolean(key, false);
  }

  public void setBoolean(String key, boolean value) {
    // apply writes to disk in the background, while reads in the same process see the new value at
    // once.
    prefs.edit().putBoolean(key, value).apply();
  }
}

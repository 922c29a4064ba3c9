package ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/** Fades and the heights of the system bars. */
public final class ViewUtils {
  /** Shows the view, fading it in over the given milliseconds. */
  public static void showAnimated(View view, long millis) {
    view.setAlpha(0f);
    view.setVisibility(View.VISIBLE);
    view.animate().alpha(1f).setDuration(millis);
  }

  /** Fades the view out, then removes it from the layout. */
  public static void hideAnimated(View view) {
    view.animate().alpha(0f).setDuration(300).withEndAction(() -> view.setVisibility(View.GONE));
  }

  public static int getStatusBarHeight(Context context) {
    return systemDimen(context, "status_bar_height");
  }

  public static int getNavBarHeight(Context context) {
    return systemDimen(context, "navigation_bar_height");
  }

  private static int systemDimen(Context context, String name) {
    Resources res = context.getResources();
    int id = res.getIdentifier(name, "dimen", "android");
    return id == 0 ? 0 : res.getDimensionPixelSize(id);
  }
}

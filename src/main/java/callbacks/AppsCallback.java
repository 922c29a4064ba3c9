/*
 * Turns a Retrofit response of promoted apps into clickable rows in apps_pane, and falls back to
 * the footer when the call fails. onResponse sends a bad status or an empty body through
 * onFailure, so every failure ends in the same view state. Each row gets its icon later from a
 * background thread in loadImage, which posts the drawable back to the UI thread.
 */
package callbacks;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmetec.mwf.bigapple.MwfData;
import com.pelmetec.mwf.bigapple.R;
import com.pelmetec.mwf.bigapple.activity.HomeActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.ViewUtils;

/** Shows the promoted apps in apps_pane; on a failure, footer_lyt in its place. */
public final class AppsCallback implements Callback<List<MwfData>> {
  private final HomeActivity home;

  public AppsCallback(HomeActivity home) {
    this.home = home;
  }

  @Override
  public void onResponse(Call<List<MwfData>> call, Response<List<MwfData>> response) {
    List<MwfData> apps = response.body();
    // Retrofit delivers 4xx and 5xx answers to onResponse rather than onFailure, so they are
    // redirected here; a 404, for example, becomes IOException "HTTP 404".
    if (!response.isSuccessful() || apps == null) {
      onFailure(call, new IOException("HTTP " + response.code()));
      return;
    }
    ViewGroup appsPane = home.findViewById(R.id.apps_pane);
    // Drops rows from an earlier load, so a reload replaces the list instead of appending to it.
    appsPane.removeAllViews();
    for (MwfData app : apps) {
      TextView item = new TextView(home);
      item.setText(app.getAppName());
      item.setOnClickListener(view -> HomeActivity.openStorePage(home, app.getPackageName()));
      appsPane.addView(item);
      // One thread per app, since network reads may not run on the main thread.
      new Thread(() -> loadImage(item, app.getImageUrl())).start();
    }
    appsPane.setVisibility(View.VISIBLE);
    home.findViewById(R.id.footer_lyt).setVisibility(View.GONE);
  }

  @Override
  public void onFailure(Call<List<MwfData>> call, Throwable error) {
    home.findViewById(R.id.apps_pane).setVisibility(View.GONE);
    ViewUtils.showAnimated(home.findViewById(R.id.footer_lyt), 300);
  }

  private void loadImage(TextView item, String imageUrl) {
    try (InputStream in = new URL(imageUrl).openStream()) {
      BitmapDrawable image = new BitmapDrawable(home.getResources(), BitmapFactory.decodeStream(in));
      // Views may only be changed on the UI thread, so the icon is set through runOnUiThread, in
      // the top position above the name.
      home.runOnUiThread(
          () -> item.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null));
    } catch (IOException e) {
      // The app stays listed by name.
    }
  }
}

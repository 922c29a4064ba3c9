/*
 * Launches the app under Robolectric with the promo server running and the watch nodes read from
 * stubs/watch.properties, then draws the launched screen to target/start.png.
 */
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelmetec.mwf.bigapple.AppTestBase;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import promoserver.PromoServer;

/** The start: the launcher activity under Robolectric, its screen drawn to target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
  @Test
  public void start() throws Exception {
    PromoServer.start();
    Properties watch = new Properties();
    watch.load(new FileInputStream("stubs/watch.properties"));
    // Each property maps a node id to a comma-separated list of the packages installed on it.
    watch.forEach((node, packages) -> WATCH.connect((String) node, ((String) packages).split(",")));
    Activity act = launch();
    // One second of looper time lets posted work settle before the screen is drawn.
    idleFor(1000);
    View screen = act.getWindow().getDecorView();
    Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
        Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(shot));
    try (FileOutputStream out = new FileOutputStream("target/start.png")) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println(
        "Started " + act.getClass().getName() + "; its screen is in target/start.png");
  }
}

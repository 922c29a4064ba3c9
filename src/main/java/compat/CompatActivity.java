package compat;

import android.app.Activity;

/** Base class of the app's screens. */
public class CompatActivity extends Activity {
}

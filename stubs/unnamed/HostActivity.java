package unnamed;

import android.app.Activity;

/* Stand-in for the Flutter activity: a plain Activity that is also the platform plugin's delegate. */
public class HostActivity extends Activity implements ActivityDelegate {
}

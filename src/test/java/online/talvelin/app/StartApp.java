package online.talvelin.app;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MethodCall;

// The app's start, left out of the plain test run: Robolectric launches MainActivity as Android
// does; -Dgranted=true allows installs from the app, and each of -Dcalls=method[:path],... goes to
// the updater channel, an existing APK first copied into the cache dir as a download would be.
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(Boolean.getBoolean("granted"));
    for (String call : System.getProperty("calls", "getInstalledVersion").split(",")) {
      String[] parts = call.split(":", 2);
      Map<String, String> arguments = null;
      if (parts.length > 1) {
        File apk = new File(parts[1]), download = new File(activity.getCacheDir(), apk.getName());
        arguments = Map.of("path", apk.isFile() ? Files.copy(apk.toPath(), download.toPath(), REPLACE_EXISTING).toString() : parts[1]);
      }
      System.out.println(call + " -> " + activity.engine.send(activity.channelName, new MethodCall(parts[0], arguments)));
      Intent started = shadowOf(activity).getNextStartedActivity();
      if (started != null) {
        System.out.println("  started " + started.toUri(0));
      }
    }
  }
}

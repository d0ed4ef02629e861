/*
 * Robolectric tests of MainActivity through the stub engine: calls go to the activity's method
 * channel as Dart would send them, and the reply lists are compared. The accessibility tests put a
 * hovered node on the host view's bridge, flip touch exploration through the shadow
 * AccessibilityManager and check what the registered listener left behind; hoverIn fills the view
 * field that switchTouchExploration reads, so it runs first.
 */
package online.talvelin.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccessibilityNode;
import unnamed.FlutterHostView;
import unnamed.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * JUnit makes a new instance per test, so each test gets a freshly created and resumed activity.
   */
  private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

  /**
   * Runs the handler the activity registered under its channel name; get(1) is the value on
   * success or the code on error.
   */
  private List<Object> send(String method, Object arguments) {
    return activity.engine.send(activity.channelName, new MethodCall(method, arguments));
  }

  private List<Object> install(File apk, int size) throws Exception {
    // Writes size zero bytes, replacing any earlier content, so only the file's place and length
    // vary between calls.
    Files.write(apk.toPath(), new byte[size]);
    return send("installApk", Map.of("path", apk.getPath()));
  }

  @Test
  public void answersTheManifestVersion() {
    assertEquals("[success, {versionName=1.2.0, versionCode=7}]", send("getInstalledVersion", null).toString());
  }

  @Test
  public void opensUnknownSourcesSettingsWithoutThePermission() throws Exception {
    // No install permission is granted in this test, so the handler answers permission_required
    // and opens the settings screen for this package.
    assertEquals("[success, permission_required]", install(new File(activity.getCacheDir(), "a.apk"), 102400).toString());
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, intent.getAction());
    assertEquals("package:online.talvelin.app", intent.getDataString());
  }

  @Test
  public void installsOnlyAWholeApkInTheCacheDir() throws Exception {
    shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
    assertEquals("APK_PATH_MISSING", send("installApk", Map.of("path", " ")).get(1));
    // One byte under the 102400 that succeeds below, so the smallest accepted size is exactly
    // 102400 bytes.
    assertEquals("APK_INVALID", install(new File(activity.getCacheDir(), "small.apk"), 102399).get(1));
    assertEquals("APK_INVALID", send("installApk", Map.of("path", "/no/such.apk")).get(1));
    // Right size but in the files dir gives a different code, so the location is checked
    // separately from the size.
    assertEquals("INSTALLER_FAILED", install(new File(activity.getFilesDir(), "a.apk"), 102400).get(1));

    assertEquals("[success, launched]", install(new File(activity.getCacheDir(), "a.apk"), 102400).toString());
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("content://online.talvelin.app.fileprovider/downloads/a.apk", intent.getDataString());
    assertEquals("application/vnd.android.package-archive", intent.getType());
  }

  @Test
  public void answersNotImplementedToOtherMethods() {
    assertEquals("[notImplemented]", send("checkForUpdate", null).toString());
  }

  private FlutterHostView view;

  private void hoverIn(MainActivity launched) {
    view = (FlutterHostView) ((ViewGroup) launched.findViewById(android.R.id.content)).getChildAt(0);
    view.bridge.hoveredObject = new AccessibilityNode(5);
    view.bridge.accessibleNavigation = true;
  }

  private void switchTouchExploration(boolean enabled) {
    shadowOf(view.getContext().getSystemService(AccessibilityManager.class)).setTouchExplorationEnabled(enabled);
  }

  @Test
  public void endsHoverAndLetsTheViewSkipDrawingWhenExplorationGoesOff() {
    hoverIn(activity);
    switchTouchExploration(true);
    assertFalse(view.willNotDraw());
    assertEquals(5, view.bridge.hoveredObject.id);
    switchTouchExploration(false);
    // 256 is AccessibilityEvent.TYPE_VIEW_HOVER_EXIT, sent for the hovered node 5 when exploration
    // turns off.
    assertArrayEquals(new int[]{5, 256}, view.bridge.lastEvent);
    assertEquals(null, view.bridge.hoveredObject);
    assertFalse(view.bridge.accessibleNavigation);
    assertTrue(view.willNotDraw());
  }

  @Test
  public void keepsDrawingWhenRenderingInSoftware() {
    // This extra turns on the stub engine's software rendering, under which the view must keep
    // drawing with exploration off.
    Intent intent = new Intent().putExtra("enable-software-rendering", true);
    hoverIn(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
    switchTouchExploration(false);
    assertFalse(view.willNotDraw());
  }

  @Test
  public void changesNothingOnceTheBridgeIsReleased() {
    hoverIn(activity);
    // A released bridge must leave hover, event, navigation and drawing as they were when
    // exploration turns off.
    view.bridge.isReleased = true;
    switchTouchExploration(false);
    assertEquals(5, view.bridge.hoveredObject.id);
    assertEquals(null, view.bridge.lastEvent);
    assertTrue(view.bridge.accessibleNavigation);
    assertFalse(view.willNotDraw());
  }
}

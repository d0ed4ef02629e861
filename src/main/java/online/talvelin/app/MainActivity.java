/*
 * Exposes an updater method channel to the Flutter side with two calls: reading the installed
 * app's version and launching the system installer for a downloaded APK. configureFlutterEngine
 * registers handleUpdaterCall on the channel, which dispatches on the method name and answers each
 * call through the result object once, as a success, an error or notImplemented.
 */
package online.talvelin.app;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.FlutterActivity;
import unnamed.FlutterEngine;
import unnamed.MethodCall;
import unnamed.MethodChannel;
import unnamed.MethodResult;
import unnamed.NamedValue;
import unnamed.StringUtilsKt;

public final class MainActivity extends FlutterActivity {
  public final String channelName = "online.talvelin.app/updater";

  @Override
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
    super.configureFlutterEngine(flutterEngine);
    new MethodChannel(flutterEngine, channelName)
        .setMethodCallHandler((call, result) -> handleUpdaterCall(this, call, result));
  }

  public static void handleUpdaterCall(MainActivity activity, MethodCall call, MethodResult result) {
    switch (call.method) {
      case "getInstalledVersion":
        try {
          PackageInfo packageInfo;
          // From Tiramisu on, getPackageInfo takes a PackageInfoFlags object; earlier releases
          // only have the int-flags overload.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageInfo = activity.getPackageManager().getPackageInfo(
                activity.getPackageName(),
                PackageManager.PackageInfoFlags.of(0L));
          } else {
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
          }

          // A missing versionName is reported as "0.0.0" so the Dart side always gets a string.
          String versionName = packageInfo.versionName != null ? packageInfo.versionName : "0.0.0";
          // From P on, the long version code is read; earlier releases only have the int field,
          // which is widened to long.
          long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
              ? packageInfo.getLongVersionCode()
              : packageInfo.versionCode;

          NamedValue[] entries = {
              new NamedValue("versionName", versionName),
              new NamedValue("versionCode", versionCode)};
          // A LinkedHashMap keeps insertion order, so the map reaches Flutter as versionName then
          // versionCode.
          Map<Object, Object> versionInfo = new LinkedHashMap<>(CollectionUtils.mapCapacity(2));
          for (NamedValue entry : entries) {
            versionInfo.put(entry.first, entry.second);
          }
          result.success(versionInfo);
        } catch (Exception e) {
          result.error("VERSION_READ_FAILED", e.getMessage(), null);
        }
        break;

      case "installApk":
        String path = call.argument("path");
        // A null or blank path is rejected before any permission check or file access.
        if (path == null || StringUtilsKt.isBlank(path)) {
          result.error("APK_PATH_MISSING", "APK file path is missing.", null);
          return;
        }

        try {
          // From O on, if this app may not request installs, the settings page for this package is
          // opened and "permission_required" is returned instead of installing, so the Flutter
          // side has to call again once the user allows it.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
              && !activity.getPackageManager().canRequestPackageInstalls()) {
            Intent settingsIntent = new Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(settingsIntent);
            result.success("permission_required");
            return;
          }

          // Files smaller than 100 KB are not accepted as a downloaded APK.
          File apkFile = new File(path);
          // The limit is 100 * 1024 = 102400 bytes, so a 50 KB file fails here just like a missing
          // file or a directory.
          if (!apkFile.exists() || !apkFile.isFile() || apkFile.length() < 100 * 1024) {
            result.error("APK_INVALID", "Downloaded APK is missing or invalid.", null);
            return;
          }

          // The authority must match a provider declared as packageName + ".fileprovider", and the
          // file must lie under its configured paths; otherwise getUriForFile throws and the catch
          // reports INSTALLER_FAILED.
          Uri apkUri = FileProvider.getUriForFile(
              activity,
              activity.getPackageName() + ".fileprovider",
              apkFile);
          Intent installIntent = new Intent(Intent.ACTION_VIEW);
          installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
          // The read grant lets the installer open the content URI that the provider serves.
          installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          activity.startActivity(installIntent);
          result.success("launched");
        } catch (Exception e) {
          result.error("INSTALLER_FAILED", e.getMessage(), null);
        }
        break;

      default:
        // Any method name other than the two above is answered as not implemented.
        result.notImplemented();
        break;
    }
  }
}

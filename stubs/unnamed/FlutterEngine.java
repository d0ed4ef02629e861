// Stand-in for the Flutter engine: each method channel's handler, and the renderer's
// software-rendering flag. Whoever calls send plays the Dart side.
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlutterEngine {
    public final FlutterRenderer renderer = new FlutterRenderer();
    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public FlutterEngine(boolean softwareRendering) {
        renderer.flutterJNI.softwareRendering = softwareRendering;
    }

    /** Answers [success, value], [error, code, message] or [notImplemented]. */
    public List<Object> send(String channel, MethodCall call) {
        Object[][] reply = {{"notImplemented"}};
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler != null) {
            // Only a reply made before onMethodCall returns is kept; real Flutter lets a handler
            // reply later, which this stub loses.
            handler.onMethodCall(call, new MethodResult() {
                public void success(Object result) {
                    reply[0] = new Object[]{"success", result};
                }

                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    reply[0] = new Object[]{"error", errorCode, errorMessage};
                }

                public void notImplemented() {
                }
            });
        }
        return Arrays.asList(reply[0]);
    }

    public static final class FlutterRenderer {
        public final FlutterJNI flutterJNI = new FlutterJNI();
    }

    public static final class FlutterJNI {
        boolean softwareRendering;

        public boolean getIsSoftwareRenderingEnabled() {
            return softwareRendering;
        }
    }
}

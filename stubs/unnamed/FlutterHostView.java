// Stand-in for the Flutter view: the engine and the accessibility bridge.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

public class FlutterHostView extends View {
    public final FlutterEngine engine;
    public final io.flutter.view.AccessibilityBridge bridge;

    public FlutterHostView(Context context, FlutterEngine engine) {
        super(context);
        this.engine = engine;
        // Real FlutterView builds its bridge on engine attach, not construction.
        bridge = new io.flutter.view.AccessibilityBridge((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE));
        bridge.onAccessibilityChangeListener = new ListenerHolder(this);
    }
}

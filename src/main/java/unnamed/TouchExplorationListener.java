package unnamed;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final io.flutter.view.a bridge;
    public final AccessibilityManager accessibilityManager;

    public TouchExplorationListener(io.flutter.view.a bridge, AccessibilityManager accessibilityManager) {
        this.bridge = bridge;
        this.accessibilityManager = accessibilityManager;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean touchExplorationEnabled) {
        if (!this.bridge.u) {
            if (!touchExplorationEnabled) {
                this.bridge.l(false);
                AccessibilityNode hoveredNode = this.bridge.p;
                if (hoveredNode != null) {
                    this.bridge.i(hoveredNode.id, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
                    this.bridge.p = null;
                }
            }
            ListenerHolder listener = this.bridge.s;
            if (listener != null) {
                boolean isEnabled = this.accessibilityManager.isEnabled();
                FlutterHostView view = (FlutterHostView) listener.owner;
                if (!view.engine.b.a.getIsSoftwareRenderingEnabled()) {
                    view.setWillNotDraw(!isEnabled && !touchExplorationEnabled);
                    return;
                }
                view.setWillNotDraw(false);
            }
        }
    }
}

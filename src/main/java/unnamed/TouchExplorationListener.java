/*
 * Reacts to touch exploration being switched on or off for Flutter's accessibility bridge and does
 * nothing once the bridge is released. When exploration turns off, it leaves accessible
 * navigation, sends a hover exit for the node that was hovered and clears it. Then, if a change
 * listener is set, it updates whether the host view skips drawing.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final io.flutter.view.AccessibilityBridge bridge;
    public final AccessibilityManager accessibilityManager;

    public TouchExplorationListener(io.flutter.view.AccessibilityBridge bridge, AccessibilityManager accessibilityManager) {
        this.bridge = bridge;
        this.accessibilityManager = accessibilityManager;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean touchExplorationEnabled) {
        if (!this.bridge.isReleased) {
            if (!touchExplorationEnabled) {
                this.bridge.setAccessibleNavigation(false);
                AccessibilityNode hoveredNode = this.bridge.hoveredObject;
                if (hoveredNode != null) {
                    this.bridge.sendAccessibilityEvent(hoveredNode.id, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
                    this.bridge.hoveredObject = null;
                }
            }
            ListenerHolder listener = this.bridge.onAccessibilityChangeListener;
            if (listener != null) {
                boolean isEnabled = this.accessibilityManager.isEnabled();
                FlutterHostView view = (FlutterHostView) listener.owner;
                // Without software rendering, the view skips drawing only when both accessibility
                // and touch exploration are off; with software rendering it always draws.
                if (!view.engine.renderer.flutterJNI.getIsSoftwareRenderingEnabled()) {
                    view.setWillNotDraw(!isEnabled && !touchExplorationEnabled);
                    return;
                }
                view.setWillNotDraw(false);
            }
        }
    }
}

// Stand-in for Flutter's accessibility bridge: it registers the touch exploration listener and
// keeps what it was told: accessible navigation and the last accessibility event.
package io.flutter.view;

import android.view.accessibility.AccessibilityManager;

import unnamed.AccessibilityNode;
import unnamed.ListenerHolder;
import unnamed.TouchExplorationListener;

public final class AccessibilityBridge {
    public boolean isReleased;
    public AccessibilityNode hoveredObject;
    public ListenerHolder onAccessibilityChangeListener;
    public boolean accessibleNavigation;
    public int[] lastEvent;

    public AccessibilityBridge(AccessibilityManager accessibilityManager) {
        accessibilityManager.addTouchExplorationStateChangeListener(
            new TouchExplorationListener(this, accessibilityManager));
    }

    public void setAccessibleNavigation(boolean on) {
        accessibleNavigation = on;
    }

    public void sendAccessibilityEvent(int nodeId, int eventType) {
        lastEvent = new int[]{nodeId, eventType};
    }
}

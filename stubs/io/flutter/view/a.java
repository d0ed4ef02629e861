// Stand-in for Flutter's accessibility bridge: it registers the touch exploration listener and
// keeps what it was told: accessible navigation (l) and the last accessibility event (i).
package io.flutter.view;

import android.view.accessibility.AccessibilityManager;

import unnamed.AccessibilityNode;
import unnamed.ListenerHolder;
import unnamed.TouchExplorationListener;

public final class a {
    public boolean u;
    public AccessibilityNode p;
    public ListenerHolder s;
    public boolean accessibleNavigation;
    public int[] lastEvent;

    public a(AccessibilityManager accessibilityManager) {
        accessibilityManager.addTouchExplorationStateChangeListener(
            new TouchExplorationListener(this, accessibilityManager));
    }

    public void l(boolean on) {
        accessibleNavigation = on;
    }

    public void i(int nodeId, int eventType) {
        lastEvent = new int[]{nodeId, eventType};
    }
}

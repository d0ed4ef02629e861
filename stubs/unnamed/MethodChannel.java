// Stand-in for Flutter's MethodChannel: a handler on the engine under the channel's name.
package unnamed;

public final class MethodChannel {
    private final FlutterEngine engine;
    private final String name;

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, MethodResult result);
    }

    public MethodChannel(FlutterEngine engine, String name) {
        this.engine = engine;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        engine.handlers.put(name, handler);
    }
}

// Stand-in for Flutter's FlutterActivity: it makes the engine and its view, then configures it.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class FlutterActivity extends Activity {
    public FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngine(getIntent().getBooleanExtra("enable-software-rendering", false));
        setContentView(new FlutterHostView(this, engine));
        configureFlutterEngine(engine);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}

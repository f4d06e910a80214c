/*
 * Shows the privacy policy in a WebView, loading the address from the privacy_policy_url string
 * resource once, when the screen is created.
 */
package solution.photoanimation;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The privacy policy page, whose address strings.xml keeps.
 */
public class WebviewActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebView webView = findViewById(R.id.webview);
        webView.loadUrl(getString(R.string.privacy_policy_url));
    }
}

/*
 * Shows a web login page until a navigation URL carries status=success. The activity then opens
 * SplashActivity and saves a "shown_" flag in its own private preferences, so later launches go
 * straight to the splash screen. A status of "fail" only shows a toast, and URLs without a status
 * parameter change nothing.
 */
package com.cynorix.moby.fancy.fonts.cool.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cynorix.moby.fancy.fonts.cool.R;

import java.util.Objects;

public class WebViewActivity extends AppCompatActivity {
    WebView webView;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webView);
        // Uses cached content when it is available and the network otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // getPreferences gives a file private to this activity, so "shown_" is not visible through
        // other activities' default preferences.
        sharedPreferences = getPreferences(Context.MODE_PRIVATE);


        // The client that watches for the status parameter is only installed on the first, not yet
        // successful, run.
        if (!sharedPreferences.getBoolean("shown_", false)) {

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                Log.i("MAINTAG", "shouldOverrideUrlLoading() URL : " + url);
                Uri result = Uri.parse(url);
                // Uri.getQueryParameter returns null when the parameter is absent. Objects.equals
                // handles that null, so such URLs match neither branch.
                String status = result.getQueryParameter("status");
                Log.i("MAINTAG", "shouldOverrideUrlLoading() URL : " + status);
                if (Objects.equals(result.getQueryParameter("status"), "fail")) {
                    Toast.makeText(WebViewActivity.this, "No Subscription", Toast.LENGTH_SHORT).show();
                } else if (Objects.equals(result.getQueryParameter("status"), "success")){
                    webView.setVisibility(View.GONE);

                    startActivity(new Intent(WebViewActivity.this,SplashActivity.class));

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("shown_", true);
                    editor.apply();
                }

                // Returning false lets the WebView go on with the navigation itself.
                return false;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("completely_loaded",url.toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("LOGTAG", "current URL = "+url);
            }
        });
        } else {
            webView.setVisibility(View.GONE);

            startActivity(new Intent(this,SplashActivity.class));
        }

        webView.loadUrl("http://auth.example/login");
    }
}

/*
 * Shows a web game full-screen: onCreate drops the title bar, inflates the game layout, turns on
 * JavaScript in its WebView and loads the address carried in the starting intent's "gameLink"
 * extra.
 */
package com.ho.android.differences;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the web game whose address Menu hands on in the "gameLink" extra.
 */
public class Game extends Activity {
	WebView gameView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, after which the request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game);
		gameView = findViewById(R.id.gameWV);
		gameView.getSettings().setJavaScriptEnabled(true);
		// Keep the game's pages in this view instead of handing them to a browser
		gameView.setWebViewClient(new WebViewClient());
		gameView.loadUrl(getIntent().getStringExtra("gameLink"));
	}
}

/*
 * Shows a menu screen that first launches the splash activity on top of itself, plays background
 * music, and animates two of its three buttons. Two buttons swap the music for a click sound and
 * open Game with a "gameLink" extra naming the chosen game. The store button opens a store page
 * only when a certain package is missing. The mp field holds the single current player, which
 * onDestroy releases. Pressing back also shows an ad bubble and starts an ad-loading task.
 */
package com.ho.android.differences;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import com.appnext.appnextsdk.Appnext;
import com.torlezo.android.utils.LoadAdActivityTask;

public class Menu extends Activity implements View.OnClickListener {
	private Button letMeGrowBtn;
	private Button storeBtn;
	private Button popPopRushBtn;
	/**
	 * Only one player is live at a time: each replacement stops and releases the previous one
	 * before creating the next.
	 */
	private MediaPlayer mp;
	private Animation pandulumAnim;
	private Appnext appnext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu);

		// The menu is built behind the splash, so it is already in place when the splash finishes
		// itself.
		startActivity(new Intent(getApplicationContext(), SplashActivity.class));

		letMeGrowBtn = findViewById(R.id.b1);
		storeBtn = findViewById(R.id.b2);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mp = MediaPlayer.create(this, R.raw.bg);
		mp.start();

		pandulumAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.dropdown);
		letMeGrowBtn.setOnClickListener(this);
		// storeBtn and popPopRushBtn share one Animation instance, so they move in step.
		storeBtn.startAnimation(pandulumAnim);
		storeBtn.setOnClickListener(this);
		popPopRushBtn = findViewById(R.id.b3);
		popPopRushBtn.startAnimation(pandulumAnim);
		popPopRushBtn.setOnClickListener(this);
	}

	public void onClick(View v) {
		// The view is compared by reference with the button fields set in onCreate, so each click
		// matches at most one branch.
		if (v == letMeGrowBtn) {
			// Swaps the background track for the click sound; onDestroy stops and releases whichever
			// player mp then holds.
			mp.stop();
			mp.release();
			mp = MediaPlayer.create(this, R.raw.click);
			mp.start();
			Intent i1 = new Intent(getApplicationContext(), Game.class);
			i1.putExtra("gameLink", "http://play.famobi.com/let-me-grow");
			startActivity(i1);

		}
		if (v == storeBtn) {

			// Open the store page only when the app is not installed
			try {
				// If the package is installed, this call returns normally and the click does
				// nothing; only NameNotFoundException leads to the toast and store intent.
				this.getPackageManager().getApplicationInfo(
						"com.torlezo.android.newstylegirlsgames", 0);
			} catch (PackageManager.NameNotFoundException e) {
				Toast.makeText(getApplicationContext(), R.string.flashHint,
						Toast.LENGTH_LONG).show();
				Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id="
								+ "com.torlezo.android.newstylegirlsgames"));
				startActivity(storeIntent);

			}

		}
		if (v == popPopRushBtn) {
			mp.stop();
			mp.release();
			mp = MediaPlayer.create(this, R.raw.click);
			mp.start();
			Intent i1 = new Intent(getApplicationContext(), Game.class);
			i1.putExtra("gameLink", "http://play.famobi.com/pop-pop-rush");
			startActivity(i1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes BACK, skipping the default key handling; onBackPressed runs here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			finish();
			return true;
		}

		else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		mp.stop();
		mp.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// A new Appnext instance is created on every back press and replaces the one in the field;
		// the ad task gets the application context and package name.
		appnext = new Appnext(this);
		appnext.setAppID("YOUR_APPNEXT_APP_ID");
		appnext.showBubble();
		new LoadAdActivityTask(getApplicationContext(), getPackageName())
				.execute("no Params");

	}
}

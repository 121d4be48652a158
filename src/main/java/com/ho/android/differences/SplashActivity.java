/*
 * Shows a splash screen with a rotating logo and an animated progress bar. It closes when the logo
 * animation ends or when the activity pauses, whichever comes first. Any exception while loading
 * the animations is swallowed, and the screen then stays until a pause.
 */
package com.ho.android.differences;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class SplashActivity extends Activity {
	ImageView splashImage;
	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		splashImage = findViewById(R.id.splashIV);
		progressBar = findViewById(R.id.SplashPb);
		try {
			Animation logoAnimation = AnimationUtils.loadAnimation(this,
					R.anim.logorotation);
			// Close the splash screen once the logo animation ends
			logoAnimation.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {
					finish();
				}
			});

			splashImage.startAnimation(logoAnimation);
			progressBar.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.logorotationcloseup));

		} catch (Exception ee) {

		}

	}

	@Override
	protected void onPause() {
		// Finishing on pause means any other activity coming to the front dismisses the splash, so
		// it never reappears on resume.
		finish();
		super.onPause();

	}

}

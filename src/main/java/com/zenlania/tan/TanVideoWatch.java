/*
 * Plays a bundled video as soon as the screen opens, with the standard playback controls attached.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the TV jingle, which ships with the app in res/raw.
 */
public class TanVideoWatch extends Activity {

	VideoView jingle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tan_video);

		jingle = findViewById(R.id.video_jingle);
		jingle.setMediaController(new MediaController(this));
		// The package name and the resource's numeric id together form the android.resource URI
		// that VideoView can open.
		jingle.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.tv_jingle));
		jingle.start();
	}

}

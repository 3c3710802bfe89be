/*
 * Media menu screen whose three controls each open another activity: the credit button opens
 * AppCredit, the poster image opens Tan_Poster, and the video image opens TanVideoWatch. Each
 * click starts a new activity above this one, so pressing back returns here.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class TanMedia extends Activity {

	ImageView mediaPoster, mediaVideo;
	Button appCreditMedia;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tan_media);
		
		//Linking with Respective IDs
		mediaPoster = findViewById(R.id.campaign_poster);
		// These lookups depend on the tan_media layout set above; a missing id gives null, and the
		// matching setOnClickListener call below then throws.
		mediaVideo = findViewById(R.id.campaign_video);
		appCreditMedia = findViewById(R.id.btn_appcredit_media);
		
		
		appCreditMedia.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent appCredit = new Intent(TanMedia.this, AppCredit.class);
				startActivity(appCredit);
				
			}
		});
		
		//Listener for Poster Advertisement
		mediaPoster.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent posterintent = new Intent(TanMedia.this, Tan_Poster.class);
				startActivity(posterintent);
				
			}
		});
		
		//Listener for Tvjingle Video
		mediaVideo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent tvjingleintent = new Intent(TanMedia.this, TanVideoWatch.class);
				startActivity(tvjingleintent);
			}
		});
	}
}

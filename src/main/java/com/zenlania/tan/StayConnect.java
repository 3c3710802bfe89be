/*
 * Hub screen that sends the user to other parts of the app and to two social pages. onCreate
 * inflates the layout, finds one button and five image views, and gives each a click listener.
 * Four listeners start activities in this app. The Facebook and Twitter listeners show a toast and
 * then launch a view intent from one of the two static helpers. Each helper checks whether the
 * named social app is installed, and returns an intent with that app's own URI scheme if it is, or
 * a web URL intent if it is not.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class StayConnect extends Activity {

	Button appCreditMenu;
	ImageView chatRoom, latestNews, videoWatch, facebookLike, twitterLike;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls, because the ids are resolved against this
		// layout; a missing id gives null, and the later setOnClickListener call on it throws a
		// NullPointerException.
		setContentView(R.layout.stay_connected);
		
		appCreditMenu = findViewById(R.id.btn_appcredit_stayconnect);
		chatRoom = findViewById(R.id.chat_room);
		latestNews = findViewById(R.id.latest_news);
		videoWatch = findViewById(R.id.watch);
		facebookLike = findViewById(R.id.like);
		twitterLike = findViewById(R.id.follow);
		
		// Adding Listeners
		
		//listener for app credit button clicking
		appCreditMenu.setOnClickListener(new View.OnClickListener() {
						
			@Override
			public void onClick(View v) {
					
				Intent appCredit = new Intent(StayConnect.this, AppCredit.class);
				startActivity(appCredit);	
			}
		});
				
		//listener for chat room button clicking
		chatRoom.setOnClickListener(new View.OnClickListener() {
							
			@Override
			public void onClick(View v) {
				
				Intent appChatroom = new Intent(StayConnect.this, TanChat.class);
				startActivity(appChatroom);	
			}
		});
		
		//listener for video watch button clicking
		videoWatch.setOnClickListener(new View.OnClickListener() {					
				
				@Override
				public void onClick(View v) {
					
					Intent watchVideo = new Intent(StayConnect.this, TanVideoWatch.class);
					startActivity(watchVideo);	
				}
			});
		
		//listener for facebook like button clicking
		facebookLike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// Showing a simple notice. Time for waiting.
				Toast.makeText(StayConnect.this, "Please Wait", Toast.LENGTH_LONG).show();
				
				Intent facebookIntent = getOpenFacebookIntent(getApplicationContext());
		        startActivity(facebookIntent);
				
			}
		});
		
		//listener for twitter like button clicking
		twitterLike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// Showing a simple notice. Time for waiting.
				Toast.makeText(StayConnect.this, "Please Wait", Toast.LENGTH_LONG).show();
				
				Intent twitterIntent = getOpenTwitterIntent(getApplicationContext());
		        startActivity(twitterIntent);
				
			}
		});
		
		//listener for latest news button clicking
		latestNews.setOnClickListener(new View.OnClickListener() {
									
				@Override
				public void onClick(View arg0) {
				Intent newsIntent = new Intent(StayConnect.this, LatestNews.class);
				startActivity(newsIntent);	
				
				}
			});
	}
	
	//configure the intent for facebook page liking
	public static Intent getOpenFacebookIntent(Context context) {

		   try {
		       // getPackageInfo throws NameNotFoundException when the package is absent. Its
		       // return value is unused; only whether the call succeeds matters. The catch treats
		       // that exception, or any other, as not installed and falls back to the web URL.
		       context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
		       return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000000"));
		   } catch (Exception e) {
		       return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
		   }
		}
	
	//configure the intent for twitter follow request
		public static Intent getOpenTwitterIntent(Context context) {

		   try {
		       // Same check as for Facebook: success picks the app's own URI scheme, and a thrown
		       // exception picks the browser URL.
		       context.getPackageManager().getPackageInfo("com.twitter.android", 0);
		       return new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=examplepage"));
		   } catch (Exception e) {
		       return new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplepage"));
		   }
		}
}

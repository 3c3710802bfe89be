/*
 * Shows a menu screen where six images and one button each open another screen of the app when
 * tapped. onCreate inflates the layout, looks up every view and gives each its own click listener.
 * Each listener builds an explicit Intent naming its target Activity and starts it. The menu stays
 * on the back stack underneath, so pressing back from any target returns here.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class TanMenu extends Activity {

    /**
     * Tappable images, each bound in onCreate to one target screen; they stay null until the
     * layout is inflated and looked up.
     */
    ImageView aboutTan, tanMedia, contactUs, tanForum, tanNews, tanConnect;
    Button appCreditMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; otherwise each lookup
        // returns null and the setOnClickListener calls throw.
        setContentView(R.layout.tan_menu);

        appCreditMenu = findViewById(R.id.btn_appcreditmenu);
        aboutTan = findViewById(R.id.about_tan);
        tanMedia = findViewById(R.id.tan_media);
        contactUs = findViewById(R.id.contact_us);
        tanForum = findViewById(R.id.tan_forum);
        tanNews  = findViewById(R.id.tan_news);
        tanConnect = findViewById(R.id.tan_connect);


        // The button opens the credit screen, and the same one-Intent, one-startActivity pattern
        // repeats for each image below.
        appCreditMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent appCredit = new Intent(TanMenu.this, AppCredit.class);
                startActivity(appCredit);
            }
        });

        aboutTan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent aboutTan = new Intent(TanMenu.this, AboutTan.class);
                startActivity(aboutTan);
            }
        });

        tanMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tanMedia = new Intent(TanMenu.this, TanMedia.class);
                startActivity(tanMedia);
            }
        });

        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent contactUs = new Intent(TanMenu.this, ContactUS.class);
                startActivity(contactUs);
            }
        });

        tanForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forum entry opens the forum sign-up form rather than a chat screen; that
                // form opens chat only after a successful registration.
                Intent forum = new Intent(TanMenu.this, Tan_Forum.class);
                startActivity(forum);
            }
        });

        tanNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tanNews = new Intent(TanMenu.this, TanOnNews.class);
                startActivity(tanNews);
            }
        });

        tanConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tanConnect = new Intent(TanMenu.this, StayConnect.class);
                startActivity(tanConnect);
            }
        });

    }
}

/*
 * Shows a single static poster, entirely from the tan_poster layout.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.os.Bundle;

/**
 * The campaign poster, shown full screen.
 */
public class Tan_Poster extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tan_poster);
	}

}

/*
 * Shows the app's credits, a screen built wholly from its layout.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.os.Bundle;

public class AppCredit extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_credit);
	}

}

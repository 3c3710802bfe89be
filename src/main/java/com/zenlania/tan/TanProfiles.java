/*
 * Shows the static profile layout, with no input, network or navigation logic.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.os.Bundle;

public class TanProfiles extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tan_profile);
	}

}

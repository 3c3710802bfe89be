/*
 * Map screen that shows one marker at a fixed coordinate. onCreate gets the map from the layout's
 * fragment, sets the normal map type and adds a titled marker. Any exception, such as one from a
 * null map, is caught and only printed.
 */
package com.zenlania.tan;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class TanLocation extends Activity {

	private GoogleMap googleMap;
	static final LatLng OfficePoint = new LatLng(9.081999, 8.675277);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tan_location);

		try {

			if (googleMap == null) {
				googleMap = ((MapFragment) getFragmentManager().findFragmentById(
						R.id.map)).getMap();
			}

			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

			googleMap.addMarker(new MarkerOptions().position(OfficePoint)
					.title("OfficePoint"));

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

}

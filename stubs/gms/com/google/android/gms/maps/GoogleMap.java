/*
 * Stand-in for Google Maps' GoogleMap, a map renderer that can't be had here: it draws no map and
 * lists each marker, with its title and position, in the map fragment's view.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;

	private final TextView view;

	GoogleMap(TextView view) {
		this.view = view;
	}

	public void setMapType(int type) {
		// The stand-in draws no map, so every type looks the same.
	}

	/**
	 * Returns nothing, where the real addMarker returns the Marker it adds.
	 */
	public void addMarker(MarkerOptions options) {
		view.append(options.getTitle() + " (" + options.getPosition().latitude + ", "
				+ options.getPosition().longitude + ")\n");
	}
}

/*
 * Stand-in for Google Maps' MapFragment: its view is a plain text view that the stand-in GoogleMap
 * fills with the markers.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MapFragment extends Fragment {

	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = new TextView(getActivity());
		view.setText("Map\n");
		map = new GoogleMap(view);
		return view;
	}

	/** Null until the fragment's view exists, as with the real map. */
	public GoogleMap getMap() {
		return map;
	}
}

/*
 * Stand-in for Google Cloud Messaging, a push service that can't be had here. register makes a new
 * registration id for the sender, as GCM hands one back; no message is ever pushed.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	public String register(String... senderIds) throws IOException {
		// Never blocks or throws, unlike the real network call.
		return String.join(",", senderIds) + ":" + UUID.randomUUID();
	}
}

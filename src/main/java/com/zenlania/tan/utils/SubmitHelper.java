/*
 * Sends a contact form. It takes name, email, phone and message, adds them as name-value pairs
 * under upper-case field names, posts them through ServerSideRequester and returns the resulting
 * JSONObject.
 */
package com.zenlania.tan.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SubmitHelper {
	
	private static final String SUBMIT_URL = "https://www.association.example/json/fillform.php/";
	
	/**
	 * These keys are upper-case, unlike the lower-case keys used by the registration helpers.
	 */
	private static final String TAG_NAME = "NAME";
	private static final String TAG_EMAIL = "EMAIL";
	private static final String TAG_PHONE = "PHONE";
	private static final String TAG_MESSAGE = "MESSAGE";
	
	private ServerSideRequester jsonparser = new ServerSideRequester();
	
    public JSONObject requestSubmit(String NAME, String EMAIL, String PHONE, String MESSAGE) {
        
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair(TAG_NAME, NAME));
        parameters.add(new BasicNameValuePair(TAG_EMAIL, EMAIL));
        parameters.add(new BasicNameValuePair(TAG_PHONE, PHONE));
        parameters.add(new BasicNameValuePair(TAG_MESSAGE, MESSAGE));
        
        // getting JSON Object
        return jsonparser.getJSONFromUrls(SUBMIT_URL, parameters);
    }
}

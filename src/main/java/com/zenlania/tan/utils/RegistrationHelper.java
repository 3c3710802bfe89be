/*
 * Sends a member registration. Eleven string arguments are each mapped to a server field name and
 * sent in argument order to the registration endpoint through ServerSideRequester. The JSONObject
 * it returns is handed back unchanged. No field is checked or converted here, so birthday and age
 * arrive exactly as the caller formatted them.
 */
package com.zenlania.tan.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RegistrationHelper {
	
	private static final String SUBMIT_URL = "https://www.association.example/json/registration.php";
	
	/**
	 * These keys are the server's field names; renaming one here changes what the server receives
	 * for that value.
	 */
	private static final String TAG_NAME = "name";
	private static final String TAG_USERNAME = "username";
	private static final String TAG_EMAIL = "email";
	private static final String TAG_PHONE = "phone";
	private static final String TAG_PASSWORD = "password";
	private static final String TAG_BIRTHDAY = "birthday";
	private static final String TAG_AGE = "age";
	private static final String TAG_RESIDENTIALADDRESS = "residentialaddress";
	private static final String TAG_STATEOFORIGIN = "stateoforigin";
	private static final String TAG_LGA = "lga";
	private static final String TAG_SEX = "sex";
	
	private ServerSideRequester jsonparser = new ServerSideRequester();
	
    /**
     * Unlike the chat forum helper, the arguments are added in the same order they are declared,
     * from name through sex.
     */
    public JSONObject requestRegister(String NAME, String USERNAME, String EMAIL, String PHONE, String PASSWORD, String BIRTHDAY, 
    		String AGE, String RESIDENTIALADDRESS, String STATEOFORIGIN, String LGA, String SEX) {
        
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair(TAG_NAME, NAME));
        parameters.add(new BasicNameValuePair(TAG_USERNAME, USERNAME));
        parameters.add(new BasicNameValuePair(TAG_EMAIL, EMAIL));
        parameters.add(new BasicNameValuePair(TAG_PHONE, PHONE));
        parameters.add(new BasicNameValuePair(TAG_PASSWORD, PASSWORD));
        parameters.add(new BasicNameValuePair(TAG_BIRTHDAY, BIRTHDAY));
        parameters.add(new BasicNameValuePair(TAG_AGE, AGE));
        parameters.add(new BasicNameValuePair(TAG_RESIDENTIALADDRESS, RESIDENTIALADDRESS));
        parameters.add(new BasicNameValuePair(TAG_STATEOFORIGIN, STATEOFORIGIN));
        parameters.add(new BasicNameValuePair(TAG_LGA, LGA));
        parameters.add(new BasicNameValuePair(TAG_SEX, SEX));
        
        
        // getting JSON Object
        return jsonparser.getJSONFromUrls(SUBMIT_URL, parameters);
    }
}

/*
 * Sends a chat forum registration. Ten string arguments are packed as name-value pairs under the
 * server's field names, posted to the registration endpoint through ServerSideRequester, and the
 * JSONObject it returns is handed back to the caller.
 */
package com.zenlania.tan.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Chat_Forum_Registration_Helper {

private static final String CHAT_FORUM_URL = "https://www.association.example/json/user_registration.php";
	
	private static final String TAG_FULLNAME = "fullname";
	private static final String TAG_USERNAME = "username";
	private static final String TAG_EMAIL = "email_address";
	private static final String TAG_PHONE = "phone";
	/**
	 * The server field is named "passwd" here, not "password" as in the other helpers.
	 */
	private static final String TAG_PASSWORD = "passwd";
	private static final String TAG_AGE = "age";
	private static final String TAG_LOCATION = "location";
	private static final String TAG_STATEOFORIGIN = "state_origin";
	private static final String TAG_LGA = "lga_origin";
	private static final String TAG_GENDER = "gender";
	
	
	/**
	 * One requester per helper instance, reused by every call.
	 */
	private ServerSideRequester jsonparser = new ServerSideRequester();
	
	   /**
	    * In the argument list location comes before age, but age is added to the list first.
	    * Callers must pass values by argument position, not by the order in which they are sent.
	    */
	   public JSONObject requestChatForum(String fullname, String username, String email_address, String phone, String passwd, 
			   String location, String age, String state_origin,String lga_origin, String gender) {
	        
	        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
	        parameters.add(new BasicNameValuePair(TAG_FULLNAME, fullname));
	        parameters.add(new BasicNameValuePair(TAG_USERNAME, username));
	        parameters.add(new BasicNameValuePair(TAG_EMAIL, email_address));
	        parameters.add(new BasicNameValuePair(TAG_PHONE, phone));
	        parameters.add(new BasicNameValuePair(TAG_PASSWORD, passwd));
	        parameters.add(new BasicNameValuePair(TAG_AGE, age));
	        parameters.add(new BasicNameValuePair(TAG_LOCATION, location));
	        parameters.add(new BasicNameValuePair(TAG_STATEOFORIGIN, state_origin));
	        parameters.add(new BasicNameValuePair(TAG_LGA, lga_origin));
	        parameters.add(new BasicNameValuePair(TAG_GENDER, gender));
	        
	       
	        
	        // getting JSON Object
	        return jsonparser.getJSONFromUrls(CHAT_FORUM_URL, parameters);
	    }
}

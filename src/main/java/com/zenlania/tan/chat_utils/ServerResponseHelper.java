/*
 * Builds the request parameters for the chat calls: login, send message, delete message, delete
 * conversation and user list. Each method creates a new list of name-value pairs under server
 * field names and passes it with its endpoint to one shared ServerSideRequester's getJSONFromUrls.
 * It then returns the JSONObject that call gives back. requestLoginJsonObjectBody sends a
 * ready-made JSON body to the login endpoint through a different requester method.
 */
package com.zenlania.tan.chat_utils;

import com.zenlania.tan.utils.ServerSideRequester;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ServerResponseHelper {
	
	private static final String URL_LOGIN = "https://www.association.example/json/getLogin.php";
	/**
	 * Key used to send the user id when the user list is requested.
	 */
	public static final String USERID_Reciever = "userid"; 
	private static final String USER_CONVERSATION = "https://www.association.example/json/conversationChat.php?con_id=9_7&user_id=9";
	public static final String URL_TO_SEND = "https://www.association.example/json/sendmessage.php";
	private static final String URL_TO_DELETEMSG = "https://www.association.example/json/deleteChat.php";
	private static final String URL_TO_DELETE_CONVERSE = "https://www.association.example/json/deleteConversation.php";
	private static final String URL_USERLIST = "https://www.association.example/json/userlist.php";
	
	public static final String TAG_PASSWORD = "password";
	public static final String TAG_DEVICETOKEN = "devicetoken";
	/**
	 * Holds the same string as TAGMSG_RECIEVER and TAG_RECIEVERID_MSG, so all three name the same
	 * server field.
	 */
	private static final String TAG_RECIEVERID = "recieverid";
	public static final String TAGMSG_RECIEVER = "recieverid";
	public static final String TAG = "login";
	public static final String TAG_USERNAME = "username";
	public static final String TAG_RECIEVERID_MSG = "recieverid";
	private static String addurl="senderid=senderidrecieverid=recieveridmessage=message";
	private static final String TAG_SENDERID = "senderid";
	private static final String TAG_MESSAGE = "message";

	/**
	 * One requester per helper instance, shared by every request method.
	 */
	private ServerSideRequester jsonParser = new ServerSideRequester();

	public JSONObject requestLogin(String userName, String password, String devicetoken) {
		 
		// Parameters are sent in the order they are added: username, password, device token.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(TAG_USERNAME, userName));
		params.add(new BasicNameValuePair(TAG_PASSWORD, password));
		params.add(new BasicNameValuePair(TAG_DEVICETOKEN, devicetoken));
		JSONObject json = jsonParser.getJSONFromUrls(URL_LOGIN, params);
		// Prints the returned object to standard output before handing it back.
		System.out.println("ServerResponseHelper.requestLogin()"+json);
		
		return json;

	}

	public JSONObject requestSend(String sender_id, String reciever_id, String message) {

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair(TAG_SENDERID, sender_id));
		parameters.add(new BasicNameValuePair(TAG_RECIEVERID, reciever_id));
		parameters.add(new BasicNameValuePair(TAG_MESSAGE, message));
		return jsonParser.getJSONFromUrls(URL_TO_SEND, parameters);

	}
	
	public JSONObject requestTodeletemsg(String userid, String message_id) {

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		// These keys are written inline rather than as constants, and the con_id key in
		// requestTodeleteConversation is too.
		parameters.add(new BasicNameValuePair("user_id", userid));
		parameters.add(new BasicNameValuePair("message_id", message_id));
		return jsonParser.getJSONFromUrls(URL_TO_DELETEMSG, parameters);

	}
	
	public JSONObject requestTodeleteConversation(String userid, String con_id) {

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("user_id", userid));
		parameters.add(new BasicNameValuePair("con_id", con_id));
		return jsonParser.getJSONFromUrls(URL_TO_DELETE_CONVERSE, parameters);
	
	}
	public JSONObject requestUserList(String userid) {

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair(USERID_Reciever, userid));
		return jsonParser.getJSONFromUrls(URL_USERLIST, parameters);

	}

	  /**
	   * Takes a prebuilt JSONObject instead of name-value pairs and passes it on unchanged with
	   * the login endpoint.
	   */
	  public JSONObject requestLoginJsonObjectBody(JSONObject joBody) {
	        
		  return jsonParser.getJSONForrecieverAdded(URL_LOGIN, joBody);
	    }

}

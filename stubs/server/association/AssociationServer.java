/*
 * Stand-in for the association's server (www.association.example, www.campaign.example and
 * staging.example), which can't be had here. It serves HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443,
 * where the JVM's hosts file (stubs/hosts) points those names; its key and certificate are in
 * stubs/association.p12, which the JVM's trust store setting names. It does the work of each path
 * that the app posts to:
 * chat and member registration, login, contact messages, chat messages, the members' list, and the
 * association's content, which it reads from stubs/content.json.
 */
package association;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssociationServer {

	/** Users signed up for the chat forum, members registered, contact messages and chat messages. */
	public static final List<JSONObject> chatUsers = Collections.synchronizedList(new ArrayList<JSONObject>());
	public static final List<JSONObject> members = Collections.synchronizedList(new ArrayList<JSONObject>());
	public static final List<JSONObject> contacts = Collections.synchronizedList(new ArrayList<JSONObject>());
	public static final List<JSONObject> messages = Collections.synchronizedList(new ArrayList<JSONObject>());

	/** Conversation id of each pair of users, "sender_reciever" of the pair's first message. */
	private static final Map<String, String> conversations = new HashMap<String, String>();
	private static int nextMessageId = 1;
	private static HttpServer server;
	private static final char[] KEY_PASSWORD = "association".toCharArray();

	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/", AssociationServer::handle);
			server.start();
			HttpsServer secureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			secureServer.setHttpsConfigurator(new HttpsConfigurator(tls()));
			secureServer.createContext("/", AssociationServer::handle);
			secureServer.start();
		}
	}

	/** TLS with the server's key and certificate from stubs/association.p12. */
	private static SSLContext tls() throws IOException {
		try (InputStream in = Files.newInputStream(Paths.get("stubs", "association.p12"))) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, KEY_PASSWORD);
			KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			managers.init(keys, KEY_PASSWORD);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(managers.getKeyManagers(), null, null);
			return tls;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	private static synchronized void handle(HttpExchange exchange) throws IOException {
		JSONObject reply;
		String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
		try {
			// The paths under json/ take passwords and personal data, so they are served over HTTPS only.
			reply = exchange instanceof HttpsExchange || !path.startsWith("json/") ? reply(path, fields(exchange)) : null;
		} catch (JSONException e) {
			reply = null;
		}
		byte[] body = (reply == null ? "Not found" : reply.toString()).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The query's and the body's fields: a JSON object body, or form fields. */
	private static Map<String, String> fields(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		decode(exchange.getRequestURI().getRawQuery(), fields);
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.contains("json")) {
			try {
				JSONObject json = new JSONObject(body);
				for (Iterator<String> keys = json.keys(); keys.hasNext();) {
					String key = keys.next();
					fields.put(key, json.getString(key));
				}
			} catch (JSONException e) {
				// A body that is no JSON object has no fields.
			}
		} else {
			decode(body, fields);
		}
		return fields;
	}

	private static void decode(String form, Map<String, String> fields) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			String[] nameValue = pair.split("=", 2);
			fields.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
					nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
		}
	}

	private static JSONObject reply(String path, Map<String, String> in) throws IOException, JSONException {
		switch (path) {
		case "json/user_registration.php":
			return register(chatUsers, in);
		case "json/registration.php":
			return register(members, in);
		case "json/getLogin.php":
			return login(in);
		case "json/fillform.php":
			contacts.add(new JSONObject(in));
			return answer(1, "Your message has been received.");
		case "json/sendmessage.php":
			return send(in);
		case "json/deleteChat.php":
			return deleteMessage(in);
		case "json/deleteConversation.php":
			return deleteConversation(in);
		case "json/userlist.php":
			return userList(in);
		case "aboutus.php":
			if ("3".equals(in.get("id"))) {
				return answer(1, "Mission").put("Mission", new JSONObject().put("content", content().getString("mission")));
			} else if ("4".equals(in.get("id"))) {
				return answer(1, "Objectives").put("data",
						new JSONObject().put("objectives", content().getJSONArray("objectives")));
			}
			return answer(0, "No such page");
		case "goal.php":
			return answer(1, "Goals").put("Goal", updates(content().getJSONArray("goals")));
		case "fetch_membership.php":
			return answer(1, "Membership").put("MEMBERSHIP", updates(content().getJSONArray("membership")));
		case "news.php":
			return answer(1, "News").put("News", content().getJSONArray("news"));
		default:
			return null;
		}
	}

	/** The association's content, from stubs/content.json. */
	public static JSONObject content() throws IOException, JSONException {
		return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "content.json")), StandardCharsets.UTF_8));
	}

	/** Each text as an object of the shape {"content_update": text}. */
	private static JSONArray updates(JSONArray texts) throws JSONException {
		JSONArray updates = new JSONArray();
		for (int i = 0; i < texts.length(); i++) {
			updates.put(new JSONObject().put("content_update", texts.getString(i)));
		}
		return updates;
	}

	private static JSONObject answer(int success, String message) throws JSONException {
		return new JSONObject().put("success", success).put("message", message);
	}

	private static JSONObject register(List<JSONObject> users, Map<String, String> in) throws JSONException {
		String username = in.get("username");
		if (username == null || username.trim().isEmpty()) {
			return answer(0, "Username is required");
		}
		if (find(users, "username", username) != null) {
			return answer(0, "Username already taken");
		}
		JSONObject user = new JSONObject(in).put("id", users.size() + 1);
		users.add(user);
		return answer(1, "Registered successfully").put("id", user.getInt("id"));
	}

	private static JSONObject find(List<JSONObject> users, String key, String value) {
		for (JSONObject user : users) {
			if (user.optString(key).equals(value)) {
				return user;
			}
		}
		return null;
	}

	private static JSONObject login(Map<String, String> in) throws JSONException {
		JSONObject user = find(chatUsers, "username", in.get("username"));
		if (user == null || !user.optString("passwd").equals(in.get("password"))) {
			return answer(0, "Invalid username or password");
		}
		user.put("devicetoken", in.get("devicetoken"));
		return answer(1, "Welcome " + user.optString("fullname")).put("id", user.getInt("id"));
	}

	private static JSONObject send(Map<String, String> in) throws JSONException {
		String sender = in.get("senderid");
		String reciever = in.get("recieverid");
		String text = in.get("message");
		if (find(chatUsers, "id", sender) == null || find(chatUsers, "id", reciever) == null
				|| sender.equals(reciever) || text == null || text.isEmpty()) {
			return answer(0, "Message not sent");
		}
		String pair = pair(sender, reciever);
		if (!conversations.containsKey(pair)) {
			conversations.put(pair, sender + "_" + reciever);
		}
		JSONObject message = new JSONObject().put("id", nextMessageId++).put("senderid", sender)
				.put("recieverid", reciever).put("message", text).put("con_id", conversations.get(pair));
		messages.add(message);
		return answer(1, "Message sent").put("id", message.getInt("id")).put("con_id", message.getString("con_id"));
	}

	private static String pair(String one, String other) {
		return one.compareTo(other) < 0 ? one + "/" + other : other + "/" + one;
	}

	private static boolean takesPart(JSONObject message, String userId) {
		return message.optString("senderid").equals(userId) || message.optString("recieverid").equals(userId);
	}

	private static JSONObject deleteMessage(Map<String, String> in) throws JSONException {
		JSONObject message = find(messages, "id", in.get("message_id"));
		if (message == null || !takesPart(message, in.get("user_id"))) {
			return answer(0, "Message not found");
		}
		messages.remove(message);
		return answer(1, "Message deleted");
	}

	private static JSONObject deleteConversation(Map<String, String> in) throws JSONException {
		boolean deleted = false;
		synchronized (messages) {
			for (Iterator<JSONObject> it = messages.iterator(); it.hasNext();) {
				JSONObject message = it.next();
				if (message.getString("con_id").equals(in.get("con_id")) && takesPart(message, in.get("user_id"))) {
					it.remove();
					deleted = true;
				}
			}
		}
		return deleted ? answer(1, "Conversation deleted") : answer(0, "Conversation not found");
	}

	/** Every other chat user, with the conversation id of the pair ("" when they have none). */
	private static JSONObject userList(Map<String, String> in) throws JSONException {
		String userId = in.get("userid");
		if (find(chatUsers, "id", userId) == null) {
			return answer(0, "Unknown user");
		}
		JSONArray users = new JSONArray();
		synchronized (chatUsers) {
			for (JSONObject user : chatUsers) {
				String id = user.getString("id");
				if (!id.equals(userId)) {
					String conversation = conversations.get(pair(userId, id));
					users.put(new JSONObject().put("member_name", user.optString("fullname")).put("id_member", id)
							.put("conversation_id", conversation == null ? "" : conversation));
				}
			}
		}
		return answer(1, "Members").put("users", users);
	}
}

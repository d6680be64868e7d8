// Stand-in for the game framework's builder of the login answer a channel hands the game.
package prj.chameleon.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {
	public static JSONObject makeLoginResponse(String uid, String name, String sessionId,
			String channel, boolean guest, String others) {
		JSONObject json = new JSONObject();
		try {
			json.put("uid", uid).put("name", name).put("session_id", sessionId)
					.put("channel", channel).put("guest", guest).put("others", others);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}

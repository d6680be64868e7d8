// Stand-in for the game framework's base class of a channel plug-in; the host hands it the
// channel id and config JSON, then calls its hooks.
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;

public abstract class SingleSDK {

	public static class Config {
		public String rate;
	}

	protected Config config = new Config();
	protected UserInfo userInfo;
	protected String mChannelId;
	protected IAccountActionListener accountActionListener;
	private JSONObject configJson = new JSONObject();

	/** Called by the host before initCfg. */
	public void setChannel(String channelId, JSONObject configJson) {
		this.mChannelId = channelId;
		this.configJson = configJson;
	}

	public JSONObject getConfigJson() {
		return configJson;
	}

	public void initCfg() {
	}

	public abstract void init(Activity activity, boolean isDebug, IDispatcherCb cb);

	public void login(Activity activity, IDispatcherCb cb, IAccountActionListener callBack) {
		this.accountActionListener = callBack;
	}

	public abstract void logout(Activity activity, IDispatcherCb cb);

	public void buy(Activity activity, PayParam payParam, IDispatcherCb cb) {
	}

	public void uploadUserData(Activity activity, UserUploadParam userParam) {
	}

	public abstract void exit(Activity activity, IDispatcherCb cb);

	public void onDestroy(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Activity activity, Intent data) {
	}
}

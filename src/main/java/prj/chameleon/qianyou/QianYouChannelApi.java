/*
 * Adapts the SingleSDK channel interface to QYManager. Each operation stores its dispatcher
 * callback and forwards the request. The shared mSDKListener later reports the outcome to that
 * callback as a numeric code. Lifecycle methods call super first and then forward to QYManager.
 * initCfg must have loaded RATE before buy runs, because buy parses it.
 */
package prj.chameleon.qianyou;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.ijunhai.sdk.common.util.Log;
import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SingleSDK;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.util.JsonMaker;

public class QianYouChannelApi extends SingleSDK {

	/**
	 * There is one callback slot per operation, so a repeated call replaces the pending one and
	 * only the latest request is answered.
	 */
	private IDispatcherCb loginCb;
	private IDispatcherCb logoutCb;
	private IDispatcherCb payCb;
	private IDispatcherCb initCb;
	private IDispatcherCb exitCb;

	@Override
	public void initCfg() {
		super.initCfg();
		JSONObject data = getConfigJson();
		try {
			// A missing RATE key prints a stack trace and leaves config.rate as it was.
			config.rate = data.getString("RATE");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void init(Activity activity, boolean isDebug, IDispatcherCb cb) {
		// The callback is saved before init, so the listener's onInit can answer it.
		this.initCb = cb;
		Log.d("qianyou init");
		SdkInitInfo sdkInitInfo = new SdkInitInfo();
		sdkInitInfo.setmCtx(activity);
		QYManager.getInstace().init(sdkInitInfo, mSDKListener);
	}

	@Override
	public void login(Activity activity, IDispatcherCb cb,
			IAccountActionListener callBack) {
		super.login(activity, cb, callBack);

		this.loginCb = cb;
		Log.d("qianyou login");
		QYManager.getInstace().login();
	}

	@Override
	public void logout(Activity activity, IDispatcherCb cb) {
		this.logoutCb = cb;
		Log.d("qianyou logout");
		QYManager.getInstace().logout();
	}

	@Override
	public void buy(Activity activity, PayParam jhPayParam, IDispatcherCb cb) {
		super.buy(activity, jhPayParam, cb);
		this.payCb = cb;
		Log.d("qianyou pay");
		QYPayInfo qyPayInfo = new QYPayInfo();
		// The order ID is passed both as the callback string and as the CP order ID.
		qyPayInfo.setCallBackStr(jhPayParam.getOrderId());
		qyPayInfo.setCpOrderId(jhPayParam.getOrderId());
		qyPayInfo.setGameGold(jhPayParam.getProductName());
		qyPayInfo.setProductName(jhPayParam.getProductName());
		qyPayInfo.setMoreCharge(0);
		qyPayInfo.setPayType(1);
		qyPayInfo.setNoticeUrl(jhPayParam.getNotifyUrl());
		// A null or non-numeric rate makes parseInt throw NumberFormatException before pay is
		// reached.
		qyPayInfo.setRate(Integer.parseInt(config.rate));
		qyPayInfo.setRoleId(jhPayParam.getRoleId());
		qyPayInfo.setRoleName(jhPayParam.getRoleName());
		// The real pay money is divided by 100 before it is passed on; for example, 600 becomes 6.
		qyPayInfo.setMoney(jhPayParam.getRealPayMoney() / 100);
		qyPayInfo.setExStr("");
		qyPayInfo.setProductId(jhPayParam.getProductID());
		QYManager.getInstace().pay(qyPayInfo);
	}

	@Override
	public void uploadUserData(Activity activity, UserUploadParam jhUserParam) {
		super.uploadUserData(activity, jhUserParam);
		Log.d("qianyou uploadUserData");
		int action = jhUserParam.getActionType();
		RoleInfos role = new RoleInfos();
		role.setRoleId(jhUserParam.getRoleId());
		// Numeric role fields are converted to strings because RoleInfos takes text.
		role.setRoleLevel(String.valueOf(jhUserParam.getRoleLevel()));
		role.setServerId(jhUserParam.getServerId());
		role.setRoleName(jhUserParam.getRoleName());
		role.setServerName(jhUserParam.getServerName());
		role.setCreateRoleTime(String.valueOf(jhUserParam.getRoleCreateTime()));
		role.setBalance(String.valueOf(jhUserParam.getBalance()));
		role.setPartyName(jhUserParam.getPartyName());
		role.setRoleUpLevelTime(String.valueOf(jhUserParam.getRoleUpdateTime()));
		role.setVip("" + jhUserParam.getVipLevel());
		// 将上报动作类型映射为渠道的信息类型
		switch (action) {
		case 1:
			role.setInfoType(1);
			break;
		case 2:
			role.setInfoType(0);
			break;
		case 3:
			role.setInfoType(2);
			break;
		// Any other action type leaves the info type unset on RoleInfos, and the role is still
		// reported.
		default:
			break;
		}
		QYManager.getInstace().sdkRoleInfo(role);
	}

	@Override
	public void exit(Activity activity, IDispatcherCb cb) {
		this.exitCb = cb;
		Log.d("qianyou exit");
		// The outcome arrives through mSDKListener.onExit, which uses exitCb.
		QYManager.getInstace().sdkExit();
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		Log.d("qianyou onDestroy");
		QYManager.getInstace().sdkDestroy();
	}

	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		Log.d("qianyou onPause");
		QYManager.getInstace().onPause(activity);
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		Log.d("qianyou onResume");
		QYManager.getInstace().onResume(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(activity, requestCode, resultCode, data);
		Log.d("qianyou onActivityResult");
		QYManager.getInstace().onActivityResult(activity, requestCode,
				resultCode, data);
	}

	@Override
	public void onStart(Activity activity) {
		super.onStart(activity);
		Log.d("qianyou onStart");
		QYManager.getInstace().onStart(activity);
	}

	@Override
	public void onNewIntent(Activity activity, Intent data) {
		super.onNewIntent(activity, data);
		Log.d("qianyou onNewIntent");
		QYManager.getInstace().onNewIntent(activity, data);
	}

	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
		Log.d("qianyou onStop");
		QYManager.getInstace().onStop(activity);
	}

	/**
	 * A status of 0 means success. The codes passed on are: init 0 or 8, login 0 or 4, logout 22
	 * or 23, exit 25, and pay 0 or 11.
	 */
	private SDKListener mSDKListener = new SDKListener() {

		@Override
		public void onInit(int status) {
			if (status == 0) {
				Log.d("qianyou init success");
				if (initCb != null) {
					initCb.onFinished(0, null);
				}
			} else {
				Log.d("qianyou init fail");
				if (initCb != null) {
					initCb.onFinished(8, null);
				}
			}
		}

		@Override
		public void onLogin(Object object, int status) {
			if (status == 0) {
				Log.d("qianyou login success");
				// A successful login is expected to carry a CallbackInfo; any other type throws
				// ClassCastException.
				CallbackInfo info = (CallbackInfo) object;
				userInfo = new UserInfo();
				userInfo.uid = info.userId;
				userInfo.name = "name";
				// The platform ID, timestamp and sign are joined with "#" and encoded as URL-safe
				// Base64 without line breaks; for example, "p#t#s" is encoded as one unbroken
				// token.
				userInfo.sessionID = Base64.encodeToString(
						(info.platfromId + "#" + info.timestamp + "#" + info.sign).getBytes(),
						Base64.URL_SAFE | Base64.NO_WRAP);
				JSONObject data = JsonMaker.makeLoginResponse(userInfo.uid,
						userInfo.name, userInfo.sessionID, mChannelId, false,
						"");
				Log.d("qianyou userInfo: " + userInfo);
				if (loginCb != null) {
					loginCb.onFinished(0, data);
				}
			} else {
				Log.d("qianyou login fail");
				if (loginCb != null) {
					loginCb.onFinished(4, null);
				}
			}
		}

		@Override
		public void onLogout(int status) {
			// A logout requested through logout() is answered once; the callback is then released.
			IDispatcherCb logoutCb = QianYouChannelApi.this.logoutCb;
			// Clearing the field before dispatch means a second report does not reach the same
			// callback.
			QianYouChannelApi.this.logoutCb = null;
			if (status == 0) {
				Log.d("qianyou logout success");
				if (logoutCb != null) {
					logoutCb.onFinished(22, null);
				}
				
				// When no logout() request is pending, a successful logout is passed to
				// accountActionListener instead; a failed one notifies nobody.
				if(logoutCb==null && accountActionListener!=null)
				{
					accountActionListener.onAccountLogout();
				}
			} else {
				Log.d("qianyou logout fail");
				if (logoutCb != null) {
					logoutCb.onFinished(23, null);
				}
			}
		}

		@Override
		public void onExit(int status) {
			// A non-zero exit status sends no callback.
			if (status == 0) {
				Log.d("qianyou exit success");
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("msg", "退出游戏");
					jsonObject
							.put("content", 32);
					jsonObject.put("extra", "");
					// The payload carries msg, content 32 and an empty extra, and is sent with
					// code 25.
					exitCb.onFinished(25, jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onPay(int status) {
			// payCb is not cleared, so any later status report goes to the same callback.
			if (status == 0) {
				Log.d("qianyou pay success");
				if (payCb != null) {
					payCb.onFinished(0, null);
				}
			} else {
				Log.d("qianyou pay fail");
				if (payCb != null) {
					payCb.onFinished(11, null);
				}
			}
		}
	};
}

/*
 * Connects the framework's AllMainRequest calls to a third-party channel SDK through its Sdk,
 * User, Payment and Platform singletons. It also turns that SDK's notifier callbacks back into
 * calls on the listener from getTargetsdkListener. The constructor registers the notifiers before
 * Sdk onCreate, so results of init, login, logout, switch, pay and exit all arrive through
 * initQkNotifiers. Login takes two steps: the login notifier hands uid and token to checkToken,
 * which sends them to the server, and loadData2 reports the outcome. The fields uid, quickId,
 * orderId and role carry state from a request to its later callback, and pay needs role set by
 * sdkRoleInfo first.
 */
package com.obmebex.sdkall.sdk.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.UserInfos;
import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.response.ActionsResponse;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.utils.LogUtil;
import com.obmebex.sdkall.utils.Utils;
import com.almevo.Extend;
import com.almevo.Payment;
import com.almevo.Platform;
import com.almevo.Sdk;
import com.almevo.User;
import com.almevo.entity.GameRoleInfo;
import com.almevo.entity.OrderInfo;
import com.almevo.entity.UserInfo;
import com.almevo.notifier.ExitNotifier;
import com.almevo.notifier.InitNotifier;
import com.almevo.notifier.LoginNotifier;
import com.almevo.notifier.LogoutNotifier;
import com.almevo.notifier.PayNotifier;
import com.almevo.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickRequest extends AllMainRequest implements Thread.UncaughtExceptionHandler
{
	public static final String TAG = QuickRequest.class.getSimpleName();
	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static QuickRequest instance;
	/**
	 * Channel uid from the latest login or account switch; loadData2 combines it with quickId to
	 * form the reported user id.
	 */
	String uid = "";
	/**
	 * Channel type read from Extend each time a login or switch succeeds.
	 */
	int quickId;
	/**
	 * Order id of the latest pay call, reported back on pay success whatever ids the SDK passes.
	 */
	String orderId;
	/**
	 * Last non-null role given to sdkRoleInfo; pay reads its server, name, id, create time and
	 * level, so it must be set before any payment.
	 */
	private RoleInfos role;
	/**
	 * Handler installed before this one, possibly null; uncaughtException forwards to it.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	
	/**
	 * mCtx must be an Activity, because it is cast to one here for Sdk onCreate and in later SDK
	 * calls. The notifiers are registered before onCreate so that SDK callbacks find their
	 * handlers.
	 */
	private QuickRequest(Context mCtx)
	{
		super(mCtx);
		Constants.getInstance().setDebug(false);
		Constants.getInstance().setLogFalg(false);
		
		// Channel is read with Utils.getMeTaData under the key com_game_channel and kept in a
		// static shared field.
		Constants.channel = Utils.getMeTaData(mCtx, "com_game_channel");
		// Takes the place of the earlier default handler; uncaught exceptions are logged, then
		// passed on to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	    Platform.getInstance().setIsLandScape(true);
		//渠道SDK初始化
		initQkNotifiers();
		Sdk.getInstance().onCreate((Activity) mCtx);
	}

	/**
	 * Only the first call builds the instance; later calls return it and ignore their context
	 * argument.
	 */
	public static QuickRequest getInstance(Context mCtx)
	{
		LogUtil.log("------- QuanYouRequest getInstance -------");
		if (instance == null) instance = new QuickRequest(mCtx);
		return instance;
	}

	@Override
	public String getSDKVersionName()
	{
		return QuickConstants.sdk_version;
	}

	@Override
	public String getTargetPlatgormId()
	{
		return QuickConstants.sdk_platform;
	}

	@Override
	public void doThridInit(OnThirdSdkListener listener)
	{
		LogUtil.log("------- QuanYouRequest init --------");
	    // Uses the product code and key from QuickConstants; the result arrives through the
	    // InitNotifier registered in initQkNotifiers.
	    Sdk.getInstance().init((Activity) mCtx, QuickConstants.productCode, QuickConstants.productKey);
	}

	@Override
	public void doThirdLogin(OnThirdSdkListener listener)
	{
		LogUtil.log("--------- QuanYouRequest login --------");
		// The outcome arrives through the LoginNotifier, which starts the server token check on
		// success.
		User.getInstance().login((Activity) mCtx);
	}
	/**
	 * Wraps uid, channel type and token in an Args JSON string and sends it for server
	 * verification; the reply comes back through loadData2 or loadEmptyData2.
	 */
	private void checkToken(String userid, String quickId,String token)
	{
		Args args = new Args();
		args.args = getJsonStr(userid, quickId,token);
		checkTokenByServer(args);
	}

	/**
	 * Builds a JSON object with keys uid, quickId and token; if a put throws, the stack trace is
	 * printed and an empty string is returned.
	 */
	private String getJsonStr(String userid, String quickId,String token)
	{
		String json = "";
		JSONObject obj = new JSONObject();
		try
		{
			obj.put("uid", userid);
			obj.put("quickId", quickId);
			obj.put("token",token);
			json = obj.toString();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Called when the server reply carries no data; it only closes the dialog and logs, so no
	 * login result reaches the listener.
	 */
	@Override
	public void loadEmptyData2(int what, Response o)
	{
		hideDialog();
		LogUtil.log("loadEmptyData response code:" + o.getCode() + " | msg:" + o.getMessage() + " | what:" + what);
	}

	/**
	 * Handles the server reply to checkToken; the response is cast to LoginResponse and its args
	 * are logged before the code is checked.
	 */
	@Override
	public void loadData2(int what, Response o)
	{
		hideDialog();

		LogUtil.log("----------- TargetRequest callback -----------");
		LogUtil.log("response code:" + o.getCode() + " | msg:" + o.getMessage() + " | what:" + what);

		CallbackInfo callbackInfo = new CallbackInfo();

		LoginResponse loginResponse = (LoginResponse) o;
		ActionsResponse ar = loginResponse.getData();

		UserInfos infos = ar.getArgs();
		LogUtil.log("args-->>" + infos.toString());
		// Code 15 is the only success case. The reported id joins the int channel type and the uid
		// string, e.g. quickId 3 and uid "abc" give "3abc", used for both userId and
		// platformUserId.
		if (o.getCode() == 15)
		{
			callbackInfo.userId = quickId + uid;
			callbackInfo.platformUserId = quickId + uid;
			LogUtil.log("check token back--->>>" + callbackInfo.userId + " | " + callbackInfo.platformUserId);
			getTargetsdkListener().onLoginSuccess(callbackInfo);
		}
		else
		{
			// Any other code is passed on, with the server message, as a login failure.
			getTargetsdkListener().onLoginFail(o.getMessage(), o.getCode());
		}

	}

	@Override
	public void doThridLogout(OnThirdSdkListener listener)
	{
		// Result comes through the LogoutNotifier.
		User.getInstance().logout((Activity) mCtx);
	}
	
	@Override
	public void showFlaot(Activity currentAct)
	{
		//不需要的话，这个方法可以不用实现
	}

	@Override
	public void hideFlaot(Activity currentAct)
	{
		//不需要的话，这个方法可以不用实现
	}

	@Override
	public void doThirdPay(QYPayInfo payInfo, ChargeResult chargeResult, OnThirdSdkListener listener)
	{
		// Stored so the PayNotifier can report this order id on success.
		orderId = chargeResult.orderId;
		pay(payInfo,chargeResult);
	}
	/**
	 * Builds role and order objects for the channel payment call; role must be non-null and
	 * chargeResult.goodsDesc must be non-null for the checks below.
	 */
	private void pay(QYPayInfo payInfo,final ChargeResult chargeResult)
	{
		 GameRoleInfo roleInfo = new GameRoleInfo();
		 roleInfo.setServerID(role.getServerId());
		 roleInfo.setServerName(role.getServerName());
		 roleInfo.setGameRoleName(role.getRoleName());
		 roleInfo.setGameRoleID(role.getRoleId());
		 roleInfo.setRoleCreateTime(role.getCreateRoleTime());
		 roleInfo.setGameUserLevel(role.getRoleLevel());
		 // VIP level, balance and party name are fixed values here rather than taken from the
		 // role.
		 roleInfo.setVipLevel("1");
		 roleInfo.setGameBalance("0");
		 roleInfo.setPartyName("无帮派");
		
		 OrderInfo orderInfo = new OrderInfo();
		 orderInfo.setCpOrderID(chargeResult.orderId);
		 orderInfo.setGoodsName(payInfo.getGameGold());
		 orderInfo.setGoodsDesc(chargeResult.goodsDesc);
		 
		 orderInfo.setCount(payInfo.getMoney() * chargeResult.rate);
		 // getMoney is joined with ".0" and parsed, so a money of 6 gives amount and price 6.0 and
		 // goods id "6".
		 orderInfo.setAmount(Double.parseDouble(payInfo.getMoney() + (".0")));
		 orderInfo.setGoodsID(payInfo.getMoney() + "");
		 orderInfo.setPrice(Double.parseDouble(payInfo.getMoney() + (".0")));
		 orderInfo.setExtrasParams(payInfo.getCallBackStr());


		 Log.e("payinfo", payInfo.toString());
		 Log.e("roleInfo", 
				 "ServerID:" +role.getServerId() +
			 "ServerName:" +role.getServerName()+
		     "GameRoleName:" +role.getRoleName()+
			 "GameRoleID:" +role.getRoleId()+
		     "RoleCreateTime:" +role.getCreateRoleTime()+
		     "GameUserLevel:" +role.getRoleLevel());
		 
		 Log.e("orderInfo", "CpOrderID" 
		 +chargeResult.orderId+
	     "GoodsName"
		 +payInfo.getGameGold()+
	     "GoodsDesc"
		 +chargeResult.goodsDesc+
		 "Count"+orderInfo.getCount()+
		 "Amount"+orderInfo.getAmount()+
	     "GoodsID"+
	      orderInfo.getGoodsID()+
		 "Price"+orderInfo.getPrice()+
		 "ExtrasParams"
		 +orderInfo.getExtrasParams());
		 
		 // These goods are sold as a single item
		 if(chargeResult.goodsDesc.equals("980元宝") || chargeResult.goodsDesc.equals("60元宝") || chargeResult.goodsDesc.equals("880元宝") 
		 || chargeResult.goodsDesc.equals("10元宝") || chargeResult.goodsDesc.equals("680元宝") || chargeResult.goodsDesc.equals("1680元宝")
		 || chargeResult.goodsDesc.equals("250元宝") || chargeResult.goodsDesc.equals("180元宝") || chargeResult.goodsDesc.equals("80元宝")|| chargeResult.goodsDesc.equals("500元宝") 
		 ){
			 // Descriptions in the fixed list buy a count of 1; any other uses money times the pay
			 // info rate, e.g. money 6 and rate 10 give 60. Either branch replaces the count set
			 // earlier from the charge result rate.
			 orderInfo.setCount(1);
			 System.out.println("GameGold()是："+chargeResult.goodsDesc);
		 }else{
			 orderInfo.setCount(payInfo.getMoney() * payInfo.getRate());
		 }
		// Result arrives through the PayNotifier.
		Payment.getInstance().pay((Activity) mCtx, orderInfo,roleInfo);
	}
	
	
	@Override
	public void doThridExit(OnThirdSdkListener listener)
	{
		// When the platform shows its own exit dialog, exit is called directly. Otherwise a local
		// confirm dialog calls exit only on its positive button, and the negative button just
		// closes it. In both cases the result comes through the ExitNotifier.
		if(Platform.getInstance().isShowExitDialog()){
			Log.e("exit", "调用第三方退出框");
			Sdk.getInstance().exit((Activity)mCtx);
		}else{
			Log.e("exit", "调用自身的退出对话框");
			new AlertDialog.Builder(mCtx)
			.setTitle("退出")
			.setMessage("是否退出游戏?")
			.setPositiveButton("确定", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Sdk.getInstance().exit((Activity)mCtx);
				}
			}).setNegativeButton("取消",null).show();
		}
	}

	@Override
	public boolean isexitbyExitView()
	{
		// Always reports that exit goes through an exit view.
		return true;
	}

	@Override
	public void sdkRoleInfo(RoleInfos roleInfo) 
	{
		// The base class sees the role first; it is then stored even when its server id is null or
		// its type is unknown.
		super.sdkRoleInfo(roleInfo);
		if(roleInfo!=null){
			role = roleInfo;
		// Type 0 is sent as role creation, and types 1 and 2 as non-creation; each is sent to the
		// SDK only when the server id is non-null.
		switch (roleInfo.getInfoType()) {
		case 0: 
			//创建角色
			if (roleInfo.getServerId() != null) {
				setUserInfo(roleInfo, true);
			}
			break;
		case 1://等级提升
		     if (roleInfo.getServerId() != null) {
				setUserInfo(roleInfo, false);
			}
			break;
		case 2://登陆
		    if (roleInfo.getServerId() != null) {
			setUserInfo(roleInfo, false);
		   }
		   break;
	  default:
		 LogUtil.log("The InfoType is null");
          break;
	}
		
		}
	}
	/**
	 * Copies the role into a GameRoleInfo and passes it to the SDK with the creation flag. Vip,
	 * party name and create time go through string concatenation, so a null one is sent as the
	 * text null; fields the game does not track are sent as empty strings.
	 */
	public void setUserInfo(RoleInfos roles, boolean isCreateRole) {
		GameRoleInfo roleInfo = new GameRoleInfo();
		roleInfo.setServerID(roles.getServerId());
		roleInfo.setServerName(roles.getServerName()); 
		roleInfo.setGameRoleName(roles.getRoleName());
		roleInfo.setGameRoleID(roles.getRoleId());
		roleInfo.setGameUserLevel(roles.getRoleLevel()+"");
		roleInfo.setVipLevel(roles.getVip()+"");
		roleInfo.setGameBalance("");
		roleInfo.setGameUserLevel(roles.getRoleLevel());
		roleInfo.setPartyName(roles.getPartyName()+"");
		roleInfo.setRoleCreateTime(roles.getCreateRoleTime()+"");
		//以下字段游无用到，可不填
		roleInfo.setPartyId("");
		roleInfo.setGameRoleGender("");
		roleInfo.setGameRolePower("");
		roleInfo.setPartyRoleId("");
		roleInfo.setPartyRoleName("");
		roleInfo.setProfessionId("");
		roleInfo.setProfession("");
		roleInfo.setFriendlist("");
		
       User.getInstance().setGameRoleInfo((Activity) mCtx, roleInfo,isCreateRole);
    }
   @Override
	public void sdkSwitchUser()
	{
		//不需要的话，这个方法可以不用实现
	}
	/**
	 * Registers one notifier per SDK event on the Platform singleton; each maps the SDK result
	 * onto the framework listener, with fixed negative codes for failures.
	 */
	private void initQkNotifiers()
	{
		Platform.getInstance().setInitNotifier(new InitNotifier()
		{
			@Override
			public void onSuccess()
			{
				LogUtil.log("------- target sdk init success --------");
				getTargetsdkListener().onInitSucces();
			}

			@Override
			public void onFailed(String code, String error)
			{
				LogUtil.log("------- target sdk init fail --------" + code);
				getTargetsdkListener().onInitFail("初始化失败", -12);
			}
		}).setLoginNotifier(new LoginNotifier()
		{
		    @Override
		    public void onSuccess(UserInfo userInfo)
		    {
		    	// Saves channel type and uid for loadData2, then starts the server token check
		    	// with the channel type as a string.
		    	quickId = Extend.getInstance().getChannelType();
		    	uid = userInfo.getUID();
		        String token = userInfo.getToken();
				checkToken(uid, quickId + "", token);
		    }

			@Override
			public void onFailed(String statusCode, String error)
			{
				// Failure and cancel both report code -26.
				getTargetsdkListener().onLoginFail("登录失败", -26);
			}

			@Override
			public void onCancel()
			{
				getTargetsdkListener().onLoginFail("登录取消", -26);
			}
		}).setLogoutNotifier(new LogoutNotifier()
		{
			@Override
			public void onSuccess()
			{
				LogUtil.log("--------- 注销成功 ----------");
				getTargetsdkListener().onLogoutSuccess();
			}

			@Override
			public void onFailed(String statusCode, String error)
			{
				LogUtil.log("--------- 注销失败 ----------");
				getTargetsdkListener().onLogoutFail("注销失败", -1);
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
		    @Override
		    public void onSuccess(UserInfo userInfo)
		    {
		        // A switch is reported as a logout first, then the new account goes through the
		        // same token check as a login; a null user info is ignored.
		        if (userInfo != null)
		        {
		        	LogUtil.log("--------------- target sdk loguot success ---------------");
					getTargetsdkListener().onLogoutSuccess();
		        	quickId = Extend.getInstance().getChannelType();
			    	uid = userInfo.getUID();
					checkToken(uid,quickId+"",userInfo.getToken());
		        }
		    }

		    // Switch failure and cancel reach no listener.
		    @Override
		    public void onFailed(String statusCode, String error)
		    {
		        //切換賬號失败
		    }

		    @Override
		    public void onCancel()
		    {
		        //取消切換賬號
		    }
		}).setPayNotifier(new PayNotifier()
		{

			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams)
			{
				// Reports the order id saved by doThirdPay rather than the cpOrderID the SDK
				// passes in.
				getTargetsdkListener().onPaySuccess(orderId);
			}

			@Override
			public void onFailed(String cpOrderID, String statusCode, String error)
			{
				// Failure and cancel use different codes, -36 and -35.
				getTargetsdkListener().onPayFail("支付失败", -36);
			}

			@Override
			public void onCancel(String cpOrderID)
			{
				getTargetsdkListener().onPayFail("支付取消", -35);
			}
			
		}).setExitNotifier(new ExitNotifier()
		{
			
			@Override
			public void onSuccess()
			{
				getTargetsdkListener().onExitSuccess();
			}
			
			@Override
			public void onFailed(String statusCode, String error)
			{
				// An exit failure is reported as a cancelled exit with code -37.
				getTargetsdkListener().onExitFail("取消退出", -37);
			}
		});
	}
	
	/** lifecycle */
	@Override
	public void onResume(Activity activity)
	{
		// Each lifecycle callback goes to the SDK with the activity it is given; sdkDestroy uses
		// the stored context instead.
		Sdk.getInstance().onResume(activity);
	}

	@Override
	public void onPause(Activity activity)
	{
		Sdk.getInstance().onPause(activity);
	}

	@Override
	public void sdkDestroy()
	{
		Sdk.getInstance().onDestroy((Activity)mCtx);		
	}

	@Override
	public void onReStart(Activity activity)
	{
		Sdk.getInstance().onRestart(activity);
	}

	@Override
	public void onStart(Activity activity)
	{
		Sdk.getInstance().onStart(activity);
	}

	@Override
	public void onStop(Activity activity)
	{
		Sdk.getInstance().onStop(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent)
	{
		// Only the intent is forwarded to the SDK.
		Sdk.getInstance().onNewIntent(intent);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void setcurrentmCtx(Activity activity)
	{
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Logs the exception and hands it to the handler that was installed before this one, if
		// there was one.
		Log.e("AAA", "uncaughtException ====>>  " + ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}

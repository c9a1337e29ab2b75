/*
 * Hosts the Cocos2d-x game on Android and connects its native code, through OPJ2CUtil, to platform
 * and third-party services: 360 SDK login, payment and logout, Weibo and WeChat sharing,
 * TalkingData analytics, accelerometer shake detection, clipboard writes, local alarm
 * notifications and a device identifier. Most entry points are called from native code and send
 * their results back through OPJ2CUtil callbacks. State is shared through static fields:
 * actInstance is set in onCreate and is read by the static helpers and the clipboard handler, so
 * none of them can run before the activity is created. SDK screens and dialogs are moved onto the
 * UI thread with runOnUiThread.
 */
package com.alratec.OnePiece.QiHoo;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.api.Baidu;
import com.alratec.OnePiece2dx.util.OPJ2CUtil;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;
import com.sina.weibo.sdk.WeiboSDK;
import com.sina.weibo.sdk.api.IWeiboAPI;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class OnePiece2dx extends Cocos2dxActivity  implements SensorEventListener {

	/**
	 * Set in onCreate. getInfoVer, getDeviceID, the clipboard handler, logout360 and the share
	 * methods all dereference it.
	 */
	public static Activity actInstance = null;
	public static PowerManager.WakeLock mWakeLock;
 
	public static IWeiboAPI weiboAPI;
	
	
	/**
	 * Replaced by a new WeChat API object on every weixinShare call.
	 */
	public static IWXAPI api;
	/**
	 * Filled from OPJ2CUtil.getWeiBoUid inside authorizeWeibo's UI runnable; null or empty there
	 * triggers a new Weibo authorization.
	 */
	public static String uid;
	public static String tradeId = "";
	public static boolean initFinished = false;

	//add for 360
	static boolean notInited = true;
    static {
		//native library
        System.loadLibrary("game");
    }

	/**
	 * Created only by TDGA_setAccount; the other TDGA_set* methods dereference it, so
	 * TDGA_setAccount must run first.
	 */
	static TDGAAccount account;

	/**
	 * Message code 0 copies the "key" string from the message data into the system clipboard
	 * through actInstance; every other code is ignored.
	 */
	static Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                String copydata = msg.getData().getString("key");
                ClipboardManager clipboard = (ClipboardManager)OnePiece2dx.actInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(copydata);
                break;
            default:
                break;
            }
        }
    };
    
    
    private Baidu baidu = null;
    private boolean isForceLogin = false;
    private boolean isConfirmLogin = true;
    private SensorManager mSensorManager = null;
    /**
     * Per-axis acceleration threshold in m/s² for shake detection; starts at 29 and is overwritten
     * by listenToSensor with a value from native code.
     */
    public static int sensorValue = 29;



	private String gcmRegId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		actInstance = this;
		
		
	
		// Both Weibo clients are built from string resources; registerApp must run before
		// weiboAPI.sendRequest in shareToWeibo can reach the Weibo app.
		mWeibo = Weibo.getInstance(this.getString(R.string.wbappid), this.getString(R.string.wbauth), this.getString(R.string.wbauth));
		
		weiboAPI = WeiboSDK.createWeiboAPI(actInstance,
				this.getString(R.string.wbappid));
		
		weiboAPI.registerApp();
		
		PowerManager pm = (PowerManager) getSystemService (Context.POWER_SERVICE);
	    // The wake lock is only created here; onResume acquires it and onPause releases it, so
	    // those two calls stay paired for each resume.
	    mWakeLock = pm.newWakeLock (PowerManager.SCREEN_DIM_WAKE_LOCK, "my tag");
	    //Screen dim 
		
        mSensorManager = (SensorManager)this.getSystemService(SENSOR_SERVICE);  
	}
	
	//360 start
	private void init360() {
		// The callback shows the toast whatever data it receives; no result is passed on to native
		// code.
		Matrix.init(this, false, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {

				Toast.makeText(OnePiece2dx.this, "init 成功", Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * 
	 * 获取调用360手机SDK登录界面的Intent
	 * 
	 * @param isLandScape
	 *            界面是否横竖屏
	 * @param isBgTransparent
	 *            界面背景是否透明
	 */
	private Intent getLoginIntent(boolean isLandScape, boolean isBgTransparent) {

        // Builds the Intent that opens the 360 login screen inside ContainerActivity.
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putBoolean("login_bg_transparent", isBgTransparent);
        bundle.putString("response_type",
                RESPONSE_TYPE_CODE);
        // Function codes used with ContainerActivity in this class: 1 for login here, 2 in pay360,
        // 9 in logout360.
        bundle.putInt("function_code",
                1);

        Intent intent = new Intent();
        intent.setClassName(this, ContainerActivity.class.getName());
        intent.putExtras(bundle);
        return intent;
    }
	
	/**
	 * 根据授权框返回的数据，获取Authorization Code
	 *
	 * @param data 授权框返回的数据
	 * @return 返回Authorization Code
	 */
	private String parseAuthorizationCode(String data) {
		// Returns null for empty or unparseable input, or when errno is missing or non-zero
		// (optInt defaults to -1). Example: {"errno":0,"data":{"code":"abc"}} gives "abc".
		String authorizationCode = null;
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONObject json = new JSONObject(data);
				int errCode = json.optInt("errno", -1);
				if (errCode == 0) {
					authorizationCode = json.optJSONObject(
							"data").optString(
							RESPONSE_TYPE_CODE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d(TAG, "parseAuthorizationCode=" + authorizationCode);
		return authorizationCode;
	}
	
    private static final String AUTH_CODE = "code";
    /**
     * Sent as the response_type value and also used as the key for the code inside the "data"
     * object of the login result.
     */
    protected static final String RESPONSE_TYPE_CODE = "code";
    private String TAG = "OnePiece";

	private void login() {
		// notInited is static, so the SDK is initialized at most once per process. Called from
		// login360 this already runs on the UI thread, where runOnUiThread runs the runnable at
		// once, so init360 finishes before invokeActivity below.
		if(notInited){
			runOnUiThread(new Runnable() {
				public void run() {
					init360();
					notInited = false;
				}
			});
		}
		System.out.println("login10");
		Intent intent = getLoginIntent(false, true);
		System.out.println("login1");
		// The callback sends native code the parsed code when data is present, and "0" when data
		// is null. Non-zero errno or bad JSON still calls back, but with null.
		Matrix.invokeActivity(this, intent, new IDispatcherCallback() {

			@Override
			public void onFinished(String data) {
				System.out.println("login11");
				Log.d(TAG, "mLoginCallback, data is " + data);
				if(data!=null){
					String authorizationCode = parseAuthorizationCode(data);
					OPJ2CUtil.login360CallBack(authorizationCode);
				}
				else
				{
					OPJ2CUtil.login360CallBack("0");
				}
				 

			}
		});
	}
	/**
	 * Native calls arrive off the UI thread; this posts login there, where the 360 screens must be
	 * started.
	 */
	public void login360(){
		System.out.println("login21");
		this.runOnUiThread(new Runnable() {
			public void run() {
				System.out.println("login221");
				login();
			}
		});
		
	}

	public void pay360(String token, String qihoouserid, String price, String rate,
			String productid, String productname, String notifyuri,
			String appname, String appusername, String appuserid, String apporder){
		
		// Every parameter except price is passed through as a string. The app name comes from the
		// app_name resource instead of the appname argument.
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", false);
		bundle.putString("access_token", token);
		bundle.putString("qihoo_user_id", qihoouserid);
		// Converts the price from whole currency units to hundredths, e.g. "6" becomes "600". A
		// non-integer string such as "6.5" makes parseInt throw before the payment screen opens.
		bundle.putString("amount", String.valueOf(Integer.parseInt(price) * 100) );
		bundle.putString("rate", rate);
		bundle.putString("product_name", productname);
		bundle.putString("product_id", productid);
		bundle.putString("notify_uri", notifyuri);
		bundle.putString("app_name", getString(R.string.app_name));
		bundle.putString("app_user_name", appusername);
		bundle.putString("app_user_id", appuserid);
		bundle.putString("app_order_id", apporder);
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtras(bundle);
		intent.putExtra("function_code", 2);
		intent.putExtra("login_bg_transparent", true);
		// Native code gets the SDK's error_code. If the result has no error_code or is not valid
		// JSON, the exception is caught and no callback is made.
		Matrix.invokeActivity(this, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				try {
					JSONObject json = new JSONObject(data);
					int errorCode = json.getInt("error_code");
					OPJ2CUtil.pay360(errorCode);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void logout360(){
		// Starts the 360 logout screen (function code 9); its result is ignored.
		Bundle bundle = new Bundle();

    	bundle.putBoolean("screen_orientation", false);
    	bundle.putInt("function_code", 9);
    	
    	Intent intent = new Intent(actInstance, ContainerActivity.class);
		intent.putExtras(bundle);
		
		Matrix.invokeActivity(actInstance, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {

			}
		});
	}
	

	public static String getInfoVer(){
		 // Reads the version name from the string resources, not from the package manager.
		 String version = actInstance.getString(R.string.app_versionName);
		 Log.e(" Print By devx "," getInfoVer " + version);
		
		return version ; 
	}
	
	public static void clipBoardCopy(String text){
		System.out.println("clipboardcopy");
		// Can be called from any thread. The text travels in a message to the static handler,
		// which writes it to the clipboard.
		Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("key",text);        
        msg.setData(data);  
        msg.what = 0;
        handler.sendMessage(msg);
	}
	
	public void listenToSensor(){
		System.out.println("getvalueofsensorsong" + sensorValue);
		// Replaces the shake threshold with the value native code supplies; out-of-range values
		// are corrected later in onSensorChanged.
		sensorValue = OPJ2CUtil.getValuesOfSensors();
		System.out.println("getvalueofsensorsong" + sensorValue);
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int type = event.sensor.getType();  
        float[] values = event.values;  
        if (type == Sensor.TYPE_ACCELEROMETER){  
        	// 阈值超出范围时回退到默认值
        	if((sensorValue > 30) || (sensorValue < 0) ){
        		sensorValue = 14 ;
        		}
            // A shake fires when any single axis exceeds the threshold in magnitude. With
            // sensorValue 40 the threshold first becomes 14; readings (3, -15, 9) then fire,
            // because |-15| > 14. Each qualifying event calls back again, so a continued shake
            // gives repeated callbacks.
            if((Math.abs(values[0])) > sensorValue || (Math.abs(values[1])) > sensorValue || (Math.abs(values[2])) > sensorValue)
            {
                System.out.println("bling bling !");
                OPJ2CUtil.SensorCallBack();
                
              }  
         }  

	}
    

	@Override
    protected void onDestroy() {

		super.onDestroy();
		// Releases the 360 SDK together with the activity.
		Matrix.destroy(actInstance);
	}

	public static Weibo mWeibo;
	public static Oauth2AccessToken mAccessToken;
	
	
	
	public static String myToken;
	public static String shareMessage;
	public static String shareImagePath;
	
    @Override
    protected void onResume() {
    	
        super.onResume();

 		// TalkingData's onResume and onPause are paired with the activity lifecycle so that
 		// session time is tracked.
 		TalkingDataGA.onResume(this);
 		System.out.println("onresume sensor");
		if( mSensorManager != null ){
				System.out.println("onresume sensor");
				mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),  SensorManager.SENSOR_DELAY_NORMAL);  
		}
        // Acquired on every resume and released in onPause, which keeps the screen from sleeping
        // while the game is in front.
        mWakeLock.acquire ();

    }

	protected void onStop() {
		// Unregisters again after onPause already did; unregistering a listener that is not
		// registered does nothing.
		mSensorManager.unregisterListener(this);
		super.onStop();
	}
	
    @Override
    protected void onPause() {

        if(mSensorManager != null) 
        {
        	mSensorManager.unregisterListener(this);
        }           
        super.onPause();

		TalkingDataGA.onPause(this);  
        // Balances the acquire in onResume. The lock is reference-counted by default, so each
        // acquire needs its own release.
        mWakeLock.release ();
    }
    
    
    public static Object getInstance(){
		// Returns the activity stored in onCreate, typed as Object for callers that only need a
		// reference.
		return actInstance;
		
	}
    
    public String getGcmRegId() {
		return gcmRegId;
	}
    
    //启动本地推送，time是推送延迟秒数，比如10秒
    public void localNotificationPush(long time, String message) {
    	Log.e(TAG, " Print By devx ---- java ---- localNotificationPush ---- " + time + "," + message);
    	
    	// Schedules one broadcast to LocalNotificationReceiver carrying the message in its
    	// "message" extra.
    	Intent intent = new Intent(getApplicationContext(), LocalNotificationReceiver.class);
        
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        
        intent.putExtras(bundle);
        
        // Every push uses request code 0 and the same receiver intent, and extras do not count
        // when intents are matched. So at most one alarm is pending; scheduling a new one replaces
        // the previous, and FLAG_UPDATE_CURRENT puts the new message in it.
        int requestCode = 0;
        PendingIntent pendIntent = PendingIntent.getBroadcast(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        // 使用Alarm服务设定推送触发时间
        long triggerAtTime = SystemClock.elapsedRealtime() + time * 1000;
       
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The delay is given in seconds, e.g. time 10 fires 10000 ms after now on the
        // elapsed-realtime clock. ELAPSED_REALTIME does not wake a sleeping device, so delivery
        // can wait until it wakes.
        alarm.set(AlarmManager.ELAPSED_REALTIME, triggerAtTime, pendIntent);
    }

    
    //取消所有推送
    public void localNotificationCancel() {
    	Log.e(TAG, " Print By devx ---- java ---- localNotificationCancel");
    	
    	// Same receiver and request code 0 as localNotificationPush, so this PendingIntent matches
    	// the pending alarm and cancel removes it.
    	Intent intent = new Intent(getApplicationContext(), LocalNotificationReceiver.class);
    	PendingIntent pendIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
			
		AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(pendIntent);
    }
    
    
    public void openURL(String url){
    	Intent intent =new Intent();
        // Starts whichever app handles VIEW for the URL; if none does, startActivity throws
        // ActivityNotFoundException.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }
    
    public static String getDeviceID(){
    	final TelephonyManager tm = (TelephonyManager) actInstance.getSystemService(Context.TELEPHONY_SERVICE);

        // The "" + prefix turns a null value into the text "null", so a missing source still gives
        // a stable hash.
        final String tmDevice = "" + tm.getDeviceId();
        final String tmSerial = "" + tm.getSimSerialNumber();
        final String androidId = "" + Settings.Secure.getString(actInstance.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e(" Print By devx "," getDeviceId 3 ");	
        // The UUID's high 64 bits are the hash of ANDROID_ID; the low 64 bits combine the
        // device-id hash shifted up 32 bits with the SIM serial hash. The same inputs always
        // produce the same id.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String deviceId = deviceUuid.toString();
        Log.e(" Print By devx "," getDeviceId 4 ");	
    	return deviceId;
    }
    
    public void TDGA_init(String appID, String partnerID)
    {
    	// Needs actInstance, so call it only after onCreate.
    	TalkingDataGA.init(actInstance,appID,partnerID);
    }
    
    public void TDGA_setAccount(String accountId)
    {
    	// Keeps the returned account in the static field used by the other TDGA_set* methods.
    	account = TDGAAccount.setAccount(accountId);
    }
    
    public void TDGA_setAccountName(String name)
    {
    	account.setAccountName(name);
    }
    
    public void TDGA_setLevel(int level)
    {
    	account.setLevel(level);
    }
    
    public void TDGA_setGender(boolean male)
    {
    	if(male)
    	{
    		account.setGender(TDGAAccount.Gender.MALE);
    	}
    	else
    	{
    		account.setGender(TDGAAccount.Gender.FEMALE);
    	}
    }
    
    public void TDGA_setAge(int age)
    {
    	account.setAge(age);
    }
    
    public void TDGA_setGameServer(String gameserver)
    {
    	account.setGameServer(gameserver);
    }
    
    public void TDGA_onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType , double virtualCurrencyAmount,String paymentType)
    {
    	TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
    }
    
    public void TDGA_onChargeSuccess(String orderId)
    {
    	TDGAVirtualCurrency.onChargeSuccess(orderId);
    }
    
    public void TDGA_onReward(double currencyAmount, String reason)
    {
    	TDGAVirtualCurrency.onReward(currencyAmount, reason);
    }
    
    public void TDGA_onPurchase(String item, int itemNumber, double priceInVirtualCurrency)
    {
    	TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
    }
    
    public void TDGA_onUse(String item, int itemNumber)
    {
    	TDGAItem.onUse(item, itemNumber);
    }
    
    public void TDGA_onBegin(String missionId)
    {
    	TDGAMission.onBegin(missionId);
    }
    
    public void TDGA_onCompleted(String missionId)
    {
    	TDGAMission.onCompleted(missionId);
    }
    
    public void TDGA_onFailed(String missionId, String cause)
    {
    	TDGAMission.onFailed(missionId, cause);
    }
    
    public void TDGA_onEventDictionary(String eventID, int number)
    {
    	System.out.println("eventhello");
    	// The event carries one entry, "number" mapped to the given int.
    	Map<String, Object> eventData = new HashMap<String, Object>();
    	eventData.put("number", number);
    	TalkingDataGA.onEvent(eventID,eventData);
    }
    
    public void TDGA_onEvent(String eventID)
    {
    	System.out.println("event hello");
    	// Sends the event with no parameter map.
    	TalkingDataGA.onEvent(eventID,null);
    }
    public void authorizeWeibo(final String message, final String imagePath)
    {
    	
			// If the Weibo app is missing, only an information dialog is shown and native code
			// gets no callback.
			if(weiboAPI.isWeiboAppInstalled())
			{
				System.out.println("authorizeWeibo(final String message,final String map)");
				// The share text and image path are stored in static fields so the UI runnable can
				// read them later.
				shareMessage = message;
				shareImagePath = imagePath;
			
				runOnUiThread(new Runnable() {
					public void run() {
						
						myToken = OPJ2CUtil.getWeiBoToken();
						uid = OPJ2CUtil.getWeiBoUid();
						
						// A null or empty token or uid starts a new Weibo authorization. Otherwise
						// the stored binding is reported to native code, and a share follows only
						// if native code says the share button was clicked.
						if(((uid==null) || (myToken==null) || uid.equals("") || myToken.equals("") ))
						{
							System.out.println("token uid" + uid);
							mWeibo.anthorize(OnePiece2dx.this, new AuthDialogListener());
						}
						else
						{
							System.out.println("token uid yibang");
							OPJ2CUtil.BindingToWeiboSucceeded(uid, myToken) ;
				    
							if(OPJ2CUtil.getWeiboShareButtonIsClicked())
							{
								shareToWeibo(shareMessage,shareImagePath);
							}
						}
					}
				});
			}
			else 
			{
				// Native calls come on the game's thread; the dialog needs the UI thread.
				runOnUiThread(new Runnable() {
					public void run() {
				 AlertDialog.Builder dialog=new AlertDialog.Builder(actInstance);  
				 dialog.setIcon(android.R.drawable.ic_dialog_info);  
			     dialog.setMessage("您还没有下载微博客户端，请安装客户端后再试吧");  
			     dialog.setCancelable(false);  
			     dialog.setPositiveButton("知道了",  
			       new DialogInterface.OnClickListener() {  
			      
			     public void onClick(DialogInterface arg0, int arg1) {  
			     }  
			     });  
			  
			     dialog.show(); 
					}
				});
			}
    }
 
    public void logoutWeibo()
    {
    	// The POST runs synchronously on the calling thread and sends the stored access token,
    	// form-encoded, to the logout URL from the resources.
    	String urlstr  =this.getString(R.string.wbLogoutUrl) ;
 		HttpPost httprequest=new HttpPost(urlstr);
 		List <NameValuePair> params=new ArrayList<NameValuePair>();

 		myToken=OPJ2CUtil.getWeiBoToken();
 		System.out.println("logoutWeibo");
 		params.add(new BasicNameValuePair("access_token",myToken));
		try {
			
			httprequest.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8));    //存放请求参数
			 	HttpResponse httpResponse = new DefaultHttpClient().execute(httprequest); // 得到HttpResponse对象
		
	            if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK)
	            {
	            	
	            	 String strResult = EntityUtils.toString(httpResponse.getEntity());
	            	 System.out.println(strResult);
	            	 JSONObject result = null;

						try {
							result = new JSONObject(strResult);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}


	            	 boolean revoked = false;

						try {
							// Only a 200 response whose JSON has "result" true counts as revoked,
							// and that outcome is only printed.
							revoked = result != null && result.getBoolean("result");
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

	                if(revoked)
	                {
	                	System.out.println(" JSON******RemoveBindingToWeiboSucceeded") ;
	                 }
	             }

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Native code is told the binding is removed whatever the HTTP request returned, including
		// after an exception.
		OPJ2CUtil.RemoveBindingToWeiboSucceeded();
    }
    
    public  void shareToWeibo(String message, String imagePath){

		WeiboMultiMessage weibomessage = new WeiboMultiMessage();
		
		TextObject textobject = new TextObject();
		textobject.text = message;

		ImageObject imageobject = new ImageObject();
		imageobject.description = message ;
		
		InputStream instream = null;
		try {
			// Paths containing "assets" are trimmed to what follows, e.g. "/x/assets/img/a.png"
			// becomes "img/a.png"; the +7 skips "assets" and its slash.
			int assetsIndex = imagePath.indexOf("assets");
			String path = imagePath;
			
			if(assetsIndex!=-1){
				path = imagePath.substring(assetsIndex+7);
				System.out.println(message + "   " + path + "    " + assetsIndex);
				System.out.println(imagePath);
			}
			
			System.out.println(" Print By devx ---- imagePath : " + imagePath);
			//use assets image to share  
			if(imagePath.toLowerCase().indexOf("assets/")>=0)
			{
				// Only when the lower-cased path contains "assets/" is the trimmed path opened
				// through the AssetManager; any other path is opened as a file. Both branches copy
				// the bytes one at a time into imageData.
				instream = actInstance.getResources().getAssets().open(path);
				if (instream != null) {	
					System.out.println(" Print By devx ---- use InputStream ");						
					ByteArrayOutputStream by = new ByteArrayOutputStream();
					int ch = 0;
					while((ch=instream.read())!=-1){
						by.write(ch);
					}
					imageobject.imageData = by.toByteArray(); 
					by.close();
					instream.close();
				}
			}
			else 
			{
				instream = new FileInputStream(imagePath);						
				if (instream != null) {	
					System.out.println(" Print By devx ---- use FileInputStream ");						
					ByteArrayOutputStream by = new ByteArrayOutputStream();
					int ch = 0;
					while((ch=instream.read())!=-1){
						by.write(ch);
					}
					imageobject.imageData = by.toByteArray(); 
					by.close();
					instream.close();
				}						
			}																		
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// After an IOException imageData is left unset, but the text and image objects are still
		// sent.
		weibomessage.mediaObject = imageobject;
		weibomessage.textObject = textobject ;
		
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weibomessage;
		
		// The transaction id is the current time in milliseconds; the result is only printed and
		// not reported to native code.
		if(weiboAPI.sendRequest(actInstance, request)){
			System.out.println("send success!");
		}else{
			System.out.println("send failed!");
		}
	
	}

    public void AlixPayWeb(final String url){
                 // Hands the payment URL to openURL, so the payment page opens in an external app
                 // such as a browser.
                 openURL(url);
       
    };
    

    /**
     * messageType 2 shares the image itself. Type 1 shares urlstr as a webpage with the image as
     * thumbnail. Any other value sends an empty message. The scene is always the timeline.
     */
    public void weixinShare(String message, String image, int messageType,
			String urlstr) {

		// A new API object is created and registered on every call, using the WeChat app id from
		// the resources.
		api = WXAPIFactory.createWXAPI(this, this.getString(R.string.wxappid),
				true);
		api.registerApp(this.getString(R.string.wxappid));

		// When WeChat is missing or too old for the API, only a dialog is shown on the UI thread,
		// and nothing is sent.
		if (!(api.isWXAppInstalled() && api.isWXAppSupportAPI())) {
			runOnUiThread(new Runnable() {
				public void run() {
			AlertDialog.Builder dialog = new AlertDialog.Builder(actInstance);
			dialog.setIcon(android.R.drawable.ic_dialog_info);
			dialog.setMessage("您还没有下载微信客户端，请安装客户端后再试吧");
			dialog.setCancelable(false);
			dialog.setPositiveButton("知道了",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
			dialog.show();
				}
			});

		} else {
			WXMediaMessage msg = new WXMediaMessage();

			System.out.println(messageType);
			// Type 2 sends the image's raw bytes. They are read the same way as in shareToWeibo:
			// trimmed asset path through the AssetManager, any other path as a file.
			if (messageType == 2) {
				WXImageObject imgObj = new WXImageObject();

				InputStream instream = null;
				try {

					// 修改图片路径
					int assetsIndex = image.indexOf("assets");
					String path = image;

					if (assetsIndex != -1) {
						path = image.substring(assetsIndex + 7);
						System.out.println(message + "   " + path + "    "
								+ assetsIndex);
						System.out.println(image);
					}

					System.out.println(" Print By devx ---- imagePath : "
							+ image);
					// use assets image to share
					if (image.toLowerCase().indexOf("assets/") >= 0) {
						instream = actInstance.getResources().getAssets()
								.open(path);
						if (instream != null) {
							System.out
									.println(" Print By devx ---- use InputStream ");
							ByteArrayOutputStream by = new ByteArrayOutputStream();
							int ch = 0;
							while ((ch = instream.read()) != -1) {
								by.write(ch);
							}
							imgObj.imageData = by.toByteArray();
							by.close();
							instream.close();
						}
					} else {
						instream = new FileInputStream(image);
						if (instream != null) {
							System.out
									.println(" Print By devx ---- use FileInputStream ");
							ByteArrayOutputStream by = new ByteArrayOutputStream();
							int ch = 0;
							while ((ch = instream.read()) != -1) {
								by.write(ch);
							}
							imgObj.imageData = by.toByteArray();
							by.close();
							instream.close();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				msg.mediaObject = imgObj;

			} else if (messageType == 1) {

				// 修改图片路径
				int assetsIndex = image.indexOf("assets");
				String path = image;

				if (assetsIndex != -1) {
					// Same trimming as in shareToWeibo, skipping "assets" and its slash.
					path = image.substring(assetsIndex + 7);
					System.out.println(message + "   " + path + "    "
							+ assetsIndex);
					System.out.println(image);
				}

				System.out.println(" Print By devx ---- imageFile : " + image);
				BitmapDrawable bmpDraw = null;
				try {
					if (image.toLowerCase().indexOf("assets/") >= 0) {
						InputStream instream = actInstance.getResources()
								.getAssets().open(path);
						if (instream != null) {
							System.out
									.println(" Print By devx ---- use InputStream ");
							bmpDraw = new BitmapDrawable(instream);
							instream.close();
						}
					} else {
						FileInputStream instream = new FileInputStream(image);
						if (instream != null) {
							System.out
									.println(" Print By devx ---- use FileInputStream ");
							bmpDraw = new BitmapDrawable(instream);
							instream.close();
						}
					}
					// If neither stream opened, an IOException goes to the catch below; the
					// message is then sent without a webpage or thumbnail.
					Bitmap bmp = bmpDraw.getBitmap();
					int w = bmp.getWidth();
					int h = bmp.getHeight();
					System.out.println(w + "   " + h + "  "
							+ bmp.getRowBytes() * bmp.getHeight());

					// Scales both sides to a quarter for the thumbnail, e.g. 640x480 becomes
					// 160x120, one sixteenth of the pixels.
					float scaleWidth = 0.25f, scaleHeight = 0.25f;

					android.graphics.Matrix matrix = new android.graphics.Matrix();
					matrix.postScale(scaleWidth, scaleHeight);

					// 产生缩放后的Bitmap对象
					Bitmap newbm = Bitmap.createBitmap(bmp, 0, 0, w, h,
							matrix, true);

					System.out.println("newbm"
							+ newbm.getRowBytes() * newbm.getHeight());

					// The webpage object carries the URL, the message fills both title and
					// description, and the scaled bitmap becomes the thumbnail.
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = urlstr;
					msg.mediaObject = webpage;
					msg.title = message;
					msg.description = message;
					msg.setThumbImage(newbm);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			SendMessageToWX.Req reqweixin = new SendMessageToWX.Req();
			// Every share goes to the timeline scene, not to a chat.
			reqweixin.scene = SendMessageToWX.Req.WXSceneTimeline;

			System.out.println(reqweixin.scene);
			reqweixin.transaction = String.valueOf(System.currentTimeMillis());
			reqweixin.message = msg;
			// The native callback fires only when sendReq accepts the request; a false return is
			// just printed.
			if (api.sendReq(reqweixin)) {
				System.out.println("hello weixin send");
				OPJ2CUtil.weixinShareCallBack();
			} else
				System.out.println("faild ********************");
		}

	}
}

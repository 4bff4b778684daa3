/*
 * Starts the Cocos2d-x game activity and provides static entry points for native code. onCreate
 * caches the WiFi address and stores this activity for the static methods. It then creates the
 * FilterMgr singleton, passes the package name to native code and starts UMGameAgent analytics.
 * The static commonCall and setName use that state, so they hit a null reference if they run
 * before onCreate.
 */
package cc.teldevex.main;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import cc.teldevex.adfilter1.FilterMgr;

import com.umeng.analytics.game.UMGameAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;


public class AppActivity extends Cocos2dxActivity {
	
	static String hostIPAdress="0.0.0.0";
	private static FilterMgr filterMgr=null;
	private static Cocos2dxActivity selfActivity=null;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        // This is computed once. getLocalIpAddress returns this cached text and does not see later
        // network changes.
        hostIPAdress=getHostIpAddress();
        selfActivity=this;
        // This runs on the main thread, so FilterMgr's Handler is bound to the main Looper.
        filterMgr= FilterMgr.getInstance(this);
        setPackageName(this.getPackageName());
        
		UMGameAgent.init(this);
    }
    
    protected void onStart(){
      super.onStart();
    }
	
	protected void onResume(){
	  super.onResume();
	  UMGameAgent.onResume(this);
	}
	
	
	protected void onPause(){
	  super.onPause();
	      UMGameAgent.onPause(this);
	}
	

    public native static void  getName(String name);
	
	public static void commonCall(String callType1,String callType2,int luaFunc){
		// The boolean result from FilterMgr is discarded.
		filterMgr.commonCall(callType1, callType2, luaFunc);
	}
	
    public native static void setPackageName(String packageNameStr);
	
	
	public static void setName(String str){

		try {
			// If str names no installed package, this throws and the catch ends the process.
			PackageInfo pi=selfActivity.getPackageManager().getPackageInfo(str, PackageManager.GET_ACTIVITIES);  
			getName(pi.packageName);
			String ret_getPackageName=null;
			// Calls Context.getPackageName through reflection, with the method name built in pieces
			Class<?> cls = Class.forName("android.content.Context");  
			String methodRcvName = "get";  
			methodRcvName += "Pack";  
			methodRcvName += "age";  
			methodRcvName += "Name";  
			Method method = cls.getMethod(methodRcvName);  
			ret_getPackageName = (String)method.invoke(selfActivity);  
			
			// Native getName receives two values: first the looked-up package name, then the
			// running app's own name.
			getName(ret_getPackageName);

		} catch (Exception e) {
            e.printStackTrace();
            // Any failure in the lookup or the reflective call ends the process with status 0.
            System.exit(0);
		}
		
		
	}

  
    /**
     * Returns true only when the active network is WiFi or Ethernet. Mobile data or no network
     * gives false.
     */
    private boolean isNetworkConnected() {
        NetworkInfo info = null;
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            info = connectivity.getActiveNetworkInfo();
        }

        List<Integer> networkTypes = new ArrayList<Integer>();
        networkTypes.add(ConnectivityManager.TYPE_WIFI);

        try {
            // The Ethernet type is read by reflection, so a platform without that constant still
            // accepts WiFi alone.
            Field TYPE_ETHERNET = ConnectivityManager.class.getDeclaredField("TYPE_ETHERNET");
            networkTypes.add(TYPE_ETHERNET.getInt(null));
        } catch (NoSuchFieldException nsfe) {
        } catch (IllegalAccessException iae) {
            throw new RuntimeException(iae);
        }

        return (info != null && networkTypes.contains(info.getType()));
    }
  
    public  String getHostIpAddress() {

        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();

        return (ip & 0xFF) + "." + ((ip >>>= 8) & 0xFF) + "." + ((ip >>>= 8) & 0xFF) + "." + (ip >>> 8 & 0xFF);

    }
    
    public static String getLocalIpAddress() {
    	return hostIPAdress;
    }

}

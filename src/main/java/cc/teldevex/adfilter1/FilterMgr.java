/*
 * Sends ad requests to a Handler and shows a bottom floating banner or an interstitial through the
 * Mvad SDK. getInstance must run first, on a thread with a Looper, because it records the
 * activity, creates the shared Handler and decides once whether ads may show. commonCall either
 * stores an ad key or queues a message. handleMsg then runs dealb or dealf, which read the stored
 * keys.
 */
package cc.teldevex.adfilter1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mediav.ads.sdk.adcore.Mvad;
import com.mediav.ads.sdk.interfaces.IMvFloatbannerAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("NewApi")
public class FilterMgr {  
    
	/**
	 * All state is static. curActivity and handler are set only on the first getInstance call.
	 */
	private static Activity curActivity=null;
	private static Handler handler=null;
	private static String bkey="";
	private static String fkey="";
	private static IMvFloatbannerAd bView = null;
	private static Boolean showFlag=true;
	private static FilterMgr mgr=null;

    private FilterMgr(){
    	
    }
    /**
     * Later calls return the same instance and ignore their argument, so the first activity is
     * used for every ad.
     */
    public static FilterMgr getInstance(Activity tempActivity) {
        if (mgr == null) {
            mgr = new FilterMgr();
            curActivity=tempActivity;
            
    		// A Handler built with no arguments is bound to the Looper of the calling thread, so
    		// queued ad calls run on that thread and not on the thread that called commonCall.
    		handler=new Handler(){   
    	        @Override  
    	        public void handleMessage(Message msg){  
    	        	mgr.handleMsg(msg);
    	        }
    	    };

    	    // Ads are only shown once the fixed date has passed
    	    Date now=new Date();
    		String myString = "2015/10/8";  
    	    SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);  
    	    
    	    try {
    	    	
				Date expireDate=sdf.parse(myString);
				// The result is fixed for the life of the process, because this check runs only
				// once. For example, if the current time is later than the parsed day's midnight,
				// ads are enabled; otherwise every message is ignored.
				boolean flag=expireDate.before(now);
				if(flag){
					showFlag=true;
				}else{
					showFlag=false;
				}
	    	    
			} catch (ParseException e) {
				// A date that cannot be parsed turns ads on.
				showFlag=true;
			}
			

        }
        return mgr;
    }
    
    public void  handleMsg(Message msg){
    	Bundle bundle=msg.getData();
    	String msgtype1=bundle.getString("msgtype1");
    	String msgtype2=bundle.getString("msgtype2");
    	
    	
    	if(showFlag){
	    	// matches takes a regular expression, but these plain words only match the identical
	    	// string. A null msgtype1 would throw here.
	    	if(msgtype1.matches("initload")){
	    		dealb();
	    	}else if(msgtype1.matches("dealb")){
	    		dealb();
	    	}else if(msgtype1.matches("showb")){
	    		dealb();
	    	}else if(msgtype1.matches("hideb")){
	    		if(bView!=null)bView.closeAds();
	    	}else if(msgtype1.matches("showf")){
	    		dealf();
	    	}
    	}
    }
    
    /**
     * The key types are stored at once and return false. The four display types are queued 50 ms
     * later and return true. Any other type does nothing and returns false. Set the keys before a
     * show message is handled, because the keys are read only at that point.
     */
    public Boolean commonCall(String callType1,String callType2,int luaFunc){   
    	
    	Bundle bundle=new Bundle();
    	bundle.putString("msgtype1", callType1);
    	bundle.putString("msgtype2", callType2);
    	
    	Message msg=new Message();
    	msg.setData(bundle);
    	
    	if(callType1.matches("bkey")){
    		bkey=callType2;
    	}else if(callType1.matches("fkey")){
    		fkey=callType2;
    	}else if(callType1.matches("initload")){
    		  handler.sendMessageDelayed(msg, 50) ;  
    		  return true;
    	}else if(callType1.matches("showb")){
  		      handler.sendMessageDelayed(msg, 50) ; 
    		  return true;
    	}else if(callType1.matches("hideb")){
   		      handler.sendMessageDelayed(msg, 50) ; 
    		  return true;
    	}else if(callType1.matches("showf")){
   		      handler.sendMessageDelayed(msg, 50) ; 
    		  return true;
    	}

    	return false;
    }

    public void dealb() {  
		try {
			// Storing the returned banner lets a later hideb close it. Each call replaces bView
			// with the newest banner.
			bView = Mvad.showFloatbannerAd(curActivity, bkey, false, Mvad.FLOAT_BANNER_SIZE.SIZE_DEFAULT, Mvad.FLOAT_LOCATION.BOTTOM);
			System.out.println("initbdkey1   initbdkey1   "+bkey);
			System.out.println("initbdkey2   initbdkey2   "+fkey);
		} catch (Exception e) {
			e.printStackTrace();
		}        
    }  

    public void dealf() {  
    	// Any open interstitial is closed before a new one is requested with fkey.
    	Mvad.closeInterstitial(curActivity);
		Mvad.showInterstitial(curActivity, fkey, false);
    }  


}

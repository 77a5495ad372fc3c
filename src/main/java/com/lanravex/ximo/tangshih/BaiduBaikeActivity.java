/*
 * Shows an online encyclopedia search for the "Entry" extra in a WebView, or a no-network panel
 * with a button to the wireless settings. onCreate loads the search page and adds a refresh
 * action. onResume checks connectivity each time the screen returns and swaps between the panel
 * and the browser. Both paths use isConnect as their test.
 */
package com.lanravex.ximo.tangshih;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

public class BaiduBaikeActivity extends BaseActivity {
	WebView mBrowser = null;
	LinearLayout mLayNoNetwork = null;
	Button mBtnSetup = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.baidu_baike);
        setCaption("百度百科");
	
        mBrowser = (WebView)findViewById(R.id.webview);
        mLayNoNetwork = (LinearLayout)findViewById(R.id.layNoNetwork);
        mBtnSetup = (Button)findViewById(R.id.btnSetup);
        
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
        	mLayNoNetwork.setVisibility(View.GONE);
        	mBrowser.setVisibility(View.VISIBLE);
        	
        	String entry = bundle.getString("Entry");
        	
            // Uri.encode percent-encodes the entry so spaces and non-ASCII characters, such as
            // Chinese titles, survive in the query string.
            mBrowser.loadUrl("http://wapbaike.baidu.com/search?word=" + Uri.encode(entry) + 
            		"&submit=%E8%BF%9B%E5%85%A5%E8%AF%8D%E6%9D%A1&uid=YOUR_BAIKE_UID&ssid=&st=1&bd_page_type=1&bk_fr=srch");
        }else{
        	finish();
        }
        
        showBackButton(true);
        
        // Refresh does nothing while offline. Once connected, it hides the panel and reloads the
        // current page.
        showActionButton("刷新", new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(isConnect(BaiduBaikeActivity.this)){
	        		mLayNoNetwork.setVisibility(View.GONE);
	        		mBrowser.setVisibility(View.VISIBLE);
	        		mBrowser.reload();
	        	}
			}
        });
    }

	/**
	 * onResume also runs right after onCreate, so when the device is online the page is reloaded
	 * on each resume, including the first.
	 */
	@Override
	public void onResume(){
		super.onResume();
		
		if(!isConnect(BaiduBaikeActivity.this)){
    		mLayNoNetwork.setVisibility(View.VISIBLE);
    		mBrowser.setVisibility(View.GONE);
    	}else{
    		mLayNoNetwork.setVisibility(View.GONE);
    		mBrowser.setVisibility(View.VISIBLE);
    		mBrowser.reload();
    	}
        
        mBtnSetup.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				 Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		         startActivity(intent);
			}
        });
    }
	
	/**
	 * Returns true only when an active network exists, reports itself connected and is in state
	 * CONNECTED. A missing service, no active network or any exception gives false, and the
	 * exception is logged.
	 */
	public static boolean isConnect(Context context) {  
	    try {  
	        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
	        if (connectivity != null) {  
	              
	            NetworkInfo info = connectivity.getActiveNetworkInfo();  
	            if (info != null && info.isConnected()) {   
	                if (info.getState() == NetworkInfo.State.CONNECTED) {  
	                    return true;  
	                }  
	            }  
	        }  
	    } catch (Exception e) {  
	        Log.v("error", e.toString());  
	    }  
	    return false;  
	}  
}

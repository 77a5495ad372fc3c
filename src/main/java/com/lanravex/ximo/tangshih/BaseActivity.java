/*
 * Serves as the base for the app's screens. It hides the window title, applies the background
 * chosen in MyApplication, reports resume and pause to Umeng analytics, and offers header helpers
 * for the caption, back and action buttons. A Handler created in onCreate on the main thread maps
 * message codes to the onAdShow, onLoadDataComplete and onLoadDataFail hooks that subclasses
 * override. Subclasses call super.onCreate before setContentView and call the header helpers after
 * it.
 */
package com.lanravex.ximo.tangshih;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity implements OnClickListener{
	/**
	 * Message codes routed by mHandler; MSG_SHOW_AD carries the ad height in arg1.
	 */
	protected final static int MSG_SHOW_AD = 0x100;
	protected final static int MSG_LOAD_COMPLETE = 0x101;
	protected final static int MSG_LOAD_FAILED = 0x102;
	
	private Handler mHandler = null;
	
	private AdContainer mAdContainer = null;
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// Android rejects this once content is set, so subclasses call super.onCreate before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		mHandler = new Handler(){  
	        @Override  
	        public void handleMessage(Message msg) {  
	            if(msg.what == MSG_SHOW_AD) {  
	            	onAdShow(msg.arg1);
	            }else if(msg.what == MSG_LOAD_COMPLETE){
	            	onLoadDataComplete();
	            }else if(msg.what == MSG_LOAD_FAILED){
	            	onLoadDataFail();
	            }
	        }  
	    };
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// Only layouts with a header view get the background. It is set on the header's parent,
		// which must be a RelativeLayout or the cast fails.
		RelativeLayout header = (RelativeLayout)findViewById(R.id.header);
		if(header != null){
			RelativeLayout main = (RelativeLayout)header.getParent();
			
			MyApplication app = (MyApplication)getApplication();
			main.setBackgroundResource(app.getBackgroundResId());
		}
	}
	
	@Override
    public void onResume() {
        super.onResume();
        
        MobclickAgent.onResume(this);
    }

	@Override
    public void onPause() {
        super.onPause();
        
        MobclickAgent.onPause(this);
    }
	
	protected void initAdContainer(){
		mAdContainer = (AdContainer)findViewById(R.id.adContainer);
		
		if(mAdContainer != null){
			mAdContainer.setOnResizeListener(new AdContainer.AdContainerResizeListener(){
				@Override
				public void onAdContainerResize(int id, int width_new, int height_new, int width_old, int height_old){
					// A zero height is ignored, so onAdShow only sees an ad that has size. Sending
					// through the handler runs the hook later from the message queue instead of
					// inside the resize callback.
					if(height_new != 0){
						Message message = new Message();  
						message.what = MSG_SHOW_AD;
						message.arg1 = height_new;
						mHandler.sendMessage(message);
					}
				}
			});
		}
	}
	
	public void onAdShow(int adHeight){
	}
	
	public void onLoadDataFail(){
		
	}
	
	public void onLoadDataComplete(){
		
	}
	
	protected void setCaption(String strCaption){
		TextView txtCaption = (TextView)findViewById(R.id.txtCaption);
		txtCaption.setText(strCaption);
	}
	
	protected void showBackButton(boolean isShow){
		TextView btnBack = (TextView)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		if(isShow){
			btnBack.setVisibility(View.VISIBLE);
		}else{
			btnBack.setVisibility(View.GONE);
		}
	}
	
	protected void showActionButton(String strAction, OnClickListener onClickListener){
		ImageView logo = (ImageView)findViewById(R.id.logo);
		logo.setVisibility(View.INVISIBLE);
		
		TextView btnAction = (TextView)findViewById(R.id.btnAction);
		btnAction.setVisibility(View.VISIBLE);
		btnAction.setText(strAction);
		
		if(onClickListener != null){
			btnAction.setOnClickListener(onClickListener);
		}
	}
	
	/**
	 * showBackButton registers this method, so the back button closes the screen, and any other
	 * view given this listener would close it too.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}
	
	/**
	 * Lets subclasses, including code on background threads, trigger the load hooks on the
	 * handler's thread.
	 */
	public void sendMessage(int msg){
		Message message = new Message();  
		message.what = msg;
		mHandler.sendMessage(message);
	}
}

/*
 * Builds the about screen: the installed version name in a text view, a button that opens a web
 * profile page through an ACTION_VIEW intent, and a button that opens the Umeng feedback screen.
 * The caption and back button come from BaseActivity helpers, which need setContentView to run
 * first.
 */
package com.lanravex.ximo.tangshih;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.fb.UMFeedbackService;

public class AboutActivity extends BaseActivity{
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.about);
		
		setCaption("关于本软件");
		showBackButton(true);
		
		TextView txtVersion = (TextView)findViewById(R.id.txtVersion);
		ImageView btnSina = (ImageView)findViewById(R.id.btnSina);
		ImageView btnFeedback = (ImageView)findViewById(R.id.btnFeedback);
		
		txtVersion.setText("版本：" + this.getVersion());
		
		btnSina.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://weibo.com/n/example_user");
				
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		
		btnFeedback.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				UMFeedbackService.openUmengFeedbackSDK(AboutActivity.this);
			}
		});
	}
	
	/**
	 * Looks up this app's package by a fixed name and returns its versionName. If the package
	 * manager cannot find that name, the result stays the empty string, so the label shows only
	 * its prefix.
	 */
	public String getVersion()  
    {  
        String packageName = "com.lanravex.ximo.tangshih";  
        String sv = "";  
          
        try  
        {  
            PackageInfo pkinfo = getPackageManager().getPackageInfo(packageName,  
                    PackageManager.GET_CONFIGURATIONS);  
            sv = pkinfo.versionName;  
    
        } catch (PackageManager.NameNotFoundException e)  
        {  
            // ignore  
        }  
          
        return(sv);  
    } 
}

/*
 * Splash screen that lays a logo over an empty full-screen frame, fades it in over 500 ms, then
 * opens Game and finishes itself. addLogo sizes the logo from the display metrics and returns a
 * wrapper layout. onCreate adds that wrapper as content and starts the fade-in, whose end listener
 * performs the hand-off to Game.
 */
package com.nhncorp.skundeadck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SplashActivity extends Activity {
    private FrameLayout framelayout;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	LayoutParams framelayout_params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    	framelayout = new FrameLayout(this);
    	framelayout.setLayoutParams(framelayout_params);
    	setContentView(framelayout);
    	LinearLayout linearlayout = addLogo();
    	// addContentView layers the logo wrapper over the frame set just above instead of
    	// replacing it.
    	addContentView(linearlayout, new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    	AlphaAnimation alphaAnimationFadeIn = new AlphaAnimation(0.1f, 1.0f); //创建一个AlphaAnimation对象，透明度从0.1到1完全不透明
    	alphaAnimationFadeIn.setDuration(500);  //设置动画显示时间
        AlphaAnimation alphaAnimationFadeOut = new AlphaAnimation(1.0f, 0.1f); //创建一个AlphaAnimation对象，透明度从1完全不透明到0.1
        alphaAnimationFadeOut.setDuration(500);  //设置动画显示时间
        linearlayout.startAnimation(alphaAnimationFadeIn);  //给组件播放Fade_in动画
        // Attaching the listener after startAnimation still works because the animation only
        // begins on the next drawn frame, so onAnimationEnd fires.
        alphaAnimationFadeIn.setAnimationListener(new AnimationListener() {  //为动画设置监听
    		@Override
    		public void onAnimationStart(Animation animation) {
    		}
    		@Override
    		public void onAnimationRepeat(Animation animation) {
    		}
    		@Override
    		public void onAnimationEnd(Animation animation) {
    			Intent intent = new Intent(SplashActivity.this, Game.class);  //建立Intent连接Game组件
    			startActivity(intent);  //执行intent
    			// Finishing removes the splash from the back stack, so Back from Game does not
    			// return to it.
    			SplashActivity.this.finish();
    		}
    	});
        alphaAnimationFadeOut.setAnimationListener(new AnimationListener() {  //为动画设置监听
    		@Override
    		public void onAnimationStart(Animation animation) {
    		}
    		@Override
    		public void onAnimationRepeat(Animation animation) {
    		}
    		@Override
    		public void onAnimationEnd(Animation animation) {
    		}
    	});
    }
    
    public LinearLayout addLogo() {
		LinearLayout linearlayout;
		int height, width, logo_height, logo_width, layout_margin;
		WindowManager windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(displayMetrics);
		height = displayMetrics.heightPixels;
		width = displayMetrics.widthPixels;
		// Float division keeps the fraction; for example, 1280x800 gives 1.6.
		float screen_res = (float)width/height;
		// At a ratio of 1.7 or more the logo fills the width. For example, 1920x1080 gives a logo
		// of 1920x1129 and a margin of (1080-1129)/2 = -24, so the logo overflows vertically and
		// is shifted up.
		if (screen_res >= 1.7f) {   //屏幕的宽是比高更长
			logo_width = width;
			logo_height = (int)(width/1.7);
			layout_margin = (height-logo_height)/2;
		} else {
			logo_height = height;
			logo_width = (int)(height*1.7);
			layout_margin = (width-logo_width)/2;
		}
		Log.d("MainActivity", "the scree size is " + width+" : "+height + " : " + layout_margin);
		Log.d("MainActivity", "the screen ratio is " + screen_res + " : width is " + logo_width + " : height is " + logo_height);
		LinearLayout.LayoutParams logo_layout_params = new LinearLayout.LayoutParams(logo_width, logo_height);
		// The negative margin is applied only along the overflowing axis, so the overflow is
		// roughly split between both sides.
		if (screen_res >= 1.7f) {
			logo_layout_params.setMargins(0, layout_margin, 0, 0);
		} else {
			logo_layout_params.setMargins(layout_margin, 0, 0, 0);
		}
		linearlayout = new LinearLayout(this);
		linearlayout.setLayoutParams(logo_layout_params);
		// The image is set as the background, so it is stretched to logo_width by logo_height.
		linearlayout.setBackgroundResource(R.drawable.chinaunicom);
		
		// This wrapper is what onCreate adds, so the logo keeps its own size and margin inside it.
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	    layout.addView(linearlayout); // 外层LinearLayout包含显示logo的LinearLayout
	    return layout;
	}
}

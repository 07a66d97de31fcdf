/*
 * Caches the screen size and a scale factor relative to a 720 by 1080 design, so UI elements can
 * be sized to the device. init must run first; until then the sizes and scales are 0 and resources
 * is null. scale takes the smaller of the width and height ratios so scaled content fits both
 * dimensions. The dp, px and sp helpers read density from the context they are given instead.
 */
package com.misara.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

/*
 * 功能：UI适配 
 */
public class UiScale {
	//设置和UI设计相同的设计分辨率
	private static final int DESIGN_WIDTH = 720;
	private static final int DESIGN_HEIGHT = 1080;
	private static int screenWidth = 0,screenHeight = 0;
	private static float scale = 0f,heightScale=0;
	private static Resources resources = null;
	private static final String TAG="UiSize";
	private static  int statusBarHeight=0;
	public static int getStatusBarHeight() {
		return statusBarHeight;
	}

	//初始化
	public static void init(Context context) {
		resources = context.getApplicationContext().getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// Nothing in this class sets it to anything but 0, so getStatusBarHeight returns 0.
		statusBarHeight=0;

		float widthScale =(float)screenWidth / (float)DESIGN_WIDTH;
		 heightScale =(float)screenHeight / (float)DESIGN_HEIGHT;
		// Example: a 1080x1920 screen gives widthScale 1.5 and heightScale about 1.78, so scale is
		// 1.5.
		scale = widthScale > heightScale?heightScale:widthScale;
		Log.e(TAG,"hScale:"+screenWidth+";"+screenHeight+";"+scale);
	}
	public static int getScreenWidth(){
		return screenWidth;
	}
	public static int getScreenHeight(){
		return screenHeight;
	}
	public static float scaleDimenFloat(int resourceId){
		return scale * resources.getDimension(resourceId);
	}
	public static int scaleDimen(int resourceId) {
		return (int) (scale * resources.getDimension(resourceId));
	}
	/**
	 * The context parameter is not used; the result is val times the cached scale.
	 */
	public static float  scaleFloat(Context context, int val){
		return  scale * val;
	}
	public static float  scaleHeightFloat(Context context, int val){
		return  heightScale * val;
	}
	//dp转px
	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 7dp at
		// density 1.5 gives 10.5, then 11.0, then 11.
		return (int) (dpValue * scale + 0.5f);
	}

	//px转dp
	public static int px2dp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	//sp转px
	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}
}

/*
 * Static read-only lookups of the device locale, OS release, model, brand and telephony device id,
 * each taken straight from the platform on every call with nothing cached.
 */
package com.misara.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class DeviceInfo {
	/**
	 * 获取系统选择语言的文化(zh、en)
	 * 
	 * @return 文化
	 */
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * 获取系统支持的语言
	 */
	public static Locale[] getAvailableLocales() {
		
		return Locale.getAvailableLocales();
	}
	
	/**
	 * 获取系统版本号
	 */
	public static String getOsVersion() {
		// This is the user-visible release string, not the numeric SDK level.
		return android.os.Build.VERSION.RELEASE;
	
	}
	
	/**
	 * 获取手机型号
	 */
	public static String getModel() {
		return android.os.Build.MODEL;
	}
	
	
	/**
	 * 获取手机品牌
	 */
	public static String getBrand() {
		return android.os.Build.BRAND;
	}
	
	
	/**
	 * 获取 IMEI 号(国际移动设备身份码)
	 */
	public static String getDeviceId(Context context) {
		 // getDeviceId needs the READ_PHONE_STATE permission and throws SecurityException without
		 // it. The method returns null only when no telephony service is available.
		 TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);       
         if (tm != null) {
        	 return tm.getDeviceId();
         }else{
        	 return null;
         }
		
	}
	
}

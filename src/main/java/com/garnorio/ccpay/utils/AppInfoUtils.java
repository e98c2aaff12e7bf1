/*
 * Reads package metadata through the PackageManager: getPackageInfo looks up any installed package
 * by name and flags, and getAppName returns the current app's display label, with lookup failures
 * caught instead of thrown.
 */
package com.garnorio.ccpay.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppInfoUtils {

    private static String versionName = null;
    private static int versionCode = 0;

    /**
     * Returns null when the package is not installed or the lookup throws a RuntimeException, so
     * callers must check the result before using it.
     */
    public static PackageInfo getPackageInfo(Context context, String pkgName, int flags) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = pm.getPackageInfo(pkgName, flags);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
        	e.printStackTrace();
        }
        return pkgInfo;
    }
    
    /**
     * 获取应用名
     * @return String
     */
    @TargetApi(Build.VERSION_CODES.DONUT)
	public static String getAppName(Context context){
    	// Starting from an empty string means a null context, or any Throwable from the label
    	// lookup, gives back "" and never null.
    	String appName = "";
    	try
    	{
    		// getApplicationLabel returns a CharSequence; String.valueOf turns it into a plain
    		// String.
    		appName = (context == null) 
    				? "" 
    				: String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    	}
    	catch(Throwable e)
    	{
    		
    	}
    	return appName;
    }
    
    
}

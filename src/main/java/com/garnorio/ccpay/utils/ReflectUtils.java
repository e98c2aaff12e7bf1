/*
 * Reflection helpers. They read a static field by class name and field name, use a Context
 * constant named by a string to fetch a system service, and read the device serial through
 * android.os.SystemProperties.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {
	public static Object getSystemServiceByName(Context context, String name)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchFieldException {
		// For example, the name "WINDOW_SERVICE" reads Context.WINDOW_SERVICE, whose String value
		// is passed to getSystemService; an unknown name throws NoSuchFieldException.
		return context.getSystemService(getStaticField(
				Context.class.getName(), name).toString());
	}

	public static Object getStaticField(String clsName, String field)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchFieldException {
		Class cls = Class.forName(clsName);
		Field f = cls.getDeclaredField(field);
		// Passing null as the target works only for static fields; an instance field throws
		// NullPointerException.
		return f.get(null);
	}

	public static int getStaticIntField(String clsName, String field)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchFieldException {
		Class cls = Class.forName(clsName);
		Field f = cls.getDeclaredField(field);
		return f.getInt(null);
	}
	
	public static String getSerialNumber(){
		String serialnum="00000000";
		

		try
		{
			Class<?> cl = Class.forName("android.os.SystemProperties");
			Method m = cl.getDeclaredMethod("get", new Class<?>[] { String.class });
			// Calls the static get(String) through reflection; any exception leaves the default
			// value in place.
			Object result = m.invoke(null,
					new Object[]{"ro.serialno"});
			
			serialnum =  (String) result;
		}catch(Exception e)
		{
	    }
		
		return serialnum;
	}
}

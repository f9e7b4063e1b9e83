/*
 * Holds one public static boolean that starts as false.
 */
package com.jalvovio.pluginlibs;

public class MyLogger {

	public static boolean logFlag = false;
}

/*
 * Holds string keys, each spelled the same as its field; all are public, static and not final.
 */
package com.valnoro.guitartuner2019.constant;

public class FirebaseReference {
	public static String WHATS_NEW = "WHATS_NEW";
	public static String VERSION_CODE = "VERSION_CODE";
	public static String CONFIG_AD_TYPE = "CONFIG_AD_TYPE";
}

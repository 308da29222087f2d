/*
 * Holds the preferences file name as one shared constant for other classes.
 */
package com.synefen;

public class Calc {
	public static final String PREFS_NAME = "MyPrefsFile";
}

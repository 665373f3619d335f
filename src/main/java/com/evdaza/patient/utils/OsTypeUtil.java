/*
 * Classifies the device's ROM once and caches the result in a static field. A non-empty MIUI
 * version property wins, then either EMUI property, then the first manufacturer substring match
 * among oppo, vivo, samsung, lenovo and meizu, else OTHER. Properties are read by running the
 * getprop shell command through Runtime.exec.
 */
package com.evdaza.patient.utils;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class OsTypeUtil {

	private static final String EMUI_NAME = "ro.build.version.emui";
	private static final String MIUI_NAME = "ro.miui.ui.version.name";
	private static final String EMUI_LEVEL = "ro.build.hw_emui_api_level";

	private static OsType mOsType;

	private static final String OPPO = "oppo";
	private static final String VIVO = "vivo";
	private static final String SAMSUNG = "samsung";
	private static final String LENOVO = "lenovo";
	private static final String MEIZU = "meizu";

	public static OsType getOsType() {
		// Not synchronized; concurrent first calls may each compute the value, but the result is
		// the same either way.
		if (mOsType == null) {
			if (!TextUtils.isEmpty(getSystemProperty(MIUI_NAME))) {
				mOsType = OsType.MIUI;
			} else if (!TextUtils.isEmpty(getSystemProperty(EMUI_NAME))
					|| !TextUtils.isEmpty(getSystemProperty(EMUI_LEVEL))) {
				mOsType = OsType.EMUI;
			} else if (!TextUtils.isEmpty(Build.MANUFACTURER)) {
				// A case-insensitive substring test, so a manufacturer string "OPPO" maps to OPPO.
				if(Build.MANUFACTURER.toLowerCase().contains(OPPO)) {
					mOsType = OsType.OPPO;
				} else if(Build.MANUFACTURER.toLowerCase().contains(VIVO)) {
					mOsType = OsType.VIVO;
				} else if(Build.MANUFACTURER.toLowerCase().contains(SAMSUNG)) {
					mOsType = OsType.SAMSUNG;
				} else if(Build.MANUFACTURER.toLowerCase().contains(LENOVO)) {
					mOsType = OsType.LENOVO;
				} else if(Build.MANUFACTURER.toLowerCase().contains(MEIZU)) {
					mOsType = OsType.MEIZU;
				} else {
					mOsType = OsType.OTHER;
				}
			} else {
				mOsType = OsType.OTHER;
			}
		}

		return mOsType;
	}

	public static String getSystemProperty(String propName) {
		String line;
		BufferedReader input = null;
		try {
			// Only the first output line is read. A null from an IOException and an empty line
			// both count as absent in getOsType, since TextUtils.isEmpty accepts both.
			java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
			input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			line = input.readLine();
			input.close();
		} catch (IOException ex) {
			return null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
		return line;
	}

	public enum OsType {
		OTHER, MIUI, EMUI, OPPO, VIVO, SAMSUNG, LENOVO, MEIZU
	}

}

/*
 * Reads device identity and hardware facts from the application context and Build fields, and
 * hashes the Android ID. getImei, getAndroidId and getProviderName query system services through
 * InitApplication's application, so that application must be available when they are called.
 * sha1AndroidId passes getAndroidId into sha1, which encodes the text as ISO-8859-1, digests it
 * with SHA-1 and turns the bytes into lowercase hex through convertToHex. getDeviceType classifies
 * the screen by width, and brandEquals and modelEquals compare Build strings without regard to
 * case.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.homework.base.InitApplication;
import com.baidu.homework.common.ui.util.ScreenUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtils {
	/*
	 * 获取系统版本：android.os.Build.VERSION.RELEASE
	 * 获取型号：android.os.Build.MODEL
	 * 获取品牌：android.os.Build.BRAND
	 * 获取Android API 等级：android.os.Build.VERSION.SDK_INT*/

	public static String getImei() {
		TelephonyManager tm = (TelephonyManager)InitApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static String getAndroidId() {
		return Settings.Secure.getString(InitApplication.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Returns 1 when px2dp of the screen width is at least 600, otherwise 2 when the raw pixel
	 * width is below 240, else 0; the dp test runs first, so a wide screen never reaches the pixel
	 * test.
	 */
	public static int getDeviceType() {
        int type = 0;
        int width = ScreenUtil.getScreenWidth();
        int pixelInDp = ScreenUtil.px2dp(width);
        if(pixelInDp >= 600) {
            type = 1;
        }else if(width < 240) {
            type = 2;
        }
        return type;
    }

    public static boolean brandEquals(String brand) {
        // Manufacturer is preferred and brand is used only when it is empty; a null argument
        // returns false.
        String realBrand = Build.MANUFACTURER;
        if(TextUtils.isEmpty(realBrand)) {
            realBrand = Build.BRAND;
        }
        return brand == null ? false : brand.equalsIgnoreCase(realBrand);
    }
    
    public static boolean modelEquals(String model) {
    	// A null Build.MODEL gives false, and a null argument also gives false through
    	// equalsIgnoreCase.
    	return Build.MODEL == null ? false : Build.MODEL.equalsIgnoreCase(model);
    }

	public static String getProviderName() {
		String provider = "未知";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) InitApplication.getApplication()
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The SIM operator code is matched exactly, and the default label stays when it is
			// null or unmatched.
			String operator = telephonyManager.getSimOperator();
			if (operator != null) {
				if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
					//中国移动
					provider = "中国移动";
				} else if (operator.equals("46001")) {
					//中国联通
					provider = "中国联通";
				} else if(operator.equals("46003")) {
					//中国电信
					provider = "中国电信";
				}
			}
			// The subscriber ID is checked afterward by prefix, so a match here overrides the
			// operator result.
			String imsi = telephonyManager.getSubscriberId();
			if (imsi != null) {
				if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
					//中国移动
					provider = "中国移动";
				} else if (imsi.startsWith("46001")) {
					//中国联通
					provider = "中国联通";
				} else if(imsi.startsWith("46003")) {
					//中国电信
					provider = "中国电信";
				}
			}
		} catch (Exception e) {
			// Any exception is printed and the label reached so far is returned.
			e.printStackTrace();
		}
		return provider;
	}

	public static String sha1AndroidId() {
		String androidId = getAndroidId();
		String sha1AndroidId = "";
		try {
			// Failures, including a null Android ID reaching getBytes, yield an empty string
			// instead of an exception.
			sha1AndroidId = DeviceUtils.sha1(androidId).toLowerCase();
		} catch (Exception e) {
			sha1AndroidId = "";
		}
		return sha1AndroidId;
	}

	/**
	 * to 16进制
	 */
	private static String convertToHex(byte[] aByte) {
		// Each byte becomes two lowercase hex characters, high nibble first: 0xAF gives 'a' (10
		// maps to 97) then 'f' (15 maps to 102).
		StringBuilder stringbuilder = new StringBuilder();
		byte[] arrayOfByte = aByte;
		int arrayLen = aByte.length;
		int i = 0;
		while (i < arrayLen) {
			int k;
			byte byte0 = arrayOfByte[i];

			// The body runs twice per byte: j=0 handles the high nibble, then the update takes the
			// low nibble for j=1, after which it breaks.
			for (int kk = (byte0 >>> 4 & 0xf), j = 0; ; kk = byte0 & 0xf) {
				if ((kk < 0) || (kk > 9)) {
					kk -= 10;
					k = 97 + kk;
				} else {
					k = 48 + kk;
				}
				stringbuilder.append((char) k);
				if (j >= 1)
					break;
				j++;
			}
			i++;
		}
		return stringbuilder.toString();
	}

	/**
	 * sha1 加密
	 *
	 * @throws NoSuchAlgorithmException
	 * @throws UnsupportedEncodingException
	 */
	public static String sha1(String str) throws NoSuchAlgorithmException,
			UnsupportedEncodingException {
		MessageDigest messagedigest = MessageDigest.getInstance("SHA-1");
		byte[] bytes = str.getBytes("iso-8859-1");
		messagedigest.update(bytes, 0, bytes.length);
		byte[] messageDigest = messagedigest.digest();
		// A 20-byte SHA-1 digest becomes a 40-character hex string.
		String ret = convertToHex(messageDigest);
		return ret;
	}
}

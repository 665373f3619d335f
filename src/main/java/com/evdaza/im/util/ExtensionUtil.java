/*
 * Keeps one static map of role extras, filled from InitApplication.mRoleId or set directly; all
 * callers share and change the same map.
 */
package com.evdaza.im.util;

import com.baidu.homework.base.InitApplication;

import java.util.HashMap;
import java.util.Map;

public class ExtensionUtil {
	public static final String EXTRA_ROLE_ID = "role_id";
	public static final String EXTRA_ROLE_NAME = "role_name";

	
	
	public static Map<String,Object> sExtension = new HashMap<String,Object>();
	
	/**
	 * Only role ids 0, 1 and 2 overwrite both entries; any other id returns whatever earlier calls
	 * left.
	 */
	public static Map<String,Object> getExtension() {
		if (InitApplication.mRoleId == 1) {
			sExtension.put(EXTRA_ROLE_ID, InitApplication.mRoleId);
			sExtension.put(EXTRA_ROLE_NAME, "医生");
		}
		if (InitApplication.mRoleId == 2) {
			sExtension.put(EXTRA_ROLE_ID, InitApplication.mRoleId);
			sExtension.put(EXTRA_ROLE_NAME, "医助");
		}
		if (InitApplication.mRoleId == 0) {
			sExtension.put(EXTRA_ROLE_ID, InitApplication.mRoleId);
			sExtension.put(EXTRA_ROLE_NAME, "求美者");
		}
		return sExtension;
	}
	
	public static void setRoleId(String roleId){
		// Stores a String, whereas getExtension stores the numeric mRoleId.
		sExtension.put(EXTRA_ROLE_ID, roleId);
	}
	
	public static void setRoleName(String roleName){
		sExtension.put(EXTRA_ROLE_NAME, roleName);
	}
}

/*
 * Supplies the host prefix for request strings from InitApplication.
 */
package com.evdaza.im.business.doctor.bean;

import com.baidu.homework.base.InitApplication;

public class IMHost {
	public static String getHost() {
		return InitApplication.getHost();
	}

}

/*
 * Holds two permission name strings as constants in a nested class, so other code can refer to
 * them by field name.
 */
package com.evdaza.patient;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.evdaza.patient.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.evdaza.patient.permission.RECEIVE_MSG";
  }
}

/*
 * Carries a place label and coordinates as strings, empty by default.
 */
package com.evdaza.patient.event;

public class ReceiveLocationEvent extends BaseEvent{
    public String lat = "";
    public String lng = "";
    public String text = "";
}

/*
 * Event object with one text field that starts as an empty string rather than null.
 */
package com.evdaza.im.business.doctor.event;

public class TestEvent {
    public TestEvent(){}

    public String textMessage = "";
}

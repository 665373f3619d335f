/*
 * Carries an int position, set by EventManager.sendSwitchEvent before posting.
 */
package com.evdaza.patient.event;

public class StrategySwitchEvent extends BaseEvent{
    public int position;
}

/*
 * Carries a success flag; unlike its siblings, it does not extend BaseEvent.
 */
package com.evdaza.patient.event;

public class UpdateEvent {
    public boolean success;
}

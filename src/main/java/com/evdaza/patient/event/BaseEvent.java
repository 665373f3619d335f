/*
 * Empty common parent for the event classes that extend it.
 */
package com.evdaza.patient.event;

public class BaseEvent {

}

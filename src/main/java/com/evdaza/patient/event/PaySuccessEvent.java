/*
 * Dataless event extending BaseEvent; subscribers act on its type alone.
 */
package com.evdaza.patient.event;

public class PaySuccessEvent extends BaseEvent{
}

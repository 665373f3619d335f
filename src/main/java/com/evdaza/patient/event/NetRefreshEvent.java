/*
 * Dataless event; HomePageFragment posts it when the user retries loading.
 */
package com.evdaza.patient.event;

public class NetRefreshEvent extends BaseEvent{
}

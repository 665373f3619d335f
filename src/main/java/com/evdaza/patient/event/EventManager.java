/*
 * Static helpers that each create one event, copy their arguments into its public fields and post
 * it on the default EventBus. EventBus then delivers it to every registered subscriber for that
 * event type. For example, sendLocationEvent reaches the onReceive methods of registered home
 * fragments.
 */
package com.evdaza.patient.event;

import org.greenrobot.eventbus.EventBus;

public class EventManager {
    public static void sendUpdateEvent(boolean success) {
        UpdateEvent event = new UpdateEvent();
        event.success = success;
        EventBus.getDefault().post(event);
    }

    public static void sendLocationEvent(String text, String lat, String lng) {
        ReceiveLocationEvent event = new ReceiveLocationEvent();
        event.lat = lat;
        event.lng = lng;
        event.text = text;
        EventBus.getDefault().post(event);
    }

    public static void sendSwitchEvent(int position) {
        StrategySwitchEvent event = new StrategySwitchEvent();
        event.position = position;
        EventBus.getDefault().post(event);
    }
}

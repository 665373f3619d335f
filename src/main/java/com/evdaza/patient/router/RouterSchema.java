package com.evdaza.patient.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterSchema {

    private static RouterSchema mInstance;

    public interface UniverseActionListener {
        /**
         * 完成每个事件动作
         */
        void doAction(Context context, String action, JSONObject jsonObject);
    }

    private String mSchema;
    private String mHost;

    private RouterSchema() {
    }

    public static RouterSchema getInstance() {
        if (mInstance == null) {
            synchronized (RouterSchema.class) {
                if (mInstance == null) {
                    mInstance = new RouterSchema();
                }
            }
        }
        return mInstance;
    }

    /**
     * Keyed by action name; calling on with a name already present replaces the earlier listener.
     */
    private ConcurrentHashMap<String, UniverseActionListener> mListeners = new ConcurrentHashMap<>();

    public void initialAction(String schema, String host) {
        mSchema = schema;
        mHost = host;
    }

    /**
     * Only the scheme is checked; an empty host still counts as initialized.
     */
    private boolean isInitialized() {
        return !TextUtils.isEmpty(mSchema);
    }

    /**
     * 注册行为监听器
     *
     * @param action
     * @param listener
     */
    public void on(String action, UniverseActionListener listener) {
        mListeners.put(action, listener);
    }

    /**
     * 移除所有事件
     */
    public void removeAll() {
        mListeners.clear();
    }


    public boolean sendToTarget(Context context, String syncAction) {

        if (!isInitialized()) {
            throw new RuntimeException("还未初始化");
        }

        if (!syncAction.contains("param=")) {
            return false;
        }
        String json = syncAction.split("param=", -1)[1];
        if (!json.contains("action")) {
            return false;
        }

        if (!mSchema.equals(Uri.parse(syncAction).getScheme())) {
            return false;
        }

        if (!Uri.parse(syncAction).getHost().equals(mHost)) {
            return false;
        }

        try {
            JSONObject sub_object = new JSONObject(json);
            String event = sub_object.optString("action");
            triggerEvent(context, event, sub_object.optJSONObject("data"));
            // True means the JSON parsed, even when no listener is registered for the action, so
            // callers skip their own fallback in that case; the listener gets the "data" object,
            // or null if there is none.
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 按事件名分发给已注册的监听器
     *
     * @param action
     */
    private void triggerEvent(Context context, String action, JSONObject jsonObject) {
        UniverseActionListener mLisenter = mListeners.get(action);
        if (mLisenter != null) {
            mLisenter.doAction(context, action, jsonObject);
        }
    }
}

// Stands for the NetEase IM SDK (MsgService): a local message store. Messages are kept per session and
// per logged-in account as JSON in app storage; there is no IM server, so incoming messages (the cards the
// app server posts) arrive through the static receive hooks below.
package com.netease.nimlib.sdk.msg;

import android.content.Context;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {

    private MsgAttachmentParser parser;
    private final Map<String, List<IMMessage>> sessions = new LinkedHashMap<>();
    private File loadedFile;

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.sending);
        if (message.getFromAccount() == null) {
            message.setFromAccount(NIMClient.getCurrentAccount());
        }
        add(message);
        // No network step runs here: the status turns to success on a later main-thread turn, so
        // status observers only ever see sending then success, unlike the SDK, whose sends can end
        // in fail.
        LocalFuture.runOnMain(new Runnable() {
            @Override
            public void run() {
                message.setStatus(MsgStatusEnum.success);
                synchronized (MsgService.this) {
                    save();
                }
                MsgServiceObserve.notify(observe().status, message);
            }
        });
        return LocalFuture.success(null);
    }

    /**
     * Pages a session back from the anchor (QUERY_OLD and asc, as the app asks): up to limit messages
     * before it, oldest first; an empty anchor with time 0 stands after the newest message.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        // Direction and asc are not read, so every query pages back, oldest first, whereas the SDK
        // also honours QUERY_NEW and descending order.
        List<IMMessage> result;
        synchronized (this) {
            List<IMMessage> list = session(key(anchor.getSessionId(), anchor.getSessionType()));
            int pos = indexOf(list, anchor);
            int end = pos >= 0 ? pos : list.size();
            result = new ArrayList<>(list.subList(Math.max(0, end - limit), end));
        }
        return LocalFuture.success(result);
    }

    /** Receive hook: an incoming text message, stored and delivered to the observers. */
    public static IMMessage receiveText(String sessionId, SessionTypeEnum sessionType, String fromAccount, String text) {
        IMMessage message = MessageBuilder.create(sessionId, sessionType, MsgTypeEnum.text, System.currentTimeMillis());
        message.setContent(text);
        return NIMClient.getService(MsgService.class).receive(message, fromAccount);
    }

    /** Receive hook: an incoming custom message, its raw attach string parsed by the registered parser. */
    public static IMMessage receiveCustom(String sessionId, SessionTypeEnum sessionType, String fromAccount, String attach) {
        IMMessage message = MessageBuilder.create(sessionId, sessionType, MsgTypeEnum.custom, System.currentTimeMillis());
        MsgService service = NIMClient.getService(MsgService.class);
        message.setAttachStr(attach);
        message.setAttachment(service.parse(MsgTypeEnum.custom, attach));
        return service.receive(message, fromAccount);
    }

    private IMMessage receive(final IMMessage message, String fromAccount) {
        // one's own message sent from elsewhere (another device, the app server) arrives as outgoing
        boolean own = fromAccount != null && fromAccount.equals(NIMClient.getCurrentAccount());
        message.setFromAccount(fromAccount);
        message.setDirect(own ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        add(message);
        LocalFuture.runOnMain(new Runnable() {
            @Override
            public void run() {
                MsgServiceObserve.notify(observe().receive, Collections.singletonList(message));
            }
        });
        return message;
    }

    private synchronized void add(IMMessage message) {
        session(key(message.getSessionId(), message.getSessionType())).add(message);
        save();
    }

    private static MsgServiceObserve observe() {
        return NIMClient.getService(MsgServiceObserve.class);
    }

    private static String key(String sessionId, SessionTypeEnum sessionType) {
        return sessionType.getValue() + "/" + sessionId;
    }

    private List<IMMessage> session(String key) {
        load();
        List<IMMessage> list = sessions.get(key);
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(key, list);
        }
        return list;
    }

    private static int indexOf(List<IMMessage> list, IMMessage message) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUuid().equals(message.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    private MsgAttachment parse(MsgTypeEnum type, String attach) {
        if (attach == null) {
            return null;
        }
        switch (type) {
            case custom:
                return parser == null ? null : parser.parse(attach);
            case image:
                return new ImageAttachment(attach);
            case video:
                return new VideoAttachment(attach);
            default:
                return null;
        }
    }

    /** The store file of the current account; null before NIMClient.init. */
    private static File storeFile() {
        Context context = NIMClient.getContext();
        if (context == null) {
            return null;
        }
        String account = NIMClient.getCurrentAccount();
        return new File(context.getFilesDir(), "nim/" + (account == null ? "_" : account) + ".json");
    }

    /** Reads the current account's store once; a change of account switches stores. */
    private void load() {
        File file = storeFile();
        if (file == null ? loadedFile == null : file.equals(loadedFile)) {
            return;
        }
        loadedFile = file;
        sessions.clear();
        if (file == null || !file.exists()) {
            return;
        }
        try {
            byte[] data = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < data.length) {
                    read += in.read(data, read, data.length - read);
                }
            } finally {
                in.close();
            }
            JSONObject root = new JSONObject(new String(data, StandardCharsets.UTF_8));
            JSONArray messages = root.getJSONArray("messages");
            for (int i = 0; i < messages.length(); i++) {
                JSONObject o = messages.getJSONObject(i);
                MsgTypeEnum type = MsgTypeEnum.valueOf(o.getString("type"));
                IMMessage m = new IMMessage(o.getString("uuid"), o.getString("sid"),
                        SessionTypeEnum.typeOfValue(o.getInt("stype")), type, o.getLong("time"));
                m.setFromAccount(o.optString("from", null));
                m.setContent(o.optString("content", null));
                m.setStatus(MsgStatusEnum.valueOf(o.getString("status")));
                m.setDirect(MsgDirectionEnum.valueOf(o.getString("direct")));
                String attach = o.optString("attach", null);
                m.setAttachStr(attach);
                m.setAttachment(parse(type, attach));
                JSONObject ext = o.optJSONObject("ext");
                if (ext != null) {
                    Map<String, Object> map = new HashMap<>();
                    for (Iterator<String> it = ext.keys(); it.hasNext(); ) {
                        String k = it.next();
                        map.put(k, ext.get(k));
                    }
                    m.setRemoteExtension(map);
                }
                session(key(m.getSessionId(), m.getSessionType())).add(m);
            }
        } catch (Exception e) {
            sessions.clear();
        }
    }

    private void save() {
        if (loadedFile == null) {
            return;
        }
        try {
            JSONArray messages = new JSONArray();
            for (List<IMMessage> list : sessions.values()) {
                for (IMMessage m : list) {
                    JSONObject o = new JSONObject();
                    o.put("uuid", m.getUuid()).put("sid", m.getSessionId()).put("stype", m.getSessionType().getValue())
                            .put("type", m.getMsgType().name()).put("time", m.getTime())
                            .put("from", m.getFromAccount()).put("content", m.getContent())
                            .put("status", m.getStatus().name()).put("direct", m.getDirect().name())
                            .put("attach", m.getAttachStr());
                    if (m.getRemoteExtension() != null) {
                        o.put("ext", new JSONObject(m.getRemoteExtension()));
                    }
                    messages.put(o);
                }
            }
            JSONObject root = new JSONObject();
            root.put("messages", messages);
            loadedFile.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(loadedFile);
            try {
                out.write(root.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            // kept in memory only
        }
    }
}

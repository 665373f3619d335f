package com.evdaza.server;

import com.google.gson.JsonObject;

/**
 * The version check: the newest row of app_versions is offered when it is newer than the
 * BundleVersion the app sends with every call.
 */
public class SystemRoutes implements ApiServer.Routes {

    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.on("/v1/system/checkVersion", this::checkVersion);
    }

    private Object checkVersion(ApiServer.Req req) {
        String current = req.param("BundleVersion", "0");
        JsonObject newest = null;
        for (JsonObject row : server.store().rows("app_versions")) {
            if (newest == null || compare(row.get("version").getAsString(), newest.get("version").getAsString()) > 0) {
                newest = row;
            }
        }
        JsonObject data = new JsonObject();
        boolean update = newest != null && compare(newest.get("version").getAsString(), current) > 0;
        data.addProperty("need_update", update ? 1 : 0);
        if (update) {
            data.add("title", newest.get("title"));
            data.add("content", newest.get("content"));
            data.add("apk_url", newest.get("apk_url"));
            data.add("force_update", newest.get("force_update"));
        }
        return data;
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10" is newer than "1.9").
     */
    static int compare(String a, String b) {
        String[] pa = a.split("\\."), pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parse(pa[i]) : 0, y = i < pb.length ? parse(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

package com.evdaza.server;

import com.google.gson.JsonObject;

/**
 * The plain web pages under /webview/html/: a page about a stored item shows its title and text,
 * any other page its own name.
 */
class Pages {

    static String page(Store store, String path, ApiServer.Req req) {
        String name = path.substring("/webview/html/".length()).replace(".html", "");
        JsonObject item = null;
        if (name.equals("articleDetails")) {
            item = store.find("articles", "id", req.param("articleId"));
        } else if (name.equals("productdetailsTwo")) {
            item = store.find("wares", "id", req.param("ware_id"));
        } else if (name.equals("cyclopediaDetails")) {
            item = store.find("categories", "id", req.param("categoryId"));
        }
        String title = item == null ? name : text(item, item.has("title") ? "title" : "name");
        String body = item == null ? "" : text(item, item.has("content") ? "content" : "summary");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1><p>" + escape(body) + "</p></body></html>";
    }

    private static String text(JsonObject item, String field) {
        return item.has(field) ? item.get(field).getAsString() : "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

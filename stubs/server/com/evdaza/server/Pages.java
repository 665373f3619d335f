package com.evdaza.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain web pages under /webview/html/: a page about a stored item shows its title and text,
 * an evaluation page (a user's: userInfoId, a doctor's: space_id, one: id) its name and the stored
 * evaluations, any other page its own name.
 */
class Pages {

    static String page(Store store, String path, ApiServer.Req req) {
        String name = path.substring("/webview/html/".length()).replace(".html", "");
        JsonObject item = null;
        List<JsonObject> evaluations = new ArrayList<>();
        if (name.equals("articleDetails")) {
            item = store.find("articles", "id", req.param("articleId"));
        } else if (name.equals("productdetailsTwo")) {
            item = store.find("wares", "id", req.param("ware_id"));
        } else if (name.equals("cyclopediaDetails")) {
            item = store.find("categories", "id", req.param("categoryId"));
        } else if (name.equals("judge_F4-A")) {
            evaluations = store.findAll("evaluations", "user_id", req.param("userInfoId"));
        } else if (name.equals("judge_F3-B")) {
            evaluations = store.findAll("evaluations", "space_id", req.param("space_id"));
        } else if (name.equals("judge_F3-C")) {
            evaluations = store.findAll("evaluations", "id", req.param("id"));
        }
        String title = item == null ? name : text(item, item.has("title") ? "title" : "name");
        String body = item == null ? "" : text(item, item.has("content") ? "content" : "summary");
        StringBuilder rows = new StringBuilder();
        for (JsonObject evaluation : evaluations) {
            rows.append("<p>").append(escape(text(evaluation, "star_level") + "星 " + text(evaluation, "impression"))).append("</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1><p>" + escape(body) + "</p>" + rows + "</body></html>";
    }

    private static String text(JsonObject item, String field) {
        return item.has(field) ? item.get(field).getAsString() : "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

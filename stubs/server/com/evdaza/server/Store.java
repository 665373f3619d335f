package com.evdaza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's data: tables of JSON rows, seeded from seed.json and kept in memory.
 */
public class Store {

    private final Map<String, JsonArray> tables = new LinkedHashMap<>();

    Store(String seedJson) {
        for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(seedJson).getAsJsonObject().entrySet()) {
            tables.put(entry.getKey(), entry.getValue().getAsJsonArray());
        }
    }

    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    public List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /**
     * Rows whose field, read as text, equals value.
     */
    public List<JsonObject> findAll(String table, String field, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            JsonElement v = row.get(field);
            if (v != null && !v.isJsonNull() && v.isJsonPrimitive() && v.getAsString().equals(String.valueOf(value))) {
                found.add(row);
            }
        }
        return found;
    }

    public JsonObject find(String table, String field, Object value) {
        List<JsonObject> found = findAll(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Adds the row, giving it the next "id" when it has none.
     */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            int max = 0;
            for (JsonObject r : rows(table)) {
                max = Math.max(max, r.has("id") ? r.get("id").getAsInt() : 0);
            }
            row.addProperty("id", max + 1);
        }
        table(table).add(row);
        return row;
    }

    public void remove(String table, JsonObject row) {
        table(table).remove(row);
    }
}

// Stands for com.google.jtm.Gson, a renamed copy of Google's Gson that no registry serves: hands
// each call on to com.google.gson.Gson.
package com.google.jtm;

public final class Gson {

    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}

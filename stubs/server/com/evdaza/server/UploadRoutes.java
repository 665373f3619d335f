package com.evdaza.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Image uploads and chunked file uploads; stored files are served back by URL.
 */
public class UploadRoutes implements ApiServer.Routes {

    /**
     * A chunked upload under way: its chunks by number.
     */
    private static class Chunked {
        int total;
        String filename;
        final TreeMap<Integer, byte[]> parts = new TreeMap<>();
    }

    private final Map<String, Chunked> uploads = new HashMap<>();
    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.on("/v1/upload/imageForm", this::imageForm);
        server.on("/v1/upload/part", this::part);
        server.on("/v1/upload/completePart", this::completePart);
    }

    private Object imageForm(ApiServer.Req req) {
        byte[] data = file(req);
        String url = server.saveFile(req.fileNames.get("file"), data);
        JsonObject result = new JsonObject();
        result.addProperty("url", url);
        result.addProperty("thumbnail", url);
        return result;
    }

    private Object part(ApiServer.Req req) {
        byte[] data = file(req);
        String identifier = req.param("identifier", "");
        int number = req.intParam("chunkNumber", 0);
        int total = req.intParam("totalChunks", 0);
        if (identifier.isEmpty() || number < 1 || number > total) {
            throw new ApiServer.ApiError(100011, "分片参数错误");
        }
        Chunked upload = uploads.computeIfAbsent(identifier, k -> new Chunked());
        upload.total = total;
        upload.filename = req.param("filename", upload.filename == null ? identifier : upload.filename);
        // the app sends each part in its 4 MB buffer, the part's own length as currentChunkSize
        upload.parts.put(number, Arrays.copyOf(data, req.intParam("currentChunkSize", data.length)));
        return null;
    }

    private Object completePart(ApiServer.Req req) {
        String identifier = req.param("identifier", "");
        Chunked upload = uploads.get(identifier);
        if (upload == null || upload.parts.size() != upload.total) {
            throw new ApiServer.ApiError(100012, "文件分片不完整");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : upload.parts.values()) {
            out.write(part, 0, part.length);
        }
        uploads.remove(identifier);
        JsonObject result = new JsonObject();
        result.addProperty("url", server.saveFile(upload.filename, out.toByteArray()));
        result.addProperty("poster_url", server.placeholderUrl());
        return result;
    }

    private static byte[] file(ApiServer.Req req) {
        byte[] data = req.files.get("file");
        if (data == null) {
            throw new ApiServer.ApiError(100010, "请选择要上传的文件");
        }
        return data;
    }
}

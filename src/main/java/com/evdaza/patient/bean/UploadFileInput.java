/*
 * Request and data shapes for uploading one chunk of a file. buildInput packs seven values into an
 * Input: chunk number, chunk count, nominal and current chunk sizes, total size, file identifier
 * and filename. Its getParams yields seven POST parameters for the upload part path. The enclosing
 * class holds a url and a thumbnail string.
 */
package com.evdaza.patient.bean;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.evdaza.patient.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UploadFileInput implements Serializable {

	public static class Input extends InputBase {

		public static final String URL = "/v1/upload/part";

		/**
		 * The three sizes are long, so values past the int range (about 2 GB in bytes) fit. They
		 * go into the map boxed as Long, and the two counters as Integer.
		 */
		public Map<String, Object> getParams() {
			Map<String, Object> map = new HashMap<>();
			map.put("chunkNumber", chunkNumber);
			map.put("totalChunks", totalChunks);
			map.put("chunkSize", chunkSize);
			map.put("currentChunkSize", currentChunkSize);
			map.put("totalSize", totalSize);
			map.put("identifier", identifier);
			map.put("filename", filename);
			return map;
		}

		private int chunkNumber;
		private int totalChunks;
		private long chunkSize;//文件分块大小
		private long currentChunkSize;//当前文件分块大小
		private long totalSize;//文件总大小
		private String identifier;//文件对应唯一标识符
		private String filename;//文件名

		/**
		 * Values are stored as given. Nothing checks that chunkNumber lies within totalChunks or
		 * that currentChunkSize fits within chunkSize, so callers must compute them consistently.
		 */
		private Input(int chunkNumber, int totalChunks, long chunkSize, long currentChunkSize, long totalSize,
				String identifier, String filename) {
			this.chunkNumber = chunkNumber;
			this.totalChunks = totalChunks;
			this.chunkSize = chunkSize;
			this.currentChunkSize = currentChunkSize;
			this.totalSize = totalSize;
			this.identifier = identifier;
			this.filename = filename;

			__aClass = UploadFileInput.class;
			__url = "/v1/upload/part";
			__method = Request.Method.POST;
		}

		public String toString() {
			return Config.getHost() + "/v1/upload/part?chunkNumber=" + chunkNumber + "&totalChunks=" + totalChunks
					+ "&chunkSize=" + chunkSize + "&currentChunkSize=" + currentChunkSize + "&totalSize=" + totalSize
					+ "&identifier=" + identifier + "&filename=" + filename;
		}

		public static Input buildInput(int chunkNumber, int totalChunks, long chunkSize, long currentChunkSize,
				long totalSize, String identifier, String filename) {
			Input __input__ = new Input(chunkNumber, totalChunks, chunkSize, currentChunkSize, totalSize, identifier,
					filename);
			return __input__;
		}

		/**
		 * Same Input as buildInput under another name.
		 */
		public static Input buildWebSocketInput(int chunkNumber, int totalChunks, long chunkSize, long currentChunkSize,
				long totalSize, String identifier, String filename) {
			Input __input__ = new Input(chunkNumber, totalChunks, chunkSize, currentChunkSize, totalSize, identifier,
					filename);
			return __input__;
		}
	}

	/**
	 * Both url and thumbnail default to null, unlike the empty-string defaults in UserInfo.
	 */
	public String url;//文件链接
	public String thumbnail;//缩略图
}

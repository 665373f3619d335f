/*
 * Wraps a RandomAccessFile opened read-write, for writing at a start offset and reading back in 4
 * MiB chunks. The constructor seeks to nPos, write continues from the current file pointer, and
 * getFileLength also sets totalChunks. write and getContent are synchronized because they share
 * that file pointer.
 */
package com.evdaza.patient.utils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

public class FileAccessI implements Serializable {

	RandomAccessFile oSavedFile;
	long nPos;
	public int totalChunks;

	public FileAccessI() throws IOException {
		this("", 0);
	}

	public FileAccessI(String sName, long nPos) throws IOException {
		oSavedFile = new RandomAccessFile(sName, "rw");
		this.nPos = nPos;
		oSavedFile.seek(nPos);
	}

	public synchronized int write(byte[] b, int nStart, int nLen) {
		int n = -1;
		try {
			oSavedFile.write(b, nStart, nLen);
			// Returns nLen on success, -1 if the write threw.
			n = nLen;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return n;
	}

	public synchronized Detail getContent(long position) {
		Detail detail = new Detail();
		detail.b = new byte[1024*1024*4];
		try {

			oSavedFile.seek(position);
			// length is the count actually read, -1 at end of file, so callers must use it instead
			// of b.length.
			detail.length = oSavedFile.read(detail.b);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return detail;
	}

	public class Detail{
		public byte[] b ;
		public int length ;
	}

	//获取本地文件大小
	public long getFileLength() {
		Long length = (long) 0;
		try {
			length = oSavedFile.length();
			// 10485760 bytes is 2.5 chunks of 4194304, rounded up to 3.
			totalChunks = (int) Math.ceil(length / 4194304d);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return length;
	}
}

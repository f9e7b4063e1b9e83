/*
 * Appends one record per call to a fixed file in java.io.tmpdir, opening and closing it each time
 * so no handle is kept. A record is the time, `type=, an optional `level=, the caller's line and a
 * newline.
 */
package com.brivovia.payment.sdk.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 把日志逐行追加到缓存目录(java.io.tmpdir)下的日志文件
 */
public class LogWriter {

	static final String FILE_NAME = "brivovia_payment_sdk.log";

	private final File file = new File(System.getProperty("java.io.tmpdir"), FILE_NAME);

	public void writeLog(String line, String level, int type) {
		StringBuilder record = new StringBuilder(LogFormater.formatTime());
		record.append("`type=").append(type);
		if (level != null) {
			record.append("`level=").append(level);
		}
		record.append(line).append('\n');
		// UTF-8 is named so the bytes don't depend on the platform default; on failure the trace
		// is printed and the record is lost.
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
			writer.write(record.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

package com.brivovia.payment.sdk.log;

import android.util.Log;

import com.brivovia.payment.sdk.log.util.BackgroundHandler;
import com.brivovia.payment.sdk.log.util.LogUploadUtil;
import com.brivovia.payment.sdk.log.util.Utils;

import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static logging front end. Every level checks its logcat and serialization switches separately.
 * Only warn, error and business messages reach the LogWriter, while im and mark build uploads on
 * BackgroundHandler.
 */
public class InternalLogger {
	private static final Object LOCK = new Object();
	public static final String LOG_SERVER = "http://payment.ucweb.local:8064/sdk/logv2.htm";
	public static final int SYSTEM_LOG = 1;
	public static final int BUSINESS_LOG = 1 << 1;
	/**
	 * Equals SYSTEM_LOG | BUSINESS_LOG as bits, but here it only becomes the string "3" in the
	 * type field of mark uploads.
	 */
	public final static int MARK_LOG = 3;
	// 日志存储，类似队列
	private static final ConcurrentLinkedQueue<LogEvent> logEvents = new ConcurrentLinkedQueue<LogEvent>();
	/**
	 * Created lazily by writeLog, and only inside writeLogLocked's lock.
	 */
	private static LogWriter logWriter = null;

	/**
	 * Business, im and mark all check level bit 128, so one pair of switches controls all three.
	 */
	public static void logBusiness(String tag, String msg) {
		boolean isLogcat = LogSwitch.isLogcatEnabled(128);
		boolean isSerialization = LogSwitch.isSerializationEnabled(128);

		if (isLogcat || isSerialization) {
			if (isLogcat) {
				Log.i(tag,msg);
			}

			if (isSerialization) {
				// Example: tag "Pay", msg "open" gives "`class=Pay`acts=open". A null or empty tag
				// drops the class part.
				StringBuffer sbAdapterTag = new StringBuffer();
				if (tag != null && !"".equalsIgnoreCase(tag)) {
					sbAdapterTag.append("`");
					sbAdapterTag.append("class=" + tag);
				}

				sbAdapterTag.append("`").append("acts=").append(msg);
				String logString = sbAdapterTag.toString();
				// The whole formatted string goes in the tag argument and msg is null.
				writeLogLocked(logString, null, BUSINESS_LOG);
			}

		}
	}

	/**
	 * Only called from writeLogLocked, whose lock makes the lazy creation and the write happen one
	 * caller at a time.
	 */
	private static void writeLog(String tag, String msg, int type) {
		if (logWriter == null) {
			logWriter = new LogWriter();
		}
		if (logWriter != null)
			logWriter.writeLog(tag, msg, type);
	}

	private static void writeLogLocked(String tag, String msg, int type) {
		synchronized (LOCK) {
			writeLog(tag, msg, type);
		}
	}

	/**
	 * Maps exactly one level bit to its name. Combined bits or unknown values return "".
	 */
	public static String getLevelString(int level) {
		String levelString = "";
		switch (level) {
		case 1:
			levelString = "TRACE";
			break;
		case 1 << 1:
			levelString = "DEBUG";
			break;
		case 1 << 2:
			levelString = "INFO";
			break;
		case 1 << 3:
			levelString = "WARN";
			break;
		case 1 << 4:
			levelString = "ERROR";
			break;
		case 1 << 5:
			levelString = "FATAL";
			break;
		}
		return levelString;
	}

	public static boolean canUploadServer(int level) {
		return LogSwitch.isUploadEnabled(level);
	}

	public static boolean isDebugMode() {
		return LogSwitch.isDebugMode();
	}

	/**
	 * log a debug level message to logcat.
	 * 
	 * @param tag
	 *            log tag.
	 * 
	 * @param msg
	 *            log message.
	 */
	public static void d(String tag, String msg) {
		// Debug messages only ever reach logcat, even when serialization is on for this level.
		boolean isLogcat = LogSwitch.isLogcatEnabled(1 << 1);
		boolean isSerialization = LogSwitch.isSerializationEnabled(1 << 1);

		if (isLogcat || isSerialization) {
			if (isLogcat) {
				Log.d(tag,msg);
			}
		}
	}

	/**
	 * log a info level message to logcat.
	 * 
	 * @param tag
	 *            log tag.
	 * 
	 * @param msg
	 *            log message.
	 */
	public static void i(String tag, String msg) {
		// Info messages only ever reach logcat, even when serialization is on for this level.
		boolean isLogcat = LogSwitch.isLogcatEnabled(1 << 2);
		boolean isSerialization = LogSwitch.isSerializationEnabled(1 << 2);

		if (isLogcat || isSerialization) {
			if (isLogcat) {
				Log.i(tag,msg);
			}
		}
	}

	/**
	 * log a warn level message to logcat and the log writer.
	 * 
	 * @param tag
	 *            log tag.
	 * 
	 * @param msg
	 *            log message.
	 */
	public static void w(String tag, String msg) {
		boolean isLogcat = LogSwitch.isLogcatEnabled(1 << 3);
		boolean isSerialization = LogSwitch.isSerializationEnabled(1 << 3);

		if (isLogcat || isSerialization) {
			if (isLogcat) {
				Log.w(tag,msg);
			}

			if (isSerialization) {
				StringBuffer sbAdapterTag = new StringBuffer();
				if (tag != null && !"".equalsIgnoreCase(tag)) {
					sbAdapterTag.append("`");
					sbAdapterTag.append("class=" + tag);
				}
				// Same layout as business logs but with "msg=", e.g. "`class=Pay`msg=timeout",
				// labelled "warning" as SYSTEM_LOG.
				sbAdapterTag.append("`").append("msg=").append(msg);
				String logString = sbAdapterTag.toString();
				writeLogLocked(logString, "warning", SYSTEM_LOG);
			}

		}
	}

	/**
	 * log a error level message to logcat and the log writer.
	 * 
	 * @param tag
	 *            log tag.
	 * 
	 * @param msg
	 *            log message.
	 */
	public static void e(String tag, String msg) {
		boolean isLogcat = LogSwitch.isLogcatEnabled(1 << 4);
		boolean isSerialization = LogSwitch.isSerializationEnabled(1 << 4);

		if (isLogcat || isSerialization) {
			if (isLogcat) {
				Log.e(tag, msg);
			}

			if (isSerialization) {
				StringBuffer sbAdapterTag = new StringBuffer();
				if (tag != null && !"".equalsIgnoreCase(tag)) {
					sbAdapterTag.append("`");
					sbAdapterTag.append("class=" + tag);
				}
				sbAdapterTag.append("`").append("msg=").append(msg);
				String logString = sbAdapterTag.toString();
				writeLogLocked(logString, "error", SYSTEM_LOG);
			}

		}
	}

	/**
	 * log a error level message to logcat and upload it to the log server
	 * right away.
	 * 
	 * @param tag
	 *            log tag.
	 * 
	 * @param msg
	 *            log message.
	 */
	public static void im(final String tag, final String msg) {
		// The upload is posted whenever either switch is on. Each call sends a one-element batch
		// with type "1" on the background handler, off the caller's thread.
		boolean isLogcat = LogSwitch.isLogcatEnabled(128);
		boolean isSerialization = LogSwitch.isSerializationEnabled(128);

		if (isLogcat || isSerialization) {

			if (isLogcat) {
				 Log.e(tag, msg);
			}

			// 序列化log
			BackgroundHandler.post(new Runnable() {

				@Override
				public void run() {
					StringBuffer sbAdapterTag = new StringBuffer();
					if (tag != null && !"".equalsIgnoreCase(tag)) {
						sbAdapterTag.append("`");
						sbAdapterTag.append("class=" + tag);
					}
					sbAdapterTag.append("`").append("msg=").append(msg);

					JSONObject jLog = new JSONObject();
					try {
						jLog.put("type", "1");
						jLog.put("data", LogFormater.formatSystemErrorLog(
								sbAdapterTag.toString(), "error"));

						// The JSON is encoded before it is wrapped in the batch. Any failure in
						// formatting, encoding or upload is printed and dropped.
						String encodedJSON = Utils.encode(jLog.toString());

						JSONArray jLogs = new JSONArray();
						jLogs.put(0, encodedJSON);

						LogUploadUtil.postLogToRemoteServerByBatch(LOG_SERVER,
								jLogs);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		}
	}

	/**
	 * log a mark-point and upload it to the log server. A duration of -1
	 * queues the mark, a duration of 0 completes a queued mark with the same
	 * tag.
	 * 
	 * @param tag
	 *            mark key.
	 * 
	 * @param msg
	 *            log message.
	 */
	public static void mark(final String tag, final String msg,
			final long duration) {
		// Logcat gets only the tag, logged at error level under this class's name.
		boolean isLogcat = LogSwitch.isLogcatEnabled(128);
		boolean isSerialization = LogSwitch.isSerializationEnabled(128);

		if (isLogcat || isSerialization) {

			if (isLogcat) {
				Log.e(InternalLogger.class.getCanonicalName(), tag);
			}

			// 序列化log
			BackgroundHandler.post(new Runnable() {

				@Override
				public void run() {
					JSONObject jLog = new JSONObject();
					try {
						jLog.put("type", Integer.toString(MARK_LOG));
						LogEvent logEvent = new LogEvent(tag, msg, duration);
						// 合并塞入jLog
						if (duration == 0) {
							// 检索并移除之前的相关日志
							Iterator<LogEvent> iterator = logEvents.iterator();
							// A duration of 0 closes the first queued event with the same tag. Its
							// duration becomes whole seconds since it was logged, e.g. queued at
							// 10000 ms and closed at 25500 ms gives 15. That event is removed and
							// uploaded instead of the new one.
							while (iterator.hasNext()) {
								LogEvent tmp = iterator.next();

								if (tmp.getTag().equals(tag)) {
									// calculate and set a duration time
									tmp.setDuration((new Date().getTime() - tmp
											.getLogTime()) / 1000);

									// remove from collection
									logEvents.remove(tmp);

									// put it into jLog
									jLog.put("data", tmp.toString());
									// Stops at the first match, so several queued marks with one
									// tag are closed one per call, in queue order.
									break;
								}
							}
						} else if (duration == -1) {
							// error
							logEvents.add(logEvent);
							// -1 only queues the event. Nothing is uploaded until a later call
							// with 0 and the same tag.
							return;
						}
						// 没有相关的日志记录
						if (!jLog.has("data")) {
							// Any other duration, or a 0 with no queued match, uploads the new
							// event as it is.
							jLog.put("data", logEvent.toString());
						}
						String encodedJSON = Utils.encode(jLog.toString());
						JSONArray jLogs = new JSONArray();
						jLogs.put(0, encodedJSON);
						LogUploadUtil.postLogToRemoteServerByBatch(LOG_SERVER,
								jLogs);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
}

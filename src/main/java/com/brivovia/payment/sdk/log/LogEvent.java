/*
 * Holds one monitoring record: a key, a result type and a duration, stamped with the wall-clock
 * time when it is built; toString joins them as backtick-led key=value pairs.
 */
package com.brivovia.payment.sdk.log;

/**
 * 一个监控点：tag为监控点的key，msg为类型(success、fail等)
 */
public class LogEvent {

	private final String tag;
	private final String msg;
	private long duration;
	private final long logTime = System.currentTimeMillis();

	public LogEvent(String tag, String msg, long duration) {
		this.tag = tag;
		this.msg = msg;
		this.duration = duration;
	}

	public String getTag() {
		return tag;
	}

	public String getMsg() {
		return msg;
	}

	public long getLogTime() {
		return logTime;
	}

	/**
	 * Only the duration can change after construction; logTime keeps the creation time.
	 */
	public void setDuration(long duration) {
		this.duration = duration;
	}

	@Override
	public String toString() {
		return "`key=" + tag + "`type=" + msg + "`duration=" + duration + "`logTime=" + logTime;
	}
}

package com.hp.aed.asn;

// Base class of the daemon's messages: it holds a message's BER encoding.
public class DaemonMessage {
	protected byte[] byteStream = null;

	public DaemonMessage() {
	}

	public DaemonMessage(byte[] asn1) {
		byteStream = asn1;
	}

	public byte[] getRawData() {
		return byteStream;
	}
}

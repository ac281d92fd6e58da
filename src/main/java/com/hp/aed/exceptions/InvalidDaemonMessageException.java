package com.hp.aed.exceptions;

// Thrown when a daemon message can't be built from, or decoded into, valid values.
public class InvalidDaemonMessageException extends Exception {
	public InvalidDaemonMessageException(String message) {
		super(message);
	}
}

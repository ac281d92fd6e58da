/*
 * Holds one non-empty command string as a daemon message, either decoding it from BER bytes or
 * encoding a given string as an octet string. Both constructors reject empty commands, so
 * getCommand never returns an empty value after construction. main runs two self-checks: decoding
 * a hand-built byte array, and a round trip from string to raw bytes and back.
 */
package com.hp.aed.asn;

import com.hp.aed.exceptions.InvalidDaemonMessageException;

public class TestDsaRequest extends DaemonMessage {
	public static final String oid = "1.3.24.30.100.12";

	public final String getOid() {
		return TestDsaRequest.oid;
	}

	protected String command = null;

	public TestDsaRequest(byte[] asn1) throws InvalidDaemonMessageException {
		super(asn1);

		try {
			// Reads the string at offset 0 of byteStream, which super(asn1) has to have filled
			// before this line runs.
			command = BerUtilities.getString(byteStream, 0);

			if (command.length() == 0) {
				throw new InvalidDaemonMessageException(
						"Invalid value found :  command empty");
			}
		} catch (InvalidDaemonMessageException idme) {
			// Rethrown as is so the generic handler below does not rewrap its message; any other
			// decoding failure becomes an InvalidDaemonMessageException with the original message.
			throw idme;
		} catch (Exception e) {
			throw new InvalidDaemonMessageException(e.getMessage());
		}
	}

	public TestDsaRequest(String command)
			throws InvalidDaemonMessageException {
		super();

		// Null and empty commands are rejected before encoding, matching the check in the decoding
		// constructor.
		if (command == null) {
			throw new InvalidDaemonMessageException(
					"Bad construction parameters command==null");
		}

		if (command.length() == 0) {
			throw new InvalidDaemonMessageException(
					"Bad construction parameters command==\"\"");
		}

		this.command = command;

		byteStream = BerUtilities.encodeOctetString(command);
	}

	public String getCommand() {
		return command;
	}

	public static void main(String[] args) {
		int anzahltests = 0;
		int erfolgtests = 0;
		String testname;

		anzahltests++;
		testname = "'test c-tor(byte[])'";
		TestDsaRequest sr = null;

		byte[] bytes = { 0x4, 0x7, 0x78, 0x35, 0x30, 0x30, 0x2e, 0x73, 0x63 };
		String w = "x500.sc";

		try {
			sr = new TestDsaRequest(bytes);

			if (w.equals(sr.getCommand())) {
				erfolgtests++;
			} else {
				System.out.println("Test " + testname
						+ " failed, returned values were :");
				System.out.println("command : " + sr.getCommand());
			}
		} catch (Exception e) {
			System.out.println("Error in test " + testname + ": " + e);
		}

		anzahltests++;
		testname = "'test c-tor(filename)'";

		String filename = "dxd_schema.sc";

		try {
			TestDsaRequest schemareq = new TestDsaRequest(filename);


			// Round trip: the first request's raw data is decoded again and must give back the
			// same command.
			TestDsaRequest req = new TestDsaRequest(schemareq.getRawData());

			if (filename.equals(req.getCommand())) {
				erfolgtests++;
			} else {
				System.out.println("Test " + testname
						+ " failed, returned values were :");
				System.out.println("command : " + req.getCommand());
			}

		} catch (Exception e) {
			System.out.println("Error in test " + testname + ": " + e);
		}

		System.out.print("Test of TestDsaRequest 2.0 : ");
		// Passes only when every counted test reached its success branch; a caught exception
		// counts as a failure.
		if (anzahltests == erfolgtests) {
			System.out.println("All " + erfolgtests + " tests passed.");
		} else {
			System.out.println("**** Only " + erfolgtests + " tests out of "
					+ anzahltests + " passed ****");
		}
	}
}

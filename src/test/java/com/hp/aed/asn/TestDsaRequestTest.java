/*
 * Checks that TestDsaRequest turns an OCTET STRING encoding into a command and a command back into
 * that encoding, that it rejects null, empty or malformed input with
 * InvalidDaemonMessageException, and that its main self-test reports success. Tests build requests
 * from a string or from raw bytes and compare the results with expected values.
 */
package com.hp.aed.asn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import com.hp.aed.exceptions.InvalidDaemonMessageException;

public class TestDsaRequestTest {
	@Test
	public void decodesCommandAndAnswersOid() throws Exception {
		// Tag 0x4, then a short-form length of 7, then one byte for each ASCII character.
		byte[] bytes = { 0x4, 0x7, 'x', '5', '0', '0', '.', 's', 'c' };
		TestDsaRequest request = new TestDsaRequest(bytes);

		assertEquals("x500.sc", request.getCommand());
		assertEquals("1.3.24.30.100.12", request.getOid());
	}

	@Test
	public void encodesCommandAndDecodesItBack() throws Exception {
		byte[] raw = new TestDsaRequest("ls -l").getRawData();

		assertArrayEquals(new byte[] { 0x4, 0x5, 'l', 's', ' ', '-', 'l' }, raw);
		assertEquals("ls -l", new TestDsaRequest(raw).getCommand());
	}

	@Test
	public void longCommandTakesLongFormLength() throws Exception {
		String command = "a".repeat(200);
		byte[] raw = new TestDsaRequest(command).getRawData();

		// 200 is over 127, so the length takes the long form: 0x81 says one length byte follows,
		// and 0xc8 is 200. The total is 2 + 1 + 200 = 203 bytes.
		assertArrayEquals(new byte[] { 0x4, (byte) 0x81, (byte) 0xc8, 'a' }, Arrays.copyOf(raw, 4));
		assertEquals(203, raw.length);
		assertEquals(command, new TestDsaRequest(raw).getCommand());
	}

	@Test
	public void rejectsInvalidCommandsAndEncodings() {
		assertEquals("Bad construction parameters command==null",
				rejection(() -> new TestDsaRequest((String) null)));
		assertEquals("Bad construction parameters command==\"\"",
				rejection(() -> new TestDsaRequest("")));
		assertEquals("Invalid value found :  command empty",
				rejection(() -> new TestDsaRequest(new byte[] { 0x4, 0x0 })));
		// Another tag, then a length that runs past the end.
		rejection(() -> new TestDsaRequest(new byte[] { 0x5, 0x1, 'a' }));
		rejection(() -> new TestDsaRequest(new byte[] { 0x4, 0x3, 'a' }));
	}

	/**
	 * assertThrows fails the test if nothing or another exception type is thrown.
	 */
	private static String rejection(ThrowingRunnable construction) {
		return assertThrows(InvalidDaemonMessageException.class, construction).getMessage();
	}

	@Test
	public void selfTestPasses() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			TestDsaRequest.main(new String[0]);
		} finally {
			// Restoring in finally keeps later output on the real console even if main throws.
			System.setOut(out);
		}
		assertEquals("Test of TestDsaRequest 2.0 : All 2 tests passed." + System.lineSeparator(),
				buffer.toString());
	}
}

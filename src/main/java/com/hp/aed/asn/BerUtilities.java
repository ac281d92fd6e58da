package com.hp.aed.asn;

import java.nio.charset.StandardCharsets;

// BER encoding and decoding of the OCTET STRING values that the daemon's messages carry.
public class BerUtilities {
	private static final int OCTET_STRING = 0x04;

	// Decodes the OCTET STRING whose tag stands at offset; its length is definite, short or long.
	public static String getString(byte[] stream, int offset) {
		if (stream[offset] != OCTET_STRING) {
			throw new IllegalArgumentException("No OCTET STRING at offset " + offset);
		}
		int pos = offset + 1;
		int length = stream[pos++] & 0xff;
		if (length > 0x7f) {
			int count = length & 0x7f;
			length = 0;
			for (int i = 0; i < count; i++) {
				length = (length << 8) | (stream[pos++] & 0xff);
			}
		}
		// A length that runs past the end makes new String throw IndexOutOfBoundsException.
		return new String(stream, pos, length, StandardCharsets.UTF_8);
	}

	public static byte[] encodeOctetString(String value) {
		byte[] content = value.getBytes(StandardCharsets.UTF_8);
		int length = content.length;

		// From 128 bytes on, the length takes the long form: 0x80 | count, then count bytes.
		int count = 0;
		if (length > 0x7f) {
			for (int rest = length; rest != 0; rest >>>= 8) {
				count++;
			}
		}
		byte[] out = new byte[2 + count + length];
		out[0] = OCTET_STRING;
		out[1] = (byte) (count == 0 ? length : 0x80 | count);
		for (int i = 0; i < count; i++) {
			out[2 + i] = (byte) (length >>> (8 * (count - 1 - i)));
		}
		System.arraycopy(content, 0, out, 2 + count, length);
		return out;
	}
}

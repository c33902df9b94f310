/*
 * Two stream helpers. copy moves bytes through a buffer of the caller's size and counts them.
 * sha256 hashes a file in 8 KiB reads and renders the digest as hex.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Stream copy (Kotlin's InputStream.copyTo) and a file's SHA-256. */
public final class IoUtils {
    private IoUtils() {
    }

    /** Copies everything from in to out; returns the bytes copied. */
    public static long copy(InputStream in, OutputStream out, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long copied = 0;
        // The count rises only after each write, and the loop ends at -1, the end of the stream.
        // Neither stream is closed here.
        for (int read; (read = in.read(buffer)) >= 0; copied += read) {
            out.write(buffer, 0, read);
        }
        return copied;
    }

    /** The file's SHA-256 as 64 lowercase hex characters. */
    public static String sha256(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) >= 0; ) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte value : digest.digest()) {
            // For a byte, %02x formats the unsigned value, so -1 gives "ff"; the 32 digest bytes
            // make 64 characters.
            hex.append(String.format("%02x", value));
        }
        return hex.toString();
    }
}

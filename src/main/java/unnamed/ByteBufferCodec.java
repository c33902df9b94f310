/*
 * Contract for turning strings, objects and PlatformCall requests into ByteBuffers, and for
 * decoding objects and requests back.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ByteBufferCodec {
    ByteBuffer encodeStrings(String str, String utf);

    ByteBuffer encodeTriple(String str, String utf, Object utf2);

    ByteBuffer encodeRequest(PlatformCall request);

    Object decode(ByteBuffer buffer);

    ByteBuffer encode(Object obj);

    PlatformCall decodeRequest(ByteBuffer buffer);
}

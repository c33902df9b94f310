/*
 * Declares a one-method callback that accepts any object and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface IoConsumer {
    void accept(Object obj) throws IOException;
}

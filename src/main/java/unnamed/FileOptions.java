/*
 * Holds one shared empty OpenOption array for calls that take no open options.
 */
package unnamed;

import java.nio.file.OpenOption;

public abstract class FileOptions {
    public static final OpenOption[] EMPTY_OPTIONS = new OpenOption[0];
}

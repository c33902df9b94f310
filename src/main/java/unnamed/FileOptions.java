package unnamed;

import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;

public abstract class FileOptions {
    /**
     * A shared zero-length array, so callers can pass no options without allocating each time.
     */
    public static final OpenOption[] EMPTY_OPTIONS;

    static {
        StandardOpenOption create = StandardOpenOption.CREATE;
        StandardOpenOption truncateExisting = StandardOpenOption.TRUNCATE_EXISTING;
        StandardOpenOption append = StandardOpenOption.APPEND;
        LinkOption noFollowLinks = LinkOption.NOFOLLOW_LINKS;
        EMPTY_OPTIONS = new OpenOption[0];
    }
}

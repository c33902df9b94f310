package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/* Stand-in for Kotlin's file helpers (FilesKt): deleteRecursively and copyTo. */
public final class FileOps {
    private FileOps() {
    }

    /** Deletes the file or the directory with all it holds; true when everything is gone. */
    public static boolean deleteRecursively(File file) {
        boolean deleted = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleted &= deleteRecursively(child);
            }
        }
        return (file.delete() || !file.exists()) && deleted;
    }

    /**
     * Copies source to a new target, creating its parent directories. It does not overwrite: an
     * existing target fails with FileAlreadyExistsException.
     */
    public static File copyTo(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // Files.copy throws java.nio.file's FileAlreadyExistsException, while Kotlin's copyTo
        // throws its own kotlin.io FileAlreadyExistsException, also an IOException.
        Files.copy(source.toPath(), target.toPath());
        return target;
    }
}

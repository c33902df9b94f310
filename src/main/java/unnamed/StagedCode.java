/*
 * Immutable description of one staged build. The start count changes only through copy, which
 * builds a new object and keeps every other field. directoryIn turns the build number into a
 * folder name inside the update directory.
 */
package unnamed;

import java.io.File;

/** Code staged by code push: its build, release, version name, libapp.so hash, confirmation and unconfirmed starts. */
public final class StagedCode {
    public final long build;
    public final String release;
    public final String versionName;
    public final String sha256;
    public final boolean confirmed;
    public final int starts;

    public StagedCode(long build, String release, String versionName, String sha256, boolean confirmed, int starts) {
        this.build = build;
        this.release = release;
        this.versionName = versionName;
        this.sha256 = sha256;
        this.confirmed = confirmed;
        this.starts = starts;
    }

    /** A copy with new starts, every other field kept. */
    public static StagedCode copy(StagedCode code, int starts) {
        return new StagedCode(code.build, code.release, code.versionName, code.sha256, code.confirmed, starts);
    }

    /** The build's directory in the update directory. */
    public File directoryIn(File dir) {
        // For build 42 this is dir/b42, so each build gets its own folder.
        return new File(dir, "b" + build);
    }
}

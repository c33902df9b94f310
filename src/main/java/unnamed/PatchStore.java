/*
 * Keeps downloaded code builds on disk and decides which one runs. Each build gets its own
 * subdirectory holding libapp.so and base.apk. state.properties records the base app version the
 * builds belong to, a current slot, a previous slot and the builds that were rolled back. stage
 * installs a new build as current, and recover counts starts of unconfirmed code, checks library
 * hashes and falls back; both finish with pruneDirectories. Nothing is kept in memory: every
 * method reads the file through read and commits through write, which store each slot's fields
 * under its key prefix via readSlot and writeSlot.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A directory, [dir], that holds the code updates delivered by code push.
 */
public final class PatchStore {
    public final File dir;
    /**
     * All persisted state lives in this one file; write replaces it through a synced temporary
     * file beside it.
     */
    public final File stateFile;

    public PatchStore(File dir) {
        this.dir = dir;
        this.stateFile = new File(dir, "state.properties");
    }

    /** Extracts `lib/<abi>/libapp.so` from the package into a new build directory,
     * moves the package beside it and records the result as the current code. */
    public final StagedCode stage(File apk, String abi, long build, String release, String versionName, AppVersion baseVersion) throws IOException, NoSuchAlgorithmException {
        StagedCode slot;
        PatchState state = read();
        AppVersion storedBase = state.base;
        File src = this.dir;
        // Builds recorded for a different base version are dropped: the whole directory is deleted
        // and both slots are cleared before staging.
        if (storedBase != null && !storedBase.equals(baseVersion)) {
            FileOps.deleteRecursively(src);
            state.current = null;
            state.previous = null;
        }
        src.mkdirs();
        File partialDir = new File(src, "b" + build + ".partial");
        // Leftovers from an earlier interrupted attempt at the same build are removed, so the new
        // directory starts empty.
        FileOps.deleteRecursively(partialDir);
        partialDir.mkdirs();
        File library = new File(partialDir, "libapp.so");
        try (ZipFile zipFile = new ZipFile(apk)) {
            ZipEntry zipEntry = zipFile.getEntry("lib/" + abi + "/libapp.so");
            // A package without a library for this ABI fails here, before the package file has
            // been moved.
            if (zipEntry == null) {
                throw new IllegalArgumentException("no lib/" + abi + "/libapp.so in the package");
            }
            try (InputStream inputStream = zipFile.getInputStream(zipEntry)) {
                try (FileOutputStream fileOutputStream = new FileOutputStream(library)) {
                    IoUtils.copy(inputStream, fileOutputStream, 8192);
                    // Syncing puts the library on disk before its hash is recorded in the state
                    // file.
                    fileOutputStream.getFD().sync();
                }
            }
        }
        File movedApk = new File(partialDir, "base.apk");
        boolean renamed = apk.renameTo(movedApk);
        // When renaming fails, the package is copied and the original stays where it was; renamed
        // stays false, so the catch block leaves the original alone.
        if (!renamed) {
            FileOps.copyTo(apk, movedApk);
        }
        File finalDir = new File(src, "b" + build);
        try {
            // New code starts unconfirmed with zero starts, so recover will count its launches;
            // the hash is taken from the extracted library.
            slot = new StagedCode(build, release, versionName, IoUtils.sha256(library), false, 0);
            // Any existing directory for the same build number is cleared so that the rename into
            // place can succeed.
            FileOps.deleteRecursively(finalDir);
            if (!partialDir.renameTo(finalDir)) {
                throw new IOException("cannot move staged code into place");
            }
            // movedApk now points at the moved package, so the catch block can move it back.
            movedApk = new File(finalDir, "base.apk");
            StagedCode stagedCode = state.current;
            // The previous slot only advances over confirmed code of another build. Example: with
            // build 5 current and confirmed, staging 6 makes 5 previous; staging 7 while 6 is
            // still unconfirmed keeps 5 as previous, and 6 is then pruned.
            if (stagedCode != null && stagedCode.confirmed && stagedCode.build != build) {
                state.previous = stagedCode;
            }
            state.current = slot;
            state.base = baseVersion;
            // Writing the state is the commit point for the new build.
            write(state);
        } catch (Exception e) {
            // The package is moved back only if it was renamed and nothing has reappeared at its
            // old path; if that rename fails, it is copied back instead.
            if (renamed && !apk.exists() && !movedApk.renameTo(apk)) {
                FileOps.copyTo(movedApk, apk);
            }
            FileOps.deleteRecursively(partialDir);
            StagedCode stagedCode2 = read().current;
            // The state is re-read from disk so that a build the stored state already names as
            // current keeps its directory; any other final directory for this build is removed.
            if (stagedCode2 == null || stagedCode2.build != build) {
                FileOps.deleteRecursively(finalDir);
            }
            throw e;
        }
        // Pruning runs only after a successful commit.
        pruneDirectories(state);
        return slot;
    }

    /** Deletes every build directory other than those of the current and previous code. */
    public final void pruneDirectories(PatchState state) {
        File src = this.dir;
        StagedCode stagedCode = state.current;
        File currentDir = stagedCode != null ? stagedCode.directoryIn(src) : null;
        StagedCode stagedCode2 = state.previous;
        String[] names = {currentDir != null ? currentDir.getName() : null, stagedCode2 != null ? stagedCode2.directoryIn(src).getName() : null};
        LinkedHashSet kept = new LinkedHashSet();
        for (int i = 0; i < 2; i++) {
            String name = names[i];
            if (name != null) {
                kept.add(name);
            }
        }
        // Only subdirectories are deleted, so state.properties and its temporary file stay; if the
        // directory cannot be listed, listFiles gives null and nothing is deleted.
        File[] children = src.listFiles();
        if (children != null) {
            for (File file : children) {
                if (file.isDirectory() && !kept.contains(file.getName())) {
                    FileOps.deleteRecursively(file);
                }
            }
        }
    }

    /** Picks the code to run: unconfirmed code that has already been started twice, or code whose
     * library no longer matches its hash, is rejected and the previous code is used if it is intact. */
    public final RecoveryResult recover(AppVersion baseVersion) throws IOException, NoSuchAlgorithmException {
        PatchState stateRead = read();
        // With nothing staged, an empty result is returned without writing state.
        if (stateRead.current == null && stateRead.previous == null) {
            return new RecoveryResult(null, null);
        }
        // A base version that differs from the recorded one, including a missing recorded one,
        // invalidates every build, so the directory is deleted and nothing runs.
        if (!ObjectUtils.areEqual(stateRead.base, baseVersion)) {
            FileOps.deleteRecursively(this.dir);
            return new RecoveryResult(null, null);
        }
        StagedCode current = stateRead.current;
        StagedCode rejected;
        // Each recovery of unconfirmed code raises its start count, which this call writes back.
        // Example: starts 0 is stored as 1, then as 2, and the third recovery finds 2 and rejects
        // the code.
        if (current != null && !current.confirmed) {
            int starts = current.starts;
            if (starts >= 2) {
                rejected = current;
                current = null;
            } else {
                current = StagedCode.copy(current, starts + 1);
                rejected = null;
            }
        } else {
            rejected = null;
        }
        if (current != null) {
            File file = new File(current.directoryIn(this.dir), "libapp.so");
            // A missing or altered library disqualifies the code. Unconfirmed code becomes the
            // rejected build, while confirmed code is dropped without being recorded, because
            // rejected is still null on that path.
            if (!file.isFile() || !IoUtils.sha256(file).equals(current.sha256)) {
                if (current.confirmed) {
                    current = rejected;
                }
                rejected = current;
                current = null;
            }
        }
        if (current == null) {
            // Falls back to the previous code only if its own library is intact; the previous slot
            // is emptied either way, since it is now current or unusable.
            current = stateRead.previous;
            File file;
            if (current == null || !(file = new File(current.directoryIn(this.dir), "libapp.so")).isFile() || !IoUtils.sha256(file).equals(current.sha256)) {
                current = null;
            }
            stateRead.previous = null;
        }
        if (rejected != null) {
            // Rejected build numbers accumulate in the persisted bad list.
            stateRead.rolledBack.add(Long.valueOf(rejected.build));
        }
        stateRead.current = current;
        write(stateRead);
        // Pruning after the write removes directories that neither slot names any longer.
        pruneDirectories(stateRead);
        return new RecoveryResult(current, rejected);
    }

    public final PatchState read() {
        Properties properties = new Properties();
        // A missing file, or one that fails to load, yields empty properties, so both slots read
        // as null and the rolled-back set is empty; clear drops anything loaded before the
        // failure.
        if (stateFile.isFile()) {
            try (FileInputStream fileInputStream = new FileInputStream(stateFile)) {
                properties.load(fileInputStream);
            } catch (Exception e) {
                properties.clear();
            }
        }
        AppVersion baseVersion = null;
        try {
            // A missing key does not parse, and the catch then leaves the base version null.
            long versionCode = Long.parseLong(properties.getProperty("base.versionCode"));
            baseVersion = new AppVersion(versionCode, Long.parseLong(properties.getProperty("base.updateTime")));
        } catch (Exception e) {
            // no valid base version recorded
        }
        // The bad list is a comma-separated string of build numbers. Entries that do not parse are
        // skipped, and the LinkedHashSet keeps first-seen order and drops duplicates.
        String bad = properties.getProperty("bad", "");
        Iterable<String> parts = Strings.split(bad, ",");
        ArrayList arrayList = new ArrayList();
        Iterator<String> it = parts.iterator();
        while (it.hasNext()) {
            Long parsed = Numbers.parseLongOrNull(Strings.trim(it.next()).toString());
            if (parsed != null) {
                arrayList.add(parsed);
            }
        }
        Set badBuilds = new LinkedHashSet(arrayList);
        return new PatchState(baseVersion, readSlot(properties, "current"), readSlot(properties, "previous"), badBuilds);
    }

    public final void write(PatchState state) {
        try {
            File src = this.dir;
            src.mkdirs();
            Properties properties = new Properties();
            AppVersion baseVersion = state.base;
            // The base keys are omitted when the base is null, and the bad key when the set is
            // empty; read then gets a null base or an empty set.
            if (baseVersion != null) {
                properties.setProperty("base.versionCode", String.valueOf(baseVersion.versionCode));
                properties.setProperty("base.updateTime", String.valueOf(baseVersion.updateTime));
            }
            writeSlot(properties, "current", state.current);
            writeSlot(properties, "previous", state.previous);
            if (!state.rolledBack.isEmpty()) {
                // Builds are written sorted and joined with commas, the form that read splits
                // again.
                properties.setProperty("bad", SetListUtils.join(SetListUtils.sorted(state.rolledBack), ","));
            }
            File tmpFile = new File(src, "state.properties.tmp");
            // The new contents go to a temporary file and are synced first, so when the first
            // rename succeeds the state file holds either the old version or the complete new one.
            try (FileOutputStream fileOutputStream = new FileOutputStream(tmpFile)) {
                properties.store(fileOutputStream, null);
                fileOutputStream.getFD().sync();
            }
            if (tmpFile.renameTo(stateFile)) {
                return;
            }
            // File.renameTo may refuse to replace an existing file, so the old file is deleted and
            // the rename retried; between these two steps no state file exists.
            stateFile.delete();
            if (!tmpFile.renameTo(stateFile)) {
                Checks.error("cannot write the code push state");
            }
        } catch (Throwable e) {
            // Any failure, checked or not, reaches the caller unchanged.
            throw sneakyThrow(e);
        }
    }

    /**
     * Rebuilds one slot from the properties under the given prefix. It returns null when the build
     * or sha256 key is missing, or when build or starts is not a number. Missing release and
     * versionName become empty strings, confirmed holds only for the exact text true, and a
     * missing starts reads as 0.
     */
    public static final StagedCode readSlot(Properties properties, String key) {
        try {
            String buildText = properties.getProperty(key + ".build");
            if (buildText == null) {
                return null;
            }
            long build = Long.parseLong(buildText);
            String release = properties.getProperty(key + ".release");
            if (release == null) {
                release = "";
            }
            String versionName = properties.getProperty(key + ".versionName");
            if (versionName == null) {
                versionName = "";
            }
            String sha256 = properties.getProperty(key + ".sha256");
            if (sha256 == null) {
                return null;
            }
            boolean confirmed = ObjectUtils.areEqual(properties.getProperty(key + ".confirmed"), "true");
            String starts = properties.getProperty(key + ".starts");
            return new StagedCode(build, release, versionName, sha256, confirmed, starts != null ? Integer.parseInt(starts) : 0);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A null slot writes no keys, which readSlot reads back as null because the build key is
     * absent.
     */
    public static final void writeSlot(Properties properties, String key, StagedCode stagedCode) {
        if (stagedCode == null) {
            return;
        }
        properties.setProperty(key + ".build", String.valueOf(stagedCode.build));
        properties.setProperty(key + ".release", stagedCode.release);
        properties.setProperty(key + ".versionName", stagedCode.versionName);
        properties.setProperty(key + ".sha256", stagedCode.sha256);
        properties.setProperty(key + ".confirmed", String.valueOf(stagedCode.confirmed));
        properties.setProperty(key + ".starts", String.valueOf(stagedCode.starts));
    }

    // Rethrows checked I/O exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Matches a package entry such as lib/arm64-v8a/libapp.so, with the ABI directory name as its
     * one capture group.
     */
    public static final Regex LIB_PATTERN = new Regex("^lib/([^/]+)/libapp\\.so$");
}

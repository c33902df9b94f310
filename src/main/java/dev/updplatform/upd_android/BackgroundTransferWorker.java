/*
 * Resumes unfinished downloads from the storage directory, one .url record at a time, in the order
 * listFiles returns them. doWork raises the static running flag, calls carryOn for each record and
 * maps the outcome to a Worker result. In every case its finally block lowers the flag and wakes
 * the threads waiting on lock. carryOn does one download's range request, writing, rename and
 * record deletion.
 */
package dev.updplatform.upd_android;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.WorkInput;
import unnamed.Worker;

/**
 * The worker of the background transfer: it carries on the downloads that the storage directory
 * (input "storage") holds unfinished. An unfinished download NAME is the file NAME.url holding its
 * source URL, beside NAME.part holding the bytes received so far (none while it is missing). The
 * worker asks for the rest with an HTTP Range request from the partial length and appends it (a
 * reply with the whole file, 200, starts the partial file again); at the end of the body it
 * renames NAME.part to NAME and deletes NAME.url. It succeeds when all are complete and asks for a
 * retry when the network fails (any I/O error); a cancel stops it between reads, keeping the
 * partial file for the next run.
 */
public final class BackgroundTransferWorker extends Worker {
    /** True while a transfer runs. */
    public static final AtomicBoolean running = new AtomicBoolean();
    /** Notified when running turns false. */
    public static final Object lock = new Object();

    public BackgroundTransferWorker(WorkInput input) {
        super(input);
    }

    @Override
    public Result doWork() {
        // The flag is raised before the directory is listed, so a waiter sees the run from its
        // very start.
        running.set(true);
        try {
            // listFiles returns null when the path is no directory or cannot be read; that counts
            // as nothing to do and gives SUCCESS.
            File[] records = new File((String) input.values.get("storage")).listFiles((dir, name) -> name.endsWith(".url"));
            for (File record : records == null ? new File[0] : records) {
                if (!carryOn(record)) {
                    // Stopped: the result no longer counts.
                    return Result.RETRY;
                }
            }
            return Result.SUCCESS;
        } catch (IOException networkFailed) {
            return Result.RETRY;
        } finally {
            // The flag is lowered while holding lock, and notifyAll follows, so a waiter that
            // checks running inside the same lock cannot miss the change.
            synchronized (lock) {
                running.set(false);
                lock.notifyAll();
            }
        }
    }

    /** Receives the rest of one download; false when stopped before it is complete. */
    private boolean carryOn(File record) throws IOException {
        // The record "app.apk.url" gives the name "app.apk", and with it "app.apk.part" and the
        // final "app.apk".
        String name = record.getName().substring(0, record.getName().length() - ".url".length());
        File part = new File(record.getParentFile(), name + ".part");
        String url = Files.readString(record.toPath()).trim();
        HttpURLConnection connection = (HttpURLConnection) URI.create(url).toURL().openConnection();
        try {
            // A missing part file has length 0, so the request asks for "bytes=0-", the whole
            // file.
            connection.setRequestProperty("Range", "bytes=" + part.length() + "-");
            // getResponseCode sends the request. Any status other than 206 makes the stream below
            // truncate the part file and write from byte 0.
            boolean append = connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part, append)) {
                byte[] buffer = new byte[65536];
                for (int n; (n = in.read(buffer)) >= 0; ) {
                    // Checked after each read and before writing, so a stop drops the chunk just
                    // read; the part file holds only whole chunks that were written.
                    if (isStopped()) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
        // The rename comes only after the body has ended. REPLACE_EXISTING overwrites an older
        // complete file of the same name.
        Files.move(part.toPath(), record.toPath().resolveSibling(name), StandardCopyOption.REPLACE_EXISTING);
        // If this delete fails after the move, the record stays, and the next run finds no part
        // file and downloads from byte 0 again.
        Files.delete(record.toPath());
        return true;
    }
}

package unnamed;

import java.io.IOException;

/* Stand-in for R8's throw helper: throws the error it is given. */
public final class ErrorRaiser {
    private ErrorRaiser() {
    }

    public static void raise(IOException error) throws IOException {
        throw error;
    }
}

package unnamed;

import java.util.regex.Pattern;

/* Stand-in for Kotlin's Regex: holds a compiled pattern (the code-push library path). */
public final class Logger {
    public final Pattern pattern;

    public Logger(String regex) {
        this.pattern = Pattern.compile(regex);
    }
}

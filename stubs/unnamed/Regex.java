package unnamed;

import java.util.regex.Pattern;

/* Stand-in for Kotlin's Regex: holds a compiled pattern (the code-push library path). */
public final class Regex {
    public final Pattern pattern;

    public Regex(String regex) {
        this.pattern = Pattern.compile(regex);
    }
}

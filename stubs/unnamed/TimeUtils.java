package unnamed;

/* Stand-in for Firebase installations' Utils, which AuthTokenValidator holds; it reads the clock itself, so no member is needed. */
public final class TimeUtils {
}

/*
 * Decides whether a stored auth token needs renewing by comparing its creation time plus lifetime,
 * in seconds, with the clock. TOKEN_PATTERN describes the accepted token shape.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class AuthTokenValidator {
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static AuthTokenValidator instance;
    public final TimeUtils utils;

    public AuthTokenValidator(TimeUtils utils) {
        this.utils = utils;
    }

    /* True when the token is missing or expires within the next hour. */
    public final boolean isExpiringSoon(TokenResult result) {
        if (!TextUtils.isEmpty(result.token)) {
            long nowSeconds = System.currentTimeMillis() / 1000;
            long creationTime = result.tokenCreationTime;
            // Example: created at 1000, lifetime 7200, now 4000 gives 8200 >= 7600, so the token
            // is not expiring soon.
            if (creationTime + result.expiresInSecs >= nowSeconds + 3600) {
                return false;
            }
        }
        return true;
    }
}

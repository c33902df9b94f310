/*
 * Shows that a token counts as expiring soon when it is null or when less than an hour of life
 * remains. One issued 60 seconds ago with 3600 seconds is expiring; one issued now with 7200 is
 * not.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class AuthTokenValidatorTest {
    @Test
    public void expiringWhenMissingOrWithinTheHour() {
        AuthTokenValidator validator = new AuthTokenValidator(new TimeUtils());
        long now = System.currentTimeMillis() / 1000;
        assertTrue(validator.isExpiringSoon(new TokenResult(null, now, 7200)));
        assertTrue(validator.isExpiringSoon(new TokenResult("t", now - 60, 3600)));
        assertFalse(validator.isExpiringSoon(new TokenResult("t", now, 7200)));
    }
}

package unnamed;

/* Stand-in for Firebase installations' stored entry: the auth token, when it was made and how long it lives, in seconds. */
public final class TokenResult {
    public final String token;
    public final long tokenCreationTime;
    public final long expiresInSecs;

    public TokenResult(String token, long tokenCreationTime, long expiresInSecs) {
        this.token = token;
        this.tokenCreationTime = tokenCreationTime;
        this.expiresInSecs = expiresInSecs;
    }
}

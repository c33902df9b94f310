package unnamed;

/* Stand-in for the play-services result carried by a value handle: its code. */
public final class ResultInfo {
    public final int code;

    public ResultInfo(int code) {
        this.code = code;
    }
}

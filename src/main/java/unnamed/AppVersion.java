/*
 * A value type for the installed version that compares both version code and update time. An
 * update that keeps the code but changes lastUpdateTime counts as a different version. equals and
 * hashCode agree on both fields.
 */
package unnamed;

/** The installed app's version code and last update time; staged code belongs to one of these. */
public final class AppVersion {
    public final long versionCode;
    public final long updateTime;

    public AppVersion(long versionCode, long updateTime) {
        this.versionCode = versionCode;
        this.updateTime = updateTime;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppVersion && ((AppVersion) other).versionCode == versionCode
                && ((AppVersion) other).updateTime == updateTime;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(versionCode) * 31 + Long.hashCode(updateTime);
    }
}

/*
 * Immutable value holding a required error code and an optional message, with equals, hashCode and
 * toString all derived from those two fields.
 */
package unnamed;

import java.util.Objects;

public final class CacheRetrievalError {
    public final String code;
    public final String message;

    public CacheRetrievalError(String code, String message) {
        // A null code fails fast with NullPointerException, while message may stay null.
        this.code = Objects.requireNonNull(code);
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only an object whose class is exactly this one can be equal, and the identity case falls
        // through to true without comparing fields.
        if (obj == null || !obj.getClass().equals(CacheRetrievalError.class)) {
            return false;
        }
        if (this != obj) {
            CacheRetrievalError other = (CacheRetrievalError) obj;
            if (!ObjectUtils.areEqual(this.code, other.code) || !ObjectUtils.areEqual(this.message, other.message)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds with the usual 31 multiplier: first the class hash, then code, then message, which
        // are the same fields that equals compares.
        return (((CacheRetrievalError.class.hashCode() * 31) + ObjectHelpers.hashCodeOf(this.code)) * 31) + ObjectHelpers.hashCodeOf(this.message);
    }

    @Override
    public final String toString() {
        return "CacheRetrievalError(code=" + this.code + ", message=" + this.message + ")";
    }
}

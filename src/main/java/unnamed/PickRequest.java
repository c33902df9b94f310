/*
 * The requested item count for a media pick; Long is boxed so that null can mean no limit.
 */
package unnamed;

/** A media pick request: how many items the caller asks for, or null for no limit of its own. */
public final class PickRequest {
    public final Long limit;

    public PickRequest(Long limit) {
        this.limit = limit;
    }
}

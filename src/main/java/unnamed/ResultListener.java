/*
 * Callback that receives a result payload together with the target it belongs to.
 */
package unnamed;

public interface ResultListener {
    void onResult(ResultTarget target, ResultPayload payload);
}

package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/* Stand-in for Room's ObserverWrapper: tells its observer which of its tables are invalidated, if any. */
public final class TableObserverEntry {
    public final Set<Integer> tableIds;
    public final Consumer<Set<Integer>> observer;

    public TableObserverEntry(Set<Integer> tableIds, Consumer<Set<Integer>> observer) {
        this.tableIds = tableIds;
        this.observer = observer;
    }

    public void notifyTables(Set invalidated) {
        Set<Integer> own = new HashSet<>(tableIds);
        own.retainAll(invalidated);
        if (!own.isEmpty()) {
            // Hands over table ids, where Room's wrapper hands the observer table names.
            observer.accept(own);
        }
    }
}

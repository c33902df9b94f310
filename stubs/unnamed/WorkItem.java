package unnamed;

import android.content.Intent;

/* Stand-in for JobIntentService's GenericWorkItem: one piece of work and how to complete it. */
public interface WorkItem {
    Intent getIntent();

    void complete();
}

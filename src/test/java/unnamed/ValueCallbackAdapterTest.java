/*
 * Checks that ValueCallbackAdapter resumes its CancellableTask's job with the value a
 * ValueCallback receives. It covers a WebView script result in mode 1 and a plain boolean in mode
 * 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValueCallbackAdapterTest {
    @Test
    public void resumesTheWaiterWithTheCallbacksValue() {
        AbstractCoroutineTest.Run script = AbstractCoroutineTest.job();
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        view.evaluateJavascript("1 + 1", new ValueCallbackAdapter(new CancellableTask(script), 1));
        // Robolectric does not run the script; the shadow hands back the adapter, and the result
        // "2" is passed to it by hand.
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue("2");
        assertEquals("2", script.value);

        AbstractCoroutineTest.Run flag = AbstractCoroutineTest.job();
        new ValueCallbackAdapter(new CancellableTask(flag), 0).onReceiveValue(true);
        assertEquals(true, flag.value);
    }
}

package statemachine.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.os.Looper;

import com.yahoo.mobile.client.share.app.StartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import statemachine.core.Background;
import statemachine.core.ControlState;
import statemachine.core.TransitionContext;

/** The machine as yconfig's fetch drives it: starting, a background fetch, then done. */
@RunWith(RobolectricTestRunner.class)
public class StateMachineTest {

    @Background
    static class Fetch {
        final List<String> trace = new ArrayList<String>();
    }

    static class Store {
        final String body = "stored";
    }

    public static class Starting implements ControlState {
        public Object handle(Object command, TransitionContext context) {
            ((Fetch) command).trace.add("starting");
            context.transition(Fetching.class, command);
            return null;
        }
    }

    public static class Fetching implements ControlState {
        public Object handle(Object command, TransitionContext context) {
            Store store = context.getCollaborators().getCollaborator(Store.class);
            ((Fetch) command).trace.add("fetching " + store.body + " on " + Thread.currentThread().getName());
            context.transition(Done.class, command);
            return null;
        }
    }

    public static class Done implements ControlState {
        public Object handle(Object command, TransitionContext context) {
            ((Fetch) command).trace.add("done");
            return "finished";
        }
    }

    public static class Failing implements ControlState {
        public Object handle(Object command, TransitionContext context) {
            throw new IllegalStateException("broken fetch");
        }
    }

    static class Recorder implements ResultCallback<Object> {
        final List<Object> seen = new ArrayList<Object>();

        public void onResult(Object result) {
            seen.add(result);
        }

        public void onError(Exception e) {
            seen.add(e);
        }
    }

    private static void await(Recorder recorder) throws InterruptedException {
        for (int i = 0; i < 200 && recorder.seen.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void fetchRunsThroughItsStatesAndResultReachesMainThread() throws Exception {
        StartedApp.settle();
        Application app = RuntimeEnvironment.getApplication();
        StateMachine machine = StateMachine.getInstance(app, true);
        assertTrue(machine == StateMachine.findInstance(app));
        machine.addCollaborator(new Store());
        Fetch fetch = new Fetch();
        Recorder recorder = new Recorder();

        machine.getDispatcher().dispatch(Starting.class, fetch, recorder);
        await(recorder);

        assertEquals(1, recorder.seen.size());
        assertEquals("finished", recorder.seen.get(0));
        assertEquals("starting", fetch.trace.get(0));
        assertTrue(fetch.trace.get(1), fetch.trace.get(1).startsWith("fetching stored on "));
        assertEquals("done", fetch.trace.get(2));

        Recorder failure = new Recorder();
        machine.getDispatcher().dispatch(Failing.class, new Fetch(), failure);
        await(failure);
        assertEquals("broken fetch", ((Exception) failure.seen.get(0)).getMessage());
    }

    @Test
    public void machineDoesNotKeepItsContextAlive() throws Exception {
        StartedApp.settle();
        ContextWrapper screen = new ContextWrapper(RuntimeEnvironment.getApplication());
        StateMachine.getInstance(screen, true);
        WeakReference<ContextWrapper> gone = new WeakReference<ContextWrapper>(screen);
        screen = null;
        for (int i = 0; i < 50 && gone.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertTrue(gone.get() == null);
    }
}

package statemachine.impl;

import android.content.Context;

import statemachine.core.ActivityHost;
import statemachine.core.ChainedMap;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A container for a state machine, one per <code>Context</code>. It is the entry point to the framework
 * and holds a dispatcher and a scope of collaborators. When requested, the main thread <code>Looper</code>
 * is used to schedule command objects. Results are delivered to main thread.
 */
public class StateMachine {
    private static StateMachine instance;
    private static final String CONTINUE_KEY = StateMachine.class.getName() + ".continue";
    private static final String STATE_KEY = CONTINUE_KEY + ".state";
    private static final String STATE_SER_KEY = CONTINUE_KEY + ".stateSer";
    /**
     * Keyed weakly by Context, with one machine per Context.
     */
    private static final Map<Context, StateMachine> instances = new WeakHashMap<Context, StateMachine>();
    private final MutableStateMachine stateHolder;
    private final ActivityHost collaboratorProvider;
    private final Dispatcher dispatcher;
    private ChainedMap scope;

    /**
     * Creates the machine for a Context on the first call. Later calls return the same machine and
     * ignore onMainThread.
     */
    public static synchronized StateMachine getInstance(Context context, boolean onMainThread) {
        StateMachine machine = instances.get(context);
        if (machine == null) {
            machine = new StateMachine(context, instance, onMainThread);
            instances.put(context, machine);
        }
        return machine;
    }

    /**
     * Never creates a machine. Returns null when getInstance was not called for this Context.
     */
    public static StateMachine findInstance(Context context) {
        return instances.get(context);
    }

    private StateMachine() {
        this(null, null, true);
    }

    private StateMachine(Context context, StateMachine parent, boolean onMainThread) {
        // Collaborators that are not found in this scope are looked up in the parent's scope.
        scope = new ChainedMap(parent != null ? parent.scope : null);
        // Read-only view, so states see collaborators added later but cannot add their own.
        collaboratorProvider = new MapCollaborators(context, scope.asUnmodifiableMap());
        stateHolder = new StateHolder();
        dispatcher = new Dispatcher(stateHolder, collaboratorProvider, onMainThread);
    }

    /**
     * @return the dispatcher object
     */
    public CommandDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * Put a collaborator into container scope
     *
     * @param objectName name
     * @param object     contract object
     */
    public void putCollaborator(String objectName, Object object) {
        if (objectName == null) {
            throw new NullPointerException("Name is null");
        }
        if (object == null) {
            throw new NullPointerException("Collaborator is null");
        }
        scope.put(objectName, object);
    }

    /**
     * Put a collaborator into container scope.
     *
     * @param object collaborator instance, key by class name
     */
    public void addCollaborator(Object object) {
        if (object == null) {
            throw new NullPointerException("Collaborator is null");
        }
        // Keyed by the runtime class name, so getCollaborator must be called with that exact
        // class.
        putCollaborator(object.getClass().getName(), object);
    }
}

/*
 * Looks up collaborators by name in the map the state machine passes in. Lookup by class uses the
 * class's fully qualified name as the key, so an object added through addCollaborator is found
 * only under its exact runtime class.
 */
package statemachine.impl;

import android.content.Context;

import statemachine.core.ActivityHost;

import java.lang.ref.WeakReference;
import java.util.Map;

class MapCollaborators implements ActivityHost {

    /**
     * Held weakly, so this object does not keep the Context alive.
     */
    private final WeakReference<Context> context;
    private final Map<String, Object> collaborators;

    MapCollaborators(Context context, Map<String, Object> collaborators) {
        this.context = new WeakReference<Context>(context);
        this.collaborators = collaborators;
    }

    public Object getCollaboratorByName(String name) {
        if (name == null) {
            throw new NullPointerException("Collaborator name is null");
        }

        Object collaborator = collaborators.get(name);
        return collaborator;
    }

    @Override
    public <T> T getCollaborator(Class<T> clazz) {
        if (clazz == null) {
            throw new NullPointerException("Collaborator class is null");
        }

        // This is an unchecked cast: a stored value of another type shows up as a
        // ClassCastException where the caller assigns the result.
        return (T) getCollaboratorByName(clazz.getName());
    }

}

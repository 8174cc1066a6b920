package statemachine.core;

/**
 * Requests by states go here to be satisfied by activity, service etc.
 */
public interface ActivityHost {
    /**
     * Looks up the collaborator for the requesting state by its class.
     */
    public <T> T getCollaborator(Class<T> clazz);
}

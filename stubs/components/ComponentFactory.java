package components;

/**
 * Stand-in for Firebase's component factory: builds the component's instance.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}

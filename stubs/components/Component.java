package components;

/**
 * Stand-in for Firebase's component: a name and the factory that builds it. withFactory gives a
 * copy under the same name with another factory.
 */
public final class Component {
    private final String name;
    private final ComponentFactory factory;

    public Component(String name, ComponentFactory factory) {
        this.name = name;
        this.factory = factory;
    }

    public String getName() {
        return name;
    }

    public ComponentFactory getFactory() {
        return factory;
    }

    public Component withFactory(ComponentFactory newFactory) {
        return new Component(name, newFactory);
    }
}

package components;

/**
 * Stand-in for Firebase's component container, the object a factory receives to build its
 * component; the stand-in offers no lookups.
 */
public interface ComponentContainer {
}

package components;

import java.util.List;

import com.google.firebase.components.ComponentRegistrar;

/**
 * Stand-in for Firebase's registrar processor: turns a registrar into the components to register.
 */
public interface ComponentRegistrarProcessor {
    List processRegistrar(ComponentRegistrar registrar);
}

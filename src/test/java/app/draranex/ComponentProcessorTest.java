/*
 * Checks that ComponentProcessor.processRegistrar runs a named component's factory inside a trace
 * section carrying that name, closes the section afterwards, and returns an unnamed component
 * unchanged in its original position.
 */
package app.draranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class ComponentProcessorTest {

    @Test
    public void namedComponentsAreCreatedInsideATraceOfTheirName() {
        // The proxy answers every call with null and serves only as an identity the factory can
        // compare against.
        ComponentContainer container = (ComponentContainer) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] { ComponentContainer.class }, (proxy, method, args) -> null);
        // Records which trace sections are open while it runs; a different container yields null,
        // so the equality check fails.
        ComponentFactory<Object> sections = c -> c == container ? new ArrayList<>(ShadowTrace.getCurrentSections()) : null;
        Component<Object> named = Component.builder(Object.class).name("fire-analytics").factory(sections).build();
        Component<Object> unnamed = Component.builder(Object.class).factory(sections).build();

        List processed = new ComponentProcessor().processRegistrar(() -> Arrays.asList(named, unnamed));

        Component wrapped = (Component) processed.get(0);
        assertEquals("fire-analytics", wrapped.getName());
        assertEquals(Arrays.asList("fire-analytics"), wrapped.getFactory().create(container));
        // Being empty shows the section was ended after creation.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertSame(unnamed, processed.get(1));
    }
}

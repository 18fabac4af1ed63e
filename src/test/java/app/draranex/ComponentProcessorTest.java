/*
 * Checks processRegistrar. Each named component is wrapped so its factory runs inside a trace
 * section named after it. Unnamed components are passed through as the same object. The factory
 * records the open sections when called with the test's container, so the wrapped factory must see
 * exactly "fire-analytics". Afterwards no section may be left open.
 */
package app.draranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import components.Component;
import components.ComponentContainer;
import components.ComponentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class ComponentProcessorTest {

    @Test
    public void namedComponentsAreCreatedInsideATraceOfTheirName() {
        ComponentContainer container = new ComponentContainer() { };
        // Returns a copy of the open trace sections for the test's container, and null for any
        // other container.
        ComponentFactory sections = c -> c == container ? new ArrayList<>(ShadowTrace.getCurrentSections()) : null;
        Component named = new Component("fire-analytics", sections);
        Component unnamed = new Component(null, sections);

        List processed = new ComponentProcessor().processRegistrar(() -> Arrays.asList(named, unnamed));

        Component wrapped = (Component) processed.get(0);
        assertEquals("fire-analytics", wrapped.getName());
        assertEquals(Arrays.asList("fire-analytics"), wrapped.getFactory().create(container));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertSame(unnamed, processed.get(1));
    }
}

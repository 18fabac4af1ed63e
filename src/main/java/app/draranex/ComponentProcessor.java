/*
 * Returns the registrar's components in their original order, replacing the factory of each named
 * component. The new factory pushes a trace named after the component, calls the original factory,
 * and pops the trace in a finally block. The stack stays balanced even if creation throws.
 * Components with a null name are passed through unchanged.
 */
package app.draranex;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class ComponentProcessor implements ComponentRegistrarProcessor
{
	@Override
	public List processRegistrar(ComponentRegistrar registrar)
	{
		List<Component> componentSources = new ArrayList<>();

		//hacer esto para todas las componentes
		for (Component rawComponent : registrar.getComponents())
		{
			// Final so the lambda below can capture it.
			final String name = rawComponent.getName();
			Component processedComponent = rawComponent;

			if (name != null)
			{
				processedComponent =
						rawComponent.withFactory(container -> runWithTrace(name, rawComponent, container));
			}

			componentSources.add(processedComponent);
		}

		return componentSources;
	}

	// crea la componente dentro de una traza con su nombre
	private static Object runWithTrace(String name, Component rawComponent, ComponentContainer container)
	{
		try
		{
			ComponentTrace.pushTrace(name);
			return rawComponent.getFactory().create(container);
		}
		finally
		{
			ComponentTrace.popTrace();
		}
	}
}

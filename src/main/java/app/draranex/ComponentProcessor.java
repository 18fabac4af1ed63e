/*
 * Wraps each named component from a Firebase ComponentRegistrar so that its factory runs between
 * ComponentTrace.pushTrace and popTrace, with the component's name. Components with a null name
 * pass through unchanged. The result keeps the registrar's order.
 */
package app.draranex;

import com.google.firebase.components.ComponentRegistrar;

import components.Component;
import components.ComponentContainer;
import components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class ComponentProcessor implements ComponentRegistrarProcessor
{
	@Override
	public List processRegistrar(ComponentRegistrar REGISTER)
	{
		List<Component> componentSources = new ArrayList<>();

		//hacer esto para todas las componentes
		for (Component rawComponent : REGISTER.getComponents())
		{
			final String name = rawComponent.getName();
			Component processedComponent = rawComponent;

			// Components with a null name keep their own factory, untraced.
			if (name != null)
			{
				final Component component = rawComponent;
				// withFactory gets a factory that calls the original one through runWithTrace.
				processedComponent =
						rawComponent.withFactory(x -> runWithTrace(name, component, x));
			}

			componentSources.add(processedComponent);
		}

		return componentSources;
	}

	// crea la componente dentro de una traza con su nombre
	private static Object runWithTrace(String name, Component rawComponent, ComponentContainer x)
	{
		// popTrace in finally keeps pushes and pops paired even when the factory throws.
		try
		{
			ComponentTrace.pushTrace(name);
			return rawComponent.getFactory().create(x);
		}
		finally
		{
			ComponentTrace.popTrace();
		}
	}
}

package app.draranex;

import android.os.Trace;

/**
 * Marks the creation of a component as a section of the system trace, named after the component.
 */
final class ComponentTrace
{
	private ComponentTrace()
	{
	}

	static void pushTrace(String name)
	{
		Trace.beginSection(name);
	}

	static void popTrace()
	{
		Trace.endSection();
	}
}

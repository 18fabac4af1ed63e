/*
 * A Provider that builds a new SplitInstallInfo on each get call. It takes the Context from the
 * wrapped Provider, whose result must be a Context or the cast throws.
 */
package app.splitinstall;

import android.content.Context;

import playcore.Provider;

public final class SplitInstallInfoFactory implements Provider
{
	private final Provider provider;

	public SplitInstallInfoFactory(Provider provider)
	{
        this.provider = provider;
    }

    @Override
    public final Object get()
	{
        Context context = (Context) provider.get();
        return new SplitInstallInfo(context);
    }
}

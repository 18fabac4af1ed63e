/*
 * Holds a Context and the package name read from it at construction. Only code in this package can
 * use the package-private constructor, which SplitInstallInfoFactory calls.
 */
package app.splitinstall;

import android.content.Context;

import playcore.Logger;

public final class SplitInstallInfo
{
    private static final Logger LOGGER = new Logger("SplitInstallInfoProvider");

    private final Context context;
    private final String packageName;

    SplitInstallInfo(Context context)
    {
        this.context = context;
        this.packageName = context.getPackageName();
    }
}

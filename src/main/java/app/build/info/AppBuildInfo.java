/*
 * Exposes the app's version string and its build flavor.
 */
package app.build.info;

import net.tornerel.merchant.toolbox.app.AppFlavor;

public interface AppBuildInfo {
    String getVersion();

    AppFlavor getFlavor();
}

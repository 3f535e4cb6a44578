/*
 * Names four build flavors, from development to production, as plain enum constants.
 */
package net.tornerel.merchant.toolbox.app

enum class AppFlavor {
    DEV,
    REVIEW,
    STAGING,
    PRODUCTION
}

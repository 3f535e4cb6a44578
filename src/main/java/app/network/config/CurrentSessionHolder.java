/*
 * Declares only a public static instance field that stays null until something assigns it.
 */
package app.network.config;

public class CurrentSessionHolder {
    public static CurrentSessionHolder instance;
}

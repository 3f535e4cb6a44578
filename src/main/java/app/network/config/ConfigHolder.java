/*
 * Declares one public static, mutable instance field, null until assigned, and nothing else.
 */
package app.network.config;

public class ConfigHolder {

    public static ConfigHolder instance;
}

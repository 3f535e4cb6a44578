/*
 * Declares an empty class with no fields, constants or methods.
 */
package app.core.constants;

public class ApiConstants {
}

/*
 * Declares a checked exception with no added fields, constructors or methods.
 */
package galvonia.wolwal.mobile.e;

public class AppException extends Exception {

}

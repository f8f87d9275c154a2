/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2;

/** A request the controller refused, or a controller that could not be reached. */
public class Y2Exception extends Exception {

    public Y2Exception(String message) {
        super(message);
    }

    public Y2Exception(String message, Throwable cause) {
        super(message, cause);
    }
}

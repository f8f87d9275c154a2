/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.cmd;

/** The controller's reply to one request: whether it took it, a value and an error text. */
public class Y2ReplyCmd {

    private boolean ok;
    private Object value;
    private String error;

    public boolean isOk() {
        return ok;
    }

    public Object getValue() {
        return value;
    }

    public String getError() {
        return error;
    }
}

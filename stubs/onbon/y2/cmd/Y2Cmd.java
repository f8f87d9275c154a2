/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.cmd;

import onbon.y2.Y2Controller;
import onbon.y2.Y2Exception;

/** A request that is sent through a controller. */
public abstract class Y2Cmd {

    private final String command;
    private final Object body;

    protected Y2Cmd(String command, Object body) {
        this.command = command;
        this.body = body;
    }

    public Y2ReplyCmd accept(Y2Controller controller) throws Y2Exception {
        return controller.request(command, body);
    }
}

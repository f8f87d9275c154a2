/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.cmd.prog;

import java.util.Map;

import onbon.y2.cmd.Y2Cmd;

public class SwitchPlayModeCmd extends Y2Cmd {

    public enum PlayType {
        NORMAL, SYNC
    }

    public SwitchPlayModeCmd(PlayType playType) {
        super("switchPlayMode", Map.of("mode", playType));
    }
}

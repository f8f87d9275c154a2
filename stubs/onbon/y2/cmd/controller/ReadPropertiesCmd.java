/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.cmd.controller;

import onbon.y2.cmd.Y2Cmd;
import onbon.y2.message.common.PropertyType;

/** Reads the properties that a PropertyType marks; the reply's value maps their names to values. */
public class ReadPropertiesCmd extends Y2Cmd {

    public ReadPropertiesCmd(PropertyType property) {
        super("readProperties", property);
    }
}

/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2;

import java.util.Map;

import onbon.y2.play.BulletinArea;

/** The controller's bulletins, kept by id. */
public class Y2BulletinManager {

    private final Y2Controller controller;

    Y2BulletinManager(Y2Controller controller) {
        this.controller = controller;
    }

    public void write(BulletinArea bulletin) throws Y2Exception {
        controller.call("writeBulletin", Map.of("bulletin", bulletin));
    }

    public void play() throws Y2Exception {
        controller.call("playBulletins", null);
    }

    public void stop() throws Y2Exception {
        controller.call("stopBulletins", null);
    }

    public void delete(int bulletinId) throws Y2Exception {
        controller.call("deleteBulletin", Map.of("id", bulletinId));
    }
}

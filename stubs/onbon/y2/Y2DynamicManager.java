/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2;

import java.util.Map;

import onbon.y2.play.Area;
import onbon.y2.play.DynamicPlayFile;

/** The controller's dynamic areas, kept by id. */
public class Y2DynamicManager {

    private final Y2Controller controller;

    Y2DynamicManager(Y2Controller controller) {
        this.controller = controller;
    }

    /** Sends the file's areas with the picture files they name. */
    public void write(DynamicPlayFile file) throws Y2Exception {
        controller.call("writeDynamic", Map.of("areas", file.getAreas(), "files", Area.readFiles(file.getAreas())));
    }

    public void clear() throws Y2Exception {
        controller.call("clearDynamic", null);
    }

    public void clear(String areaId) throws Y2Exception {
        controller.call("clearDynamic", Map.of("id", areaId));
    }
}

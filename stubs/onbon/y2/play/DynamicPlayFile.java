/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

import java.util.ArrayList;
import java.util.List;

public class DynamicPlayFile {

    private final List<DynamicArea> areas = new ArrayList<>();

    public DynamicArea createArea(int x, int y, int width, int height, int id) {
        DynamicArea area = new DynamicArea(x, y, width, height, id);
        areas.add(area);
        return area;
    }

    public List<DynamicArea> getAreas() {
        return areas;
    }
}

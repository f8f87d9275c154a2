/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import onbon.y2.cmd.prog.SwitchPlayModeCmd;
import onbon.y2.play.Area;
import onbon.y2.play.ProgramPlayFile;

/** One LED controller, reached over TCP at {@code host} or {@code host:port}. */
public class Y2Screen {

    /** The port the controller stand-in listens on by default. */
    private static final int DEFAULT_PORT = 5005;

    private final String host;
    private final int port;
    private Y2Controller controller;
    private int width;
    private int height;

    public Y2Screen(String address) {
        int colon = address.lastIndexOf(':');
        host = colon < 0 ? address : address.substring(0, colon);
        port = colon < 0 ? DEFAULT_PORT : Integer.parseInt(address.substring(colon + 1));
    }

    /** Returns false when the controller refuses the credentials or cannot be reached. */
    public boolean login(String username, String password) {
        try {
            controller = new Y2Controller(host, port);
            if (controller.request("login", Map.of("username", username, "password", password)).isOk()) {
                reloadProperties();
                return true;
            }
        } catch (IOException | Y2Exception e) {
            // reported as a failed login
        }
        logout();
        return false;
    }

    public void logout() {
        if (controller != null) {
            controller.close();
        }
    }

    public Y2Controller getController() {
        return controller;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Reads the screen's size from the controller again. */
    public void reloadProperties() throws Y2Exception {
        Map<?, ?> properties = (Map<?, ?>) controller.call("readProperties", Map.of("names", List.of("width", "height")));
        width = ((Number) properties.get("width")).intValue();
        height = ((Number) properties.get("height")).intValue();
    }

    /** Sets the controller's clock to this machine's date and time. */
    public void syncTime() throws Y2Exception {
        controller.call("syncTime", Map.of("time", LocalDateTime.now().toString()));
    }

    public void changeBrightness(int brightness) throws Y2Exception {
        controller.call("changeBrightness", Map.of("value", brightness));
    }

    public boolean resize(int width, int height) throws Y2Exception {
        return controller.request("resize", Map.of("width", width, "height", height)).isOk();
    }

    public boolean turnOn() throws Y2Exception {
        return controller.request("power", Map.of("on", true)).isOk();
    }

    public boolean turnOff() throws Y2Exception {
        return controller.request("power", Map.of("on", false)).isOk();
    }

    public boolean lock() throws Y2Exception {
        return controller.request("lock", Map.of("locked", true)).isOk();
    }

    public boolean unlock() throws Y2Exception {
        return controller.request("lock", Map.of("locked", false)).isOk();
    }

    public Map<?, ?> checkState() throws Y2Exception {
        return (Map<?, ?>) controller.call("checkState", null);
    }

    /** Returns the controller's answer code. */
    public int restart() throws Y2Exception {
        return ((Number) controller.call("restart", null)).intValue();
    }

    public boolean reset2Factory() throws Y2Exception {
        return Boolean.TRUE.equals(controller.call("reset2Factory", null));
    }

    public boolean switchPlayMode(SwitchPlayModeCmd.PlayType playType) throws Y2Exception {
        return new SwitchPlayModeCmd(playType).accept(controller).isOk();
    }

    /** The controller's picture of its screen. */
    public BufferedImage capture() throws Y2Exception {
        byte[] png = Base64.getDecoder().decode((String) controller.call("capture", null));
        try {
            return ImageIO.read(new ByteArrayInputStream(png));
        } catch (IOException e) {
            throw new Y2Exception("Unreadable screen capture: " + e.getMessage(), e);
        }
    }

    /** Drops every playlist and file the controller holds. */
    public void clearPlayResources() throws Y2Exception {
        controller.call("clearPlayResources", null);
    }

    public String writePlaylist(ProgramPlayFile program) throws Y2Exception {
        return writePlaylist(List.of(program));
    }

    /**
     * Sends the programs, with every picture and video file their areas name, and returns the
     * name under which the controller stored the playlist.
     */
    public String writePlaylist(List<ProgramPlayFile> programs) throws Y2Exception {
        List<Area> areas = new ArrayList<>();
        for (ProgramPlayFile program : programs) {
            areas.addAll(program.getAreas());
        }
        return (String) controller.call("writePlaylist", Map.of("programs", programs, "files", Area.readFiles(areas)));
    }

    /** Makes the named playlist the one the controller plays. */
    public void play(String playlist, boolean now) throws Y2Exception {
        controller.call("play", Map.of("name", playlist));
    }

    public Y2DynamicManager dynamic() {
        return new Y2DynamicManager(controller);
    }

    public Y2BulletinManager bulletin() {
        return new Y2BulletinManager(controller);
    }
}

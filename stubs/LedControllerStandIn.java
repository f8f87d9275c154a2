/*
 * Stand-in for the LED controller, a device (not the real controller): it answers the SDK
 * stand-in's requests over TCP on 127.0.0.1 and keeps the controller's state in memory while it
 * runs. Start it with: java -cp target/mercury-sdk.jar LedControllerStandIn [port] [username] [password]
 */

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class LedControllerStandIn {

    static final int DEFAULT_PORT = 5005;
    private static final Gson GSON = new Gson();

    final ServerSocket server;
    private final String username;
    private final String password;
    private final PrintStream log = System.out;
    State state = new State();

    /** What the controller keeps; a factory reset starts a new one. */
    static class State {
        int width = 128;
        int height = 64;
        int brightness = 255;
        boolean powerOn = true;
        boolean locked;
        String playMode = "normal";
        /** The controller's clock runs from 2000-01-01 00:00 until it is synchronised. */
        Duration clockOffset = Duration.between(LocalDateTime.now(), LocalDateTime.of(2000, 1, 1, 0, 0));
        int playlistCount;
        final Map<String, JsonObject> playlists = new LinkedHashMap<>();
        String playing;
        final Map<Integer, JsonObject> dynamicAreas = new TreeMap<>();
        final Map<Integer, JsonObject> bulletins = new TreeMap<>();
        boolean bulletinsPlaying;
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        LedControllerStandIn controller = new LedControllerStandIn(
                args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
                args.length > 1 ? args[1] : "guest",
                args.length > 2 ? args[2] : "guest");
        System.out.println("LED controller stand-in listening on 127.0.0.1:" + controller.server.getLocalPort());
        controller.serve();
    }

    LedControllerStandIn(int port, String username, String password) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.username = username;
        this.password = password;
    }

    /** Serves each connection on its own thread until the server socket is closed. */
    void serve() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread connection = new Thread(() -> talk(socket));
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void talk(Socket socket) {
        try (socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8)) {
            boolean loggedIn = false;
            for (String line; (line = in.readLine()) != null; ) {
                JsonObject request = JsonParser.parseString(line).getAsJsonObject();
                String command = request.remove("cmd").getAsString();
                JsonObject shown = request.deepCopy();
                shown.remove("files");
                shown.remove("password");
                JsonObject reply = new JsonObject();
                synchronized (this) {
                    log.println(command + " " + shown);
                    try {
                        if (!loggedIn && !command.equals("login")) {
                            throw new IllegalStateException("Not logged in");
                        }
                        reply.add("value", GSON.toJsonTree(answer(command, request)));
                        reply.addProperty("ok", true);
                        loggedIn = true; // before a login, only a login can be taken
                    } catch (RuntimeException | IOException e) {
                        reply.addProperty("ok", false);
                        reply.addProperty("error", e.getMessage());
                    }
                }
                out.write(reply + "\n");
                out.flush();
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** Carries out one request on the state and returns the reply's value; a refusal throws. */
    private Object answer(String command, JsonObject request) throws IOException {
        State s = state;
        switch (command) {
            case "login":
                if (!request.get("username").getAsString().equals(username)
                        || !request.get("password").getAsString().equals(password)) {
                    throw new IllegalArgumentException("Wrong user name or password");
                }
                return true;
            case "readProperties":
                Map<String, Object> properties = new LinkedHashMap<>();
                for (JsonElement name : request.getAsJsonArray("names")) {
                    switch (name.getAsString()) {
                        case "width":
                            properties.put("width", s.width);
                            break;
                        case "height":
                            properties.put("height", s.height);
                            break;
                        case "playermode":
                            properties.put("playermode", s.playMode);
                            break;
                        default:
                            throw new IllegalArgumentException("Unknown property " + name);
                    }
                }
                return properties;
            case "syncTime":
                s.clockOffset = Duration.between(LocalDateTime.now(), LocalDateTime.parse(request.get("time").getAsString()));
                return true;
            case "changeBrightness":
                int brightness = request.get("value").getAsInt();
                if (brightness < 0 || brightness > 255) {
                    throw new IllegalArgumentException("Brightness must be 0 to 255");
                }
                s.brightness = brightness;
                return true;
            case "resize":
                int width = request.get("width").getAsInt();
                int height = request.get("height").getAsInt();
                if (width <= 0 || height <= 0) {
                    throw new IllegalArgumentException("Width and height must be positive");
                }
                s.width = width;
                s.height = height;
                return true;
            case "power":
                s.powerOn = request.get("on").getAsBoolean();
                return true;
            case "lock":
                s.locked = request.get("locked").getAsBoolean();
                return true;
            case "checkState":
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("power", s.powerOn ? "on" : "off");
                map.put("brightness", s.brightness);
                map.put("width", s.width);
                map.put("height", s.height);
                map.put("locked", s.locked);
                map.put("playMode", s.playMode);
                map.put("clock", LocalDateTime.now().plus(s.clockOffset).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                map.put("playlist", s.playing == null ? "none" : s.playing);
                map.put("dynamicAreas", s.dynamicAreas.keySet());
                map.put("bulletins", s.bulletins.keySet());
                map.put("bulletinsPlaying", s.bulletinsPlaying);
                return map;
            case "restart":
                // Dynamic areas live only in the controller's memory.
                s.dynamicAreas.clear();
                return 40;
            case "reset2Factory":
                state = new State();
                return true;
            case "switchPlayMode":
                s.playMode = request.get("mode").getAsString().toLowerCase();
                return true;
            case "capture":
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(render(s), "png", png);
                return Base64.getEncoder().encodeToString(png.toByteArray());
            case "writePlaylist":
                String name = "playlist" + ++s.playlistCount;
                s.playlists.put(name, request);
                return name;
            case "play":
                String playlist = request.get("name").getAsString();
                if (!s.playlists.containsKey(playlist)) {
                    throw new IllegalArgumentException("No playlist named " + playlist);
                }
                s.playing = playlist;
                return true;
            case "clearPlayResources":
                s.playlists.clear();
                s.playing = null;
                return true;
            case "writeDynamic":
                for (JsonElement element : request.getAsJsonArray("areas")) {
                    JsonObject area = element.getAsJsonObject();
                    area.add("files", request.get("files"));
                    s.dynamicAreas.put(area.get("id").getAsInt(), area);
                }
                return true;
            case "clearDynamic":
                if (request.has("id")) {
                    s.dynamicAreas.remove(Integer.parseInt(request.get("id").getAsString()));
                } else {
                    s.dynamicAreas.clear();
                }
                return true;
            case "writeBulletin":
                JsonObject bulletin = request.getAsJsonObject("bulletin");
                s.bulletins.put(bulletin.get("id").getAsInt(), bulletin);
                return true;
            case "playBulletins":
            case "stopBulletins":
                s.bulletinsPlaying = command.equals("playBulletins");
                return true;
            case "deleteBulletin":
                int id = request.get("id").getAsInt();
                if (s.bulletins.remove(id) == null) {
                    throw new IllegalArgumentException("No bulletin with id " + id);
                }
                return true;
            default:
                throw new IllegalArgumentException("Unknown request " + command);
        }
    }

    /**
     * The screen: black; when powered on, the areas of the playing playlist's first program, then
     * the dynamic areas, each by its first page or unit. Only texts and pictures are drawn.
     */
    static BufferedImage render(State s) throws IOException {
        BufferedImage image = new BufferedImage(s.width, s.height, BufferedImage.TYPE_INT_RGB);
        if (s.powerOn) {
            Graphics2D g = image.createGraphics();
            JsonObject playlist = s.playlists.get(s.playing);
            if (playlist != null) {
                JsonObject program = playlist.getAsJsonArray("programs").get(0).getAsJsonObject();
                for (JsonElement area : program.getAsJsonArray("areas")) {
                    draw(g, area.getAsJsonObject(), "pages", playlist.getAsJsonObject("files"));
                }
            }
            for (JsonObject area : s.dynamicAreas.values()) {
                draw(g, area, "units", area.getAsJsonObject("files"));
            }
            g.dispose();
        }
        return image;
    }

    private static void draw(Graphics2D screen, JsonObject area, String items, JsonObject files) throws IOException {
        JsonArray list = area.getAsJsonArray(items);
        if (list == null || list.isEmpty()) {
            return;
        }
        JsonObject item = list.get(0).getAsJsonObject();
        int width = area.get("width").getAsInt();
        int height = area.get("height").getAsInt();
        Graphics2D g = (Graphics2D) screen.create(area.get("x").getAsInt(), area.get("y").getAsInt(), width, height);
        if (item.get("type").getAsString().equals("picture")) {
            byte[] picture = Base64.getDecoder().decode(files.get(item.get("file").getAsString()).getAsString());
            g.drawImage(ImageIO.read(new ByteArrayInputStream(picture)), 0, 0, width, height, null);
        } else if (item.get("type").getAsString().equals("text")) {
            if (item.has("bgColor")) {
                g.setColor(new Color(item.get("bgColor").getAsInt()));
                g.fillRect(0, 0, width, height);
            }
            JsonObject font = item.getAsJsonObject("font");
            g.setColor(item.has("fgColor") ? new Color(item.get("fgColor").getAsInt()) : Color.WHITE);
            g.setFont(new Font(font.get("name").getAsString(),
                    (font.get("bold").getAsBoolean() ? Font.BOLD : 0) | (font.get("italic").getAsBoolean() ? Font.ITALIC : 0),
                    font.get("size").getAsInt()));
            String text = item.has("text") ? item.get("text").getAsString() : item.getAsJsonArray("texts").get(0).getAsString();
            g.drawString(text, 0, g.getFontMetrics().getAscent());
        }
        g.dispose();
    }
}

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the controller stand-in in the test JVM on a free port and runs MercurySDK against it. */
abstract class StandInTest {

    LedControllerStandIn controller;

    @BeforeEach
    void startController() throws Exception {
        controller = new LedControllerStandIn(0, "guest", "guest");
        Thread server = new Thread(controller::serve);
        server.setDaemon(true);
        server.start();
    }

    @AfterEach
    void stopController() throws Exception {
        controller.server.close();
    }

    String address() {
        return "127.0.0.1:" + controller.server.getLocalPort();
    }

    /** Runs MercurySDK.main and returns what it printed. */
    static String main(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            MercurySDK.main(args);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Runs one command, with its parameters, as guest against the stand-in. */
    String run(String... command) {
        return main(Stream.concat(Stream.of(address(), "guest", "guest"), Stream.of(command)).toArray(String[]::new));
    }

    /** Area i of the first program of the playlist that the controller plays. */
    JsonObject area(int i) {
        return program(0).getAsJsonArray("areas").get(i).getAsJsonObject();
    }

    JsonObject program(int i) {
        return controller.state.playlists.get(controller.state.playing).getAsJsonArray("programs").get(i).getAsJsonObject();
    }

    /** The files sent with the playlist that the controller plays, as path to Base64 content. */
    JsonObject files() {
        return controller.state.playlists.get(controller.state.playing).getAsJsonObject("files");
    }

    static String base64(String path) throws IOException {
        return Base64.getEncoder().encodeToString(Files.readAllBytes(Path.of(path)));
    }

    /** Writes a 2x2 PNG of one colour to the working directory and returns its name. */
    static String picture(String name, Color color) throws IOException {
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 4; i++) {
            image.setRGB(i % 2, i / 2, color.getRGB());
        }
        ImageIO.write(image, "png", new File(name));
        return name;
    }

    /** The arguments with the one at index i replaced. */
    static String[] with(String[] args, int i, String value) {
        String[] copy = args.clone();
        copy[i] = value;
        return copy;
    }

    /** Every field of the expected JSON (lenient syntax) is in the actual one, with the same value. */
    static void assertHas(String expected, JsonElement actual) {
        assertTrue(covers(JsonParser.parseString(expected), actual), () -> expected + " is not in " + actual);
    }

    private static boolean covers(JsonElement expected, JsonElement actual) {
        if (expected.isJsonObject()) {
            return actual != null && actual.isJsonObject() && expected.getAsJsonObject().entrySet().stream()
                    .allMatch(e -> covers(e.getValue(), actual.getAsJsonObject().get(e.getKey())));
        }
        if (expected.isJsonArray()) {
            if (actual == null || !actual.isJsonArray() || actual.getAsJsonArray().size() != expected.getAsJsonArray().size()) {
                return false;
            }
            for (int i = 0; i < expected.getAsJsonArray().size(); i++) {
                if (!covers(expected.getAsJsonArray().get(i), actual.getAsJsonArray().get(i))) {
                    return false;
                }
            }
            return true;
        }
        return expected.equals(actual);
    }
}

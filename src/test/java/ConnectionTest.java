/*
 * Checks how MercurySDK.main handles the argument count, login, connection failures and unknown
 * commands against the controller that each test starts.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class ConnectionTest extends StandInTest {

    static final String FAILED = "❌ ERROR: Failed to connect to LED controller.\n";

    @Test
    void fewerThanFourArgumentsPrintTheUsage() {
        // Three arguments are one short of ip, username, password and command, so only the usage
        // line is printed.
        assertEquals("Usage: MercurySDK <ip> <username> <password> <command> [parameters]\n",
                main(address(), "guest", "guest"));
    }

    @Test
    void checkConnectionLogsIn() {
        assertEquals("✅ Connection successful!\n", run("check_connection"));
    }

    @Test
    void wrongPasswordOrNoControllerFailsToConnect() throws Exception {
        assertEquals(FAILED, main(address(), "guest", "wrong", "check_connection"));
        int port;
        // Closing the socket frees a port with nobody listening. The connect itself fails and
        // prints the same message as the wrong password.
        try (ServerSocket nobody = new ServerSocket(0)) {
            port = nobody.getLocalPort();
        }
        assertEquals(FAILED, main("127.0.0.1:" + port, "guest", "guest", "check_connection"));
    }

    @Test
    void getParametersShowsTheControllersSize() {
        controller.state.width = 96;
        controller.state.height = 32;
        assertEquals("🔍 Fetching screen parameters...\nWidth: 96\nHeight: 32\n", run("get_parameters"));
    }

    @Test
    void unknownCommandIsReported() {
        assertEquals("❌ ERROR: Unknown command.\n", run("blink"));
    }
}

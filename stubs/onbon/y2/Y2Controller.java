/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;

import onbon.y2.cmd.Y2ReplyCmd;

import org.apache.log4j.Logger;

/**
 * The TCP connection to one controller. Each request and each reply is one JSON object on a line;
 * a reply says whether the controller took the request, with a value and an error text.
 */
public class Y2Controller {

    private static final Logger LOG = Logger.getLogger(Y2Controller.class);
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final Socket socket;
    private final BufferedReader in;
    private final Writer out;

    Y2Controller(String host, int port) throws IOException {
        socket = new Socket(host, port);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
    }

    /** Sends one request and returns the controller's reply, taken or refused. */
    public Y2ReplyCmd request(String command, Object body) throws Y2Exception {
        JsonObject request = body == null ? new JsonObject() : GSON.toJsonTree(body).getAsJsonObject();
        request.addProperty("cmd", command);
        try {
            LOG.debug("request " + request);
            out.write(request + "\n");
            out.flush();
            String reply = in.readLine();
            if (reply == null) {
                throw new IOException("the controller closed the connection");
            }
            LOG.debug("reply " + reply);
            return GSON.fromJson(reply, Y2ReplyCmd.class);
        } catch (IOException e) {
            throw new Y2Exception("No answer from the controller: " + e.getMessage(), e);
        }
    }

    /** Sends one request and returns the reply's value; a refusal becomes a Y2Exception. */
    Object call(String command, Object body) throws Y2Exception {
        Y2ReplyCmd reply = request(command, body);
        if (!reply.isOk()) {
            throw new Y2Exception(reply.getError());
        }
        return reply.getValue();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
            LOG.debug("close failed", e);
        }
    }
}

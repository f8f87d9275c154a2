/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.PropertyConfigurator;

public class Y2Env {

    /**
     * Hands an existing log4j properties file to reload4j. Without such a file the SDK logs
     * nothing, so log4j prints no warning about missing appenders either.
     */
    public static void initial(String log4jProperties) {
        if (new File(log4jProperties).isFile()) {
            PropertyConfigurator.configure(log4jProperties);
        } else {
            LogManager.getRootLogger().setLevel(Level.OFF);
        }
    }
}

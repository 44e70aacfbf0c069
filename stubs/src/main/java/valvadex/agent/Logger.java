// Agent stand-in.
package valvadex.agent;

public class Logger {
    public static void println(String id, int level, Throwable t) {
        System.err.println(id + " " + t);
    }
}

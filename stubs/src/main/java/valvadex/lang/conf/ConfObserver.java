// Agent stand-in.
package valvadex.lang.conf;

public class ConfObserver {
    public static void add(String name, Runnable observer) {
    }
}

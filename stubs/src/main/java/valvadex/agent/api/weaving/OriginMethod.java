// Agent stand-in: the weaving replaces call().
package valvadex.agent.api.weaving;

public class OriginMethod {
    public static void call() {
    }
}

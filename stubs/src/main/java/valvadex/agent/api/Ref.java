// Agent stand-in.
package valvadex.agent.api;

public class Ref {
    public static Object o;
}

// Agent stand-in.
package valvadex.agent;

public class Configure {
    public static Configure getInstance() {
        return new Configure();
    }
}

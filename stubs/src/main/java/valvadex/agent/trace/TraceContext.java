// Agent stand-in.
package valvadex.agent.trace;

public class TraceContext {
    static long lastCallerStepId;
    public Thread thread;
    public long mtid, txid;
    public String serviceUrl;

    public static String transferPOID() {
        return String.valueOf(ProcessHandle.current().pid());
    }

    public String transferSPEC_URL1() {
        return serviceUrl;
    }

    public String transferMTID_CALLERTX(long stepId) {
        return mtid + "," + txid + "," + stepId;
    }

    public static synchronized long getNextCallerStepId() {
        return ++lastCallerStepId;
    }
}

// Agent stand-in.
package valvadex.agent.conf;

public class ConfMTrace {
    public static boolean mtrace_enabled = true, stat_mtrace_enabled = true, mtid_mtrace_enabled = true;
    public static String _trace_mtrace_poid_key = "x-valvadex-poid", _trace_mtrace_spec_key1 = "x-valvadex-spec-url",
            _trace_mtrace_caller_key = "x-valvadex-caller";
}

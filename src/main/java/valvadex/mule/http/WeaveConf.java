/*
 * Loads agent configuration for the mule-http weaving plugin when the class loads, and repeats the
 * load whenever the registered observer fires.
 */
package valvadex.mule.http;

import valvadex.agent.Configure;
import valvadex.lang.conf.ConfObserver;

public class WeaveConf {
    public static String weaving_plugin_title = "weaving@mule-http";

    protected static void config() {
        Configure.getInstance();
    }

    static {
        config();
        // Registered under the plugin title so each configuration change triggers config() again.
        ConfObserver.add(weaving_plugin_title,new Runnable() {
            @Override
            public void run() {
                config();
            }
        });
    }

    public static final String wtp_tx_exchange = "wtp-tx-exchange";
}

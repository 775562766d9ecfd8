// Stand-in for the Taobao ACCS push SDK's ACCSManager (com.taobao.accs, not served by Maven Central): only the members this app calls.
package com.taobao.accs;

import android.content.Context;

public final class ACCSManager {
    /**
     * The context the push SDK keeps once it is started. No push SDK runs in this build, so it
     * stays null unless the app sets it.
     */
    public static Context mContext;

    private ACCSManager() {
    }
}

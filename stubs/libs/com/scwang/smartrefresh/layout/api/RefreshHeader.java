// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A header view that SmartRefreshLayout shows while refreshing. */
public interface RefreshHeader {
    View getView();
}

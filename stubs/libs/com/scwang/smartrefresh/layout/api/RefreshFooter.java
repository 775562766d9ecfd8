// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A footer view that SmartRefreshLayout shows while loading more. */
public interface RefreshFooter {
    View getView();
}

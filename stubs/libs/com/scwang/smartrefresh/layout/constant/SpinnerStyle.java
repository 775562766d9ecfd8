// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** How the header/footer moves while pulling; the app only uses Translate. */
public enum SpinnerStyle {
    Translate
}

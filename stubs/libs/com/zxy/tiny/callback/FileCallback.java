// Stand-in for Tiny (com.zxy.tiny, not served by Maven Central): only the members this app calls.
package com.zxy.tiny.callback;

/** Gets the compressed file's path (null and the cause when compression failed). */
public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}

// Stand-in for RongCloud IMKit/IMLib/CallKit (not served): only the members this app calls.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;

/**
 * No server: connect accepts any non-empty token, and a private chat opens StubConversationActivity.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
    }

    /**
     * Reports on the main looper: onTokenIncorrect for an empty token, else onSuccess with the user
     * id, which is the part of the token before its first ':' (the whole token when it has none).
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                } else {
                    int colon = token.indexOf(':');
                    callback.onSuccess(colon > 0 ? token.substring(0, colon) : token);
                }
            }
        });
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        Intent intent = new Intent(context, StubConversationActivity.class);
        intent.putExtra(StubConversationActivity.EXTRA_TARGET_ID, targetId);
        intent.putExtra(StubConversationActivity.EXTRA_TITLE, title);
        context.startActivity(intent);
    }
}

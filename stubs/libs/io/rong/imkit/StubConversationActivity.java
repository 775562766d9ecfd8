// Stand-in for RongCloud IMKit/IMLib/CallKit (not served): only the members this app calls.
package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Plain screen in place of a chat: it names the other person. */
public class StubConversationActivity extends Activity {
    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("聊天：" + (title == null ? "" : title) + "（" + targetId + "）");
        setTitle(title);
        setContentView(text);
    }
}

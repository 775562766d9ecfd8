// Stand-in for RongCloud IMKit/IMLib/CallKit (not served): only the members this app calls.
package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

/**
 * Plain screen in place of a call, for the actions io.rong.intent.action.voip.SINGLEAUDIO and
 * SINGLEVIDEO (extra targetId). The call becomes RongCallClient's session, connects on the next
 * main-looper turn and ends with the hang-up button or when the screen closes.
 */
public class StubCallActivity extends Activity {
    public static final String ACTION_SINGLE_VIDEO = "io.rong.intent.action.voip.SINGLEVIDEO";

    private RongCallSession call;
    private TextView state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean video = ACTION_SINGLE_VIDEO.equals(getIntent().getAction());
        String targetId = getIntent().getStringExtra("targetId");
        call = RongCallClient.getInstance().startCall(targetId,
                video ? RongCallCommon.CallMediaType.VIDEO : RongCallCommon.CallMediaType.AUDIO);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView name = new TextView(this);
        name.setText((video ? "视频通话：" : "语音通话：") + targetId);
        state = new TextView(this);
        state.setText("正在呼叫…");
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(name);
        root.addView(state);
        root.addView(hangUp);
        setContentView(root);

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                RongCallClient.getInstance().markConnected(call);
                state.setText("通话中");
            }
        });
    }

    @Override
    public void finish() {
        RongCallClient.getInstance().hangUpCall(call);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        RongCallClient.getInstance().hangUpCall(call);
        super.onDestroy();
    }
}

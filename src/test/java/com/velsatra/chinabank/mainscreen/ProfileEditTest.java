/*
 * Runs the employee's own profile edit and phone change against the BackendRule backend.
 * InfoActivity starts InfoEditActivity for a result. The test builds that editor from the captured
 * intent, picks pictures through ImageGridActivity, chooses values in three picker screens and
 * submits. It then hands the editor's result code back so the profile reloads. The phone change
 * sends a code to the new number, reads that code through BackendRule.lastCode, and confirms that
 * a login with the new number and password succeeds. Picker results always pass through
 * shadowOf(...).receiveResult with the captured request intent.
 */
package com.velsatra.chinabank.mainscreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.ActivityTransitionToActivity;
import com.velsatra.chinabank.activity.ChangPhoneActivity;
import com.velsatra.chinabank.activity.HeaderSelectActivity;
import com.velsatra.chinabank.activity.InfoActivity;
import com.velsatra.chinabank.activity.InfoEditActivity;
import com.velsatra.chinabank.activity.PositionActivity;
import com.velsatra.chinabank.activity.ProjectSelectActivity;
import com.velsatra.chinabank.utils.UrlUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.velsatra.chinabank.mainscreen.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Edit the own profile (InfoEditActivity) and change the phone (ChangPhoneActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void editProfileThenChangePhone() throws Exception {
        // The picture must exist before any picker screen is built, because the picker answers
        // from that folder.
        givePicture();
        Session.logIn("13800000001");
        final InfoActivity info = Robolectric.buildActivity(InfoActivity.class, new Intent().putExtra("type", "1")).setup().get();
        Session.waitFor(() -> "张伟".equals(text(info, R.id.tv_name)));

        Session.click(info.findViewById(R.id.tv_right_text));
        // The request intent is kept twice over: once to build the editor, and again to deliver
        // the editor's result back to the profile.
        ShadowActivity.IntentForResult editRequest = shadowOf(info).getNextStartedActivityForResult();
        final InfoEditActivity edit = Robolectric.buildActivity(InfoEditActivity.class, editRequest.intent).setup().get();
        Session.waitFor(() -> "张伟".equals(text(edit, R.id.et_name)));
        ((EditText) edit.findViewById(R.id.et_name)).setText("张伟强");
        pickPicture(edit, R.id.ll_head, R.id.iv_head);
        // After the head picture is chosen, headUrl holds an address starting with BASE_URL rather
        // than a local file path.
        assertTrue(field(edit, "headUrl").startsWith(UrlUtil.BASE_URL));
        pickPicture(edit, R.id.iv_idCard1, R.id.iv_idCard1);
        pickPicture(edit, R.id.iv_idCard2, R.id.iv_idCard2);
        // the bank card: until its upload answers, no local file path stands for it
        Session.click(edit.findViewById(R.id.iv_bankCard));
        ShadowActivity.IntentForResult bank = shadowOf(edit).getNextStartedActivityForResult();
        // The picker is only created, not resumed. Its result code and data are read straight from
        // its shadow.
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, bank.intent).create().get();
        shadowOf(edit).receiveResult(bank.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // idle() runs only the tasks already due, so this check looks at bankCardUrl right after
        // the result is delivered.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(field(edit, "bankCardUrl").startsWith("/"));
        choose(edit, R.id.ll_position, PositionActivity.class, "员工");
        choose(edit, R.id.ll_security_header, HeaderSelectActivity.class, "李强");
        choose(edit, R.id.ll_project, ProjectSelectActivity.class, "内罗毕项目营房");
        // The editor finishing after submit means the save reply has arrived. The toast is read
        // only then.
        Session.click(edit.findViewById(R.id.tv_submit));
        Session.waitFor(() -> edit.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // the profile reloads and shows the new values
        shadowOf(info).receiveResult(editRequest.intent, shadowOf(edit).getResultCode(), null);
        Session.waitFor(() -> "张伟强".equals(text(info, R.id.tv_name)));
        assertEquals("内罗毕项目营房", text(info, R.id.tv_project));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_card).getVisibility());
        Session.click(info.findViewById(R.id.iv_head));
        // Tapping the head picture opens ActivityTransitionToActivity.
        assertEquals(ActivityTransitionToActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // change the phone with a code sent to the new one
        Session.click(info.findViewById(R.id.ll_changPhone));
        Intent intent = shadowOf(info).getNextStartedActivity();
        final ChangPhoneActivity chang = Robolectric.buildActivity(ChangPhoneActivity.class, intent).setup().get();
        // The phone screen starts out showing the number currently logged in.
        assertEquals("13800000001", text(chang, R.id.tv_phone));
        ((EditText) chang.findViewById(R.id.ed_phone)).setText("13800000099");
        Session.click(chang.findViewById(R.id.tv_send_code));
        // The toast text confirms that the code was sent to the new number before the code is
        // read.
        Session.waitFor(() -> "验证码发送成功...".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) chang.findViewById(R.id.ed_code)).setText(BackendRule.lastCode("13800000099"));
        ((EditText) chang.findViewById(R.id.ed_pwd)).setText("123456");
        Session.click(chang.findViewById(R.id.tv_confirm));
        // The phone screen finishing means the change was accepted. The profile screen should then
        // show the new number.
        Session.waitFor(() -> chang.isFinishing());
        Session.waitFor(() -> "13800000099".equals(text(info, R.id.tv_phone)));
        // A login with the new number and the new password must return code "200".
        assertEquals("200", Session.login("13800000099", "123456").getCode());
    }

    private static String field(Activity activity, String name) throws Exception {
        // getDeclaredField looks only at fields declared on the activity's own class, not its
        // superclasses. The value is cast to String.
        java.lang.reflect.Field f = activity.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(activity);
    }

    /** One picture in the folder the image picker stand-in picks from. */
    private static void givePicture() throws Exception {
        // Writes a 40 by 30 bitmap as photo.jpg at JPEG quality 90 into the app's external
        // pictures directory. That directory is created first if it is missing.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps the view, lets the picker answer, waits until the image view shows the new picture. */
    private static void pickPicture(Activity activity, int clickId, int imageId) throws Exception {
        final ImageView image = (ImageView) activity.findViewById(imageId);
        // The wait compares Drawable object identity, so the image view must end up holding a
        // different Drawable object than it held before the tap.
        final Drawable before = image.getDrawable();
        Session.click(activity.findViewById(clickId));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, request.intent).create().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Session.waitFor(() -> image.getDrawable() != before);
    }

    /** Taps the row, picks the named item in the picker screen it opens, and hands its answer back. */
    private static void choose(Activity activity, int clickId, Class<? extends Activity> pickerType, final String name) throws Exception {
        Session.click(activity.findViewById(clickId));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Unlike the image picker, this picker is fully set up, because its list is loaded and
        // shown before a row can be tapped.
        final Activity picker = Robolectric.buildActivity(pickerType, request.intent).setup().get();
        // The named item appears only after the picker's list has loaded.
        Session.waitFor(() -> find(picker.getWindow().getDecorView(), name) != null);
        Session.click(find(picker.getWindow().getDecorView(), name));
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static View find(View view, String text) {
        // Searches depth first, checking a view before its children, and returns the first
        // TextView (or subclass) whose text equals the given text exactly. Returns null when no
        // view matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

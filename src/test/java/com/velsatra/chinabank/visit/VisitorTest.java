/*
 * Walks the guard's path through a visit request. The login screen stores the session, the main
 * screen's dialog starts VisitorActivity, and the test builds that screen from the recorded
 * intent. It then checks the loaded details, the QR image fetched straight from the server and
 * decoded with ZXing, and the removal of a companion. Last comes a rejection with a remark,
 * verified by reading the visit back through the API with the stored token.
 */
package com.velsatra.chinabank.visit;

import org.robolectric.shadows.ShadowDialog;
import static org.robolectric.Shadows.shadowOf;
import com.velsatra.chinabank.activity.LoginActivity;
import com.velsatra.chinabank.activity.MainActivity;
import android.widget.EditText;
import android.view.ViewGroup;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.VisitorActivity;
import com.velsatra.chinabank.activity.VisitorRegistrationActivity;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.utils.UrlUtil;

import okhttp3.FormBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A guard opens a visit request, sees owner, house, times and companions and its QR code,
 * removes a companion, and rejects the visit with a remark.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest {
    @Rule
    public BackendRule backend = new BackendRule();

    static VisitorActivity open(String id) {
        // The extras name user 1 (张伟, 13800000001), matching the guard that the callers log in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorActivity.class)
                .putExtra("id", id).putExtra("userId", "1").putExtra("userName", "张伟").putExtra("userPhone", "13800000001");
        return Robolectric.buildActivity(VisitorActivity.class, intent).setup().get();
    }

    /** The guard's way in: the main screen's "来访审核" asks for the visit number. */
    static VisitorActivity openFromMain(String id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_right_text).performClick();
        // The visit number goes into the first child of the AppCompat custom panel, where the
        // dialog's EditText is expected to sit.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText(id);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive button posted to the main looper before the started intents
        // are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Robolectric records started activities instead of launching them; other intents the main
        // screen started are skipped until the one aimed at VisitorActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (!VisitorActivity.class.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        // The main screen supplies userId itself; "1" is the id of the guard logged in beforehand.
        assertEquals("1", intent.getStringExtra("userId"));
        return Robolectric.buildActivity(VisitorActivity.class, intent).setup().get();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The guard (张伟) logs in with his password, as LoginActivity stores the session. */
    static void logInFromLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_Account)).setText("13800000001");
        Visit.click(login.findViewById(R.id.tv_switch));
        ((EditText) login.findViewById(R.id.ed_password)).setText("123456");
        Visit.click(login.findViewById(R.id.tv_login));
        // The login screen finishing is taken as the sign that the login reply has been handled.
        Visit.waitFor(login::isFinishing);
    }

    @Test
    public void approveVisitor() throws Exception {
        logInFromLoginScreen();
        final VisitorActivity a = openFromMain("1");
        final RecyclerView friends = (RecyclerView) a.findViewById(R.id.recyclerview);
        Visit.waitFor(() -> friends.getAdapter().getItemCount() == 2);
        assertEquals("张伟", text(a, R.id.tv_name));
        assertEquals("3号楼201", text(a, R.id.tv_house_address));
        assertEquals("2024-05-06 18:00", text(a, R.id.tv_deadline));
        assertEquals("来访登记信息（2）", text(a, R.id.tv_number));

        // The QR picture the screen loads is a real QR code of the visit id.
        BufferedImage png = ImageIO.read(new ByteArrayInputStream(Visit.get(UrlUtil.BASE_URL2 + "web/visitor/addFriendQR/?id=1")));
        // getRGB fills one ARGB int per pixel, row by row with a stride of the image width, which
        // is the layout RGBLuminanceSource reads.
        int[] rgb = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
        assertEquals("1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(png.getWidth(), png.getHeight(), rgb)))).getText());
        a.findViewById(R.id.vi_right_icon).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lv2).getVisibility());

        // Tapping a companion removes it.
        friends.measure(0, 0);
        // A zero measure spec is UNSPECIFIED, and the 1000 by 2000 layout is tall enough for both
        // rows, so findViewHolderForAdapterPosition(0) has a bound row to click.
        friends.layout(0, 0, 1000, 2000);
        friends.findViewHolderForAdapterPosition(0).itemView.performClick();
        Visit.waitFor(() -> friends.getAdapter().getItemCount() == 1);

        // An empty remark is refused at once: the toast is checked right after the click with no
        // wait.
        Visit.click(a.findViewById(R.id.tv_jujue));
        assertEquals("请输入拒绝备注说明", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.ed_mark)).setText("身份不符");
        Visit.click(a.findViewById(R.id.tv_jujue));
        // Only the second press, with a remark, is expected to close the screen.
        Visit.waitFor(a::isFinishing);
        // the audit is stored with the auditor's name
        JsonObject visit = Visit.call("api/getVisitor", new FormBody.Builder().add("id", "1").build(), Manager.getUserToken());
        assertEquals("张伟", visit.getAsJsonObject("data").get("auditUserName").getAsString());
    }

    @Test
    public void registrationScreenOpensAndCloses() throws Exception {
        VisitorRegistrationActivity a = Robolectric.buildActivity(VisitorRegistrationActivity.class).setup().get();
        assertFalse(a.isFinishing());
        // iv_close is expected to finish the screen at once, without running the looper.
        Visit.click(a.findViewById(R.id.iv_close));
        assertTrue(a.isFinishing());
    }
}

/*
 * Follows a manager publishing an article. The message list's right button opens WebActivity on
 * the publish URL, and the page's HTML is fetched to confirm its file input and bridge call. The
 * WebView's chrome client is then driven through onShowFileChooser and through the older
 * openFileChooser. takePhoto plays the camera app: it writes a JPEG where the capture intent asks
 * and returns RESULT_OK. The upload the page would send is posted through Visit.call, then
 * activityClose("1") finishes the page. Only after the paused list is resumed does the new article
 * show as its third row.
 */
package com.velsatra.chinabank.visit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.MessageListActivity;
import com.velsatra.chinabank.activity.WebActivity;
import com.velsatra.chinabank.utils.UrlUtil;
import com.velsatra.chinabank.webView.ZpWebChromeClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A manager opens the publish page from the message list, takes a photo for the page's file
 * input, publishes, the page closes itself through the bridge, and the article is in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** The sheet's camera: the camera app writes its photo where it is asked to and returns. */
    private static void takePhoto(WebActivity web) throws Exception {
        // The camera entry is taken from the latest dialog, the picture sheet the file chooser
        // showed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pictrue_camera).performClick();
        Intent camera = shadowOf(web).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.zpan.webviewuploadfiledemo.UploadFileProvider", output.getAuthority());
        // Maps the provider URI's last segment onto a file in public DCIM. This relies on the
        // external-storage setup done in the test just before.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), output.getLastPathSegment());
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Any valid JPEG will do; the size and quality only need to give a real image file.
            Bitmap.createBitmap(1350, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the app must find the photo at the output it
        // chose.
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void publishArticle() throws Exception {
        String token = Visit.login("13800000002");
        ActivityController<MessageListActivity> list = Robolectric.buildActivity(MessageListActivity.class).setup();
        list.get().findViewById(R.id.tv_right_text).performClick();
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        // The publish intent carries BASE_URL3 with the token appended and nothing else.
        assertEquals(UrlUtil.BASE_URL3 + token, open.getStringExtra("H5Url"));
        list.pause();

        final WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The loaded URL adds a "&math=" parameter after the token.
        assertTrue(url.startsWith(UrlUtil.BASE_URL3 + token + "&math="));
        String page = new String(Visit.get(url), StandardCharsets.UTF_8);
        assertTrue(page.contains("type=\"file\"") && page.contains("chinaBank.activityClose"));

        // The page's file input: the sheet, the camera (through the FileProvider), the photo back to the page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // On a device the public DCIM folder lies in external storage; Robolectric keeps the two apart.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // A one-slot array lets the anonymous callback store the chosen URIs where the test can
        // read them.
        final Uri[][] chosen = new Uri[1][];
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        takePhoto(web);
        assertEquals(1, chosen[0].length);
        // The chooser returns one URI whose path is a real file on disk, later used as the upload.
        File upload = new File(chosen[0][0].getPath());
        assertTrue(upload.isFile());

        // The pre-5.0 file input gets the compressed photo's file URI as well.
        final Uri[] single = new Uri[1];
        ((ZpWebChromeClient) shadowOf(webView).getWebChromeClient()).openFileChooser(value -> single[0] = value, "image/*", null);
        takePhoto(web);
        assertEquals("file", single[0].getScheme());
        // The single-file callback gets a file URI in the same folder as the first upload.
        assertEquals(upload.getParent(), new File(single[0].getPath()).getParent());

        // What the page sends when 发布 is pressed, then its bridge call.
        assertEquals("200", Visit.call("api/addInfo", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("title", "防汛演练通知").addFormDataPart("content", "周五下午演练")
                .addFormDataPart("image", upload.getName(), RequestBody.create(MediaType.parse("image/jpeg"), upload))
                .addFormDataPart("access_token", token).build(), null).get("code").getAsString());
        web.activityClose("1");
        assertTrue(web.isFinishing());

        list.resume();
        final RecyclerView rows = (RecyclerView) list.get().findViewById(R.id.recyclerview);
        // 3 = the 2 seeded articles plus the one just published.
        Visit.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // The new article is listed first.
        assertEquals("防汛演练通知", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }
}

// Stand-in for easypermissions (pub.devrel.easypermissions, not served by Maven Central for support libs): only the members this app calls.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

/** A dialog asking the user to grant a permission in the app's system settings page. */
public class AppSettingsDialog {
    private final Context context;
    private final String title;
    private final String rationale;

    private AppSettingsDialog(Context context, String title, String rationale) {
        this.context = context;
        this.title = title;
        this.rationale = rationale;
    }

    /** Shows the dialog; its positive button opens the app's details page in Settings. */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                            // no settings app
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String rationale;

        public Builder(Activity activity) {
            context = activity;
        }

        public Builder(Fragment fragment) {
            context = fragment.getActivity();
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(context, title, rationale);
        }
    }
}

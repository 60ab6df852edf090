/*
 * Shows a single update prompt and closes itself once that prompt goes away. The prompt's button
 * asks the system to open the download link, and dismissing the dialog or touching the activity
 * behind it finishes the activity.
 */
package com.selnelio.eweencyclopedia.services;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;

import com.selnelio.eweencyclopedia.R;

public class Update extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog alb = new AlertDialog.Builder(this).create();
        alb.setTitle(getString(R.string.updateTitle));
        alb.setMessage(getString(R.string.updateNotification));
        alb.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.updateTitle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.downloadLink)));
                // Without this check, startActivity would throw when no installed app can open the
                // link. In that case the button only closes the prompt.
                if (intent.resolveActivity(getPackageManager()) != null)
                    startActivity(intent);
            }
        });
        alb.setCancelable(true);
        // However the prompt closes, by back, an outside tap or its button, this host closes too.
        alb.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        alb.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity rather than the dialog also closes it.
        finish();
        return super.onTouchEvent(event);
    }
}

/*
 * Shows a title-less dialog with a text box for feedback. Send passes the typed text to an email
 * app through an ACTION_SENDTO intent, with the app name plus " Feedback" as the subject, then
 * closes the dialog.
 */
package com.cynorix.moby.fancy.fonts.cool.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cynorix.moby.fancy.fonts.cool.R;

public class FeedbackUtils {
    public static void FeedbackDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_feedback);
        EditText etFeedback = dialog.findViewById(R.id.et_feedback);
        Button btnSend = dialog.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bare "mailto:" sets no recipient and leaves it to the user. The mailto scheme
                // limits matches to apps that handle email links.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " Feedback");
                intent.putExtra(Intent.EXTRA_TEXT, etFeedback.getText().toString());
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "No email app found", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

package com.renvoro.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import unnamed.StringDecoder;

public class DebugActivity extends Activity {

    private String[] prefixes = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    private String[] replacements = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = "";
        String stacktrace;

        Intent intent = getIntent();
        if (intent != null) {
            stacktrace = intent.getStringExtra(StringDecoder.decode(""));

            String[] lines = stacktrace.split("\n");
            try {
                for (int i = 0; i < prefixes.length; i++) {
                    if (!lines[0].contains(prefixes[i])) continue;
                    message = replacements[i];
                    int prefixStartIndex = lines[0].indexOf(prefixes[i]);
                    int messageStart = prefixStartIndex + prefixes[i].length();
                    message += lines[0].substring(messageStart, lines[0].length());
                    message += StringDecoder.decode("") + stacktrace;
                    break;
                }
                if (!message.isEmpty()) {
                    stacktrace = message;
                }
            } catch (Exception e) {
                stacktrace = message + StringDecoder.decode("") + Log.getStackTraceString(e);
            }
        } else {
            stacktrace = message;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(DebugActivity.this);
        alertDialog.setTitle(StringDecoder.decode(""));
        alertDialog.setMessage(stacktrace);
        alertDialog.setPositiveButton(StringDecoder.decode(""), new FinishClickListener(this));
        AlertDialog alert = alertDialog.create();
        alert.show();
    }
}

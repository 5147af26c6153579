package com.renvoro.com;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.StringDecoder;

public class CaptureFileFactory {

	public static File createCaptureFile(Context context) {
		SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
		String fileName = sdf.format(new Date()) + StringDecoder.decode("");
		return new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + fileName);
	}
}

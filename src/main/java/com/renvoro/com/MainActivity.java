package com.renvoro.com;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.monstertechno.adblocker.AdBlockerWebView;
import com.renvoro.app.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.StringDecoder;

public class MainActivity extends AppCompatActivity {

	WebView webView;
	EditText urlField;
	private Button goButton;
	Spinner pendingSpinner;
	Spinner selectedSpinner;
	RequestManager requestManager;
	SearchCallback searchCallback;
	private AlertDialog.Builder dialogBuilder;

	public final int permissionRequestCode = 101;
	private Intent captureIntent;
	Intent actionIntent;
	private String previousUrl = "";
	private FloatingActionButton floatingButton;
	private LinearLayout linearLayout1;
	private LinearLayout linearLayout3;
	private LinearLayout linearLayout2;
	String injectedHtml = "";
	String blockedUrls = "";
	String searchPattern;
	ArrayList pendingItems;
	ArrayList selectedItems;
	String currentLink = "";
	double spinnerIndex;
	private File captureFile;

	public MainActivity() {
		spinnerIndex = 0;
		searchPattern = "";
		pendingItems = new ArrayList();
		selectedItems = new ArrayList();
		captureIntent = new Intent(StringDecoder.decode(""));
		actionIntent = new Intent();
	}

	private void initViews(Bundle savedInstanceState) {
		floatingButton = findViewById(R.id._fab);
		linearLayout1 = findViewById(R.id.linear1);
		linearLayout3 = findViewById(R.id.linear3);
		linearLayout2 = findViewById(R.id.linear2);
		webView = findViewById(R.id.webview1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		urlField = findViewById(R.id.edittext1);
		goButton = findViewById(R.id.button1);
		pendingSpinner = findViewById(R.id.spinner1);
		selectedSpinner = findViewById(R.id.spinner2);

		captureFile = CaptureFileFactory.createCaptureFile(getApplicationContext());
		Uri contentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				? FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + StringDecoder.decode(""), captureFile)
				: Uri.fromFile(captureFile);

		captureIntent.putExtra(StringDecoder.decode(""), contentUri);
		captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		requestManager = new RequestManager(this);
		dialogBuilder = new AlertDialog.Builder(MainActivity.this);
		webView.setWebViewClient(new MainWebViewClient(this));
		goButton.setOnClickListener(new LoadUrlClickListener(this));
		pendingSpinner.setOnItemSelectedListener(new PendingSpinnerListener(this));
		selectedSpinner.setOnItemSelectedListener(new SelectedSpinnerListener(this));
		floatingButton.setOnClickListener(new ReloadClickListener(this));
		searchCallback = new SearchResultCallback(this);
	}

	private void startApp() {
		Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
		urlField.setTypeface(typeface, Typeface.BOLD);
		dialogBuilder = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		dialogBuilder.setMessage(StringDecoder.decode(""));
		dialogBuilder.setPositiveButton(StringDecoder.decode(""), new OpenLinkClickListener(this));
		dialogBuilder.setNeutralButton(StringDecoder.decode(""), new DismissClickListener(this));
		AlertDialog alert = dialogBuilder.create();
		alert.show();

		requestManager.request(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), searchCallback);

		setTitle(StringDecoder.decode(""));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		blockedUrls = "";
		injectedHtml = StringDecoder.decode("");
		useInterceptingClient();
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.loadUrl(webView.getUrl());
		new AdBlockerWebView.init(this).initializeWebView(webView);
		webView.loadUrl(StringDecoder.decode(""));
		requestManager.request(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), searchCallback);
		pendingItems.add(StringDecoder.decode(""));
		selectedItems.add(StringDecoder.decode(""));

		pendingSpinner.setAdapter(new ArrayAdapter(getBaseContext(), android.R.layout
				.simple_spinner_dropdown_item, pendingItems));

		selectedSpinner.setAdapter(new ArrayAdapter(getBaseContext(), android.R.layout
				.simple_spinner_dropdown_item, selectedItems));

		((ArrayAdapter) pendingSpinner.getAdapter()).notifyDataSetChanged();
		((ArrayAdapter) selectedSpinner.getAdapter()).notifyDataSetChanged();

		new AdBlockerWebView.init(this).initializeWebView(webView);
		webView.setWebViewClient(new MainWebViewClient(this));
	}

	public void useInterceptingClient() {
		webView.setWebViewClient(new InterceptingWebViewClient(this));
	}

	public void addItem(String item) {
		ToastUtils.showToast(getApplicationContext(), item);
		if (selectedItems.contains(item) || pendingItems.contains(item)) return;
		pendingItems.add(item);
		((ArrayAdapter) pendingSpinner.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			ToastUtils.showToast(getApplicationContext(), StringDecoder.decode(""));
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initViews(savedInstanceState);
		String[] permissions = {
				StringDecoder.decode(""),
				StringDecoder.decode(""),
				StringDecoder.decode("")
		};

		boolean permissionsGranted =
				ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_DENIED &&
				ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_DENIED &&
				ContextCompat.checkSelfPermission(this, permissions[2]) != PackageManager.PERMISSION_DENIED;

		if (permissionsGranted) {
			startApp();
		} else {
			ActivityCompat.requestPermissions(this, permissions, 1000);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1000)
			startApp();
	}
}

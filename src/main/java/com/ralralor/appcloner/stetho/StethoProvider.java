package com.ralralor.appcloner.stetho;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.ralralor.appcloner.hooking.Hooking;
import com.facebook.stetho.InspectorModulesProvider;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;
import com.facebook.stetho.inspector.protocol.module.DOM;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.swift.sandhook.annotation.HookClass;
import com.swift.sandhook.annotation.HookMethod;
import com.swift.sandhook.annotation.HookMethodBackup;
import com.swift.sandhook.annotation.MethodParams;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class StethoProvider extends ContentProvider {

    private static final String TAG = StethoProvider.class.getSimpleName();
    private static final StethoInterceptor sInterceptor = new StethoInterceptor();

    @Override
    public boolean onCreate() {
        Log.i(TAG, "onCreate; ");

        try {
            Context context = getContext().getApplicationContext();

            final Iterable<ChromeDevtoolsDomain> iterable = Stetho.defaultInspectorModulesProvider(context).get();

            Iterator<ChromeDevtoolsDomain> iterator = iterable.iterator();
            while (iterator.hasNext()) {
                ChromeDevtoolsDomain domain = iterator.next();
                if (domain instanceof DOM)
                    iterator.remove();
            }

            Stetho.initialize(Stetho.newInitializerBuilder(context)
                    .enableDumpapp(Stetho.defaultDumperPluginsProvider(context))
                    .enableWebKitInspector(new InspectorModulesProvider() {
                        @Override
                        public Iterable<ChromeDevtoolsDomain> get() {
                            return iterable;
                        }
                    })
                    .build());

            Hooking.initHooking(context);
            Hooking.addHookClass(Hook.class);

            Log.i(TAG, "install; hooks installed");

        } catch (Throwable e) {
            Log.w(TAG, e);
        }
        return true;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @HookClass(okhttp3.OkHttpClient.class)
    public static class Hook {

        @HookMethodBackup("newCall")
        @MethodParams(okhttp3.Request.class)
        static Method newCallBackup;

        @HookMethod("newCall")
        @MethodParams(okhttp3.Request.class)
        public static okhttp3.Call newCallHook(okhttp3.OkHttpClient thiz, okhttp3.Request request) throws Throwable {
            Log.i(TAG, "newCallHook; request: " + request);

            try {
                List<okhttp3.Interceptor> networkInterceptors = thiz.networkInterceptors();
                if (!networkInterceptors.contains(sInterceptor)) {
                    networkInterceptors = new ArrayList<>(networkInterceptors);
                    networkInterceptors.add(sInterceptor);
                    Field networkInterceptorsField = okhttp3.OkHttpClient.class.getDeclaredField("networkInterceptors");
                    networkInterceptorsField.setAccessible(true);
                    networkInterceptorsField.set(thiz, Collections.unmodifiableList(networkInterceptors));
                }

            } catch (Throwable e) {
                Log.w(TAG, e);
            }

            return (okhttp3.Call) Hooking.callInstanceOrigin(newCallBackup, thiz, request);
        }

    }
}

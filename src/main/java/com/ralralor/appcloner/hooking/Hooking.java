/*
 * Wraps SandHook behind static calls: profile disabling at startup, hook class registration, and
 * calls to an original method through its backup.
 */
package com.ralralor.appcloner.hooking;

import android.content.Context;

import com.swift.sandhook.SandHook;

import java.lang.reflect.Method;

public class Hooking {

    public static void initHooking(Context context) {
        SandHook.tryDisableProfile(context.getPackageName());
    }

    public static void addHookClass(Class<?> hookClass) throws Exception {
        SandHook.addHookClass(hookClass);
    }

    /**
     * Runs the original body that backup points at, with thiz as the receiver and args passed
     * through.
     */
    public static Object callInstanceOrigin(Method backup, Object thiz, Object... args) throws Throwable {
        return SandHook.callOriginByBackup(backup, thiz, args);
    }
}

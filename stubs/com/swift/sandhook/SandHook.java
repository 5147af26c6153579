package com.swift.sandhook;

import com.swift.sandhook.annotation.HookClass;
import com.swift.sandhook.annotation.HookMethod;
import com.swift.sandhook.annotation.HookMethodBackup;
import com.swift.sandhook.annotation.MethodParams;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for SandHook's engine, which rewrites ART methods on a device and has no JVM counterpart.
 * Registering a hook class resolves the target methods that its annotations name, sets each backup
 * field to the original method and keeps the target-to-hook pairing; no call is redirected.
 * Calling the origin through a backup invokes the original method.
 */
public class SandHook {

    private static final Map<Method, Method> hooks = new HashMap<>();

    /** There is no ART profile to disable on the JVM. */
    public static boolean tryDisableProfile(String packageName) {
        return false;
    }

    public static void addHookClass(Class<?>... hookClasses) throws Exception {
        for (Class<?> hookClass : hookClasses) {
            Class<?> target = hookClass.getAnnotation(HookClass.class).value();
            for (Method hook : hookClass.getDeclaredMethods()) {
                HookMethod hookMethod = hook.getAnnotation(HookMethod.class);
                if (hookMethod != null)
                    hooks.put(findTarget(target, hookMethod.value(), hook), hook);
            }
            for (Field backup : hookClass.getDeclaredFields()) {
                HookMethodBackup hookMethodBackup = backup.getAnnotation(HookMethodBackup.class);
                if (hookMethodBackup == null) continue;
                backup.setAccessible(true);
                backup.set(null, findTarget(target, hookMethodBackup.value(), backup));
            }
        }
    }

    /** The hook registered for a target method, or null. */
    public static Method getHook(Method target) {
        return hooks.get(target);
    }

    public static Object callOriginByBackup(Method backupMethod, Object thiz, Object... args) throws Throwable {
        try {
            return backupMethod.invoke(thiz, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Method findTarget(Class<?> target, String name, AnnotatedElement element) throws NoSuchMethodException {
        MethodParams params = element.getAnnotation(MethodParams.class);
        return target.getDeclaredMethod(name, params == null ? new Class<?>[0] : params.value());
    }
}

/*
 * Commits SharedPreferences edits through apply() when reflection finds that method on Editor, and
 * otherwise through commit(), so the same calling code works whether or not apply exists.
 */
package utils;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharedPreferences 提交：有 apply 方法时使用 apply，否则使用 commit
 */
class EditorCompat {

    /**
     * Looked up once when the class loads; null when Editor has no apply method.
     */
    private static final Method applyMethod = lookupApplyMethod();

    private static Method lookupApplyMethod() {
        Method method = null;
        try {
            method = SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException donothing) {
        }
        return method;
    }

    public static void apply(SharedPreferences.Editor editor) {
        try {
            if (applyMethod != null) {
                applyMethod.invoke(editor);
                return;
            }
        } catch (IllegalArgumentException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        }
        // Reached when apply is missing or its reflective call throws, so the edit is still
        // written, synchronously.
        editor.commit();
    }
}

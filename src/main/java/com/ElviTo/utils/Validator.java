/*
 * Field checks that return whether the value passes and show the given message as a short toast
 * only on failure, so a caller can stop at the first false.
 */
package com.ElviTo.utils;

import android.content.Context;
import android.util.Patterns;

/** Each check toasts its message and gives false when the value fails it. */
public class Validator {
    public static boolean checkNullValidation(Context context, String value, String message) {
        return check(context, value != null && !value.isEmpty(), message);
    }

    public static boolean checkSpaceValidation(Context context, String value, String message) {
        // A space anywhere fails, e.g. "As ha".
        return check(context, !value.contains(" "), message);
    }

    public static boolean isEmailValid(Context context, String value, String message) {
        return check(context, Patterns.EMAIL_ADDRESS.matcher(value).matches(), message);
    }

    private static boolean check(Context context, boolean ok, String message) {
        if (!ok) {
            Utils.showToast(context, message);
        }
        return ok;
    }
}

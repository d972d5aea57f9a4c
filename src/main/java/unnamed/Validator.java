/*
 * Checks arguments and throws IllegalArgumentException with a message that names the argument;
 * checkString starts with checkArgument's null check.
 */
package unnamed;

/**
 * Argument checks that throw IllegalArgumentException naming the argument.
 */
public final class Validator {

    public static String checkString(String value, String name) {
        checkArgument(value, name);
        // A whitespace-only value is reported as blank before the loop runs, so " " gets "may not
        // be blank" and "a b" gets "may not contain blanks".
        if (value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " may not be blank");
        }
        for (int i = 0; i < value.length(); i++) {
            if (Character.isWhitespace(value.charAt(i))) {
                throw new IllegalArgumentException(name + " may not contain blanks");
            }
        }
        return value;
    }

    public static <T> T checkArgument(T value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return value;
    }
}

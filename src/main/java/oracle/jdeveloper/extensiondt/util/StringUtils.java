package oracle.jdeveloper.extensiondt.util;

public final class StringUtils {
    private StringUtils(){}

    /**
     * Returns the string with its first character in upper case.
     */
    public static String upperFirstChar(String s){
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}

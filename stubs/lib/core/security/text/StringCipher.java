/*
 * Stand-in for the string cipher behind the splash's package check, which can't be had here. The
 * constant it is given hides a string of the app's own, which is not to be decoded, so this
 * stand-in decodes nothing: it hands the text back as given. The check stays in force and
 * start-up stops at it.
 */
package lib.core.security.text;

public class StringCipher {
    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public String decode(String text) {
        return text;
    }
}

package ads2;

import android.content.Context;

/**
 * Decodes strings that were shifted character by character with the package name as key.
 */
public class StringDecoder {
    private String packageName;

    public StringDecoder(Context context) {
        this.packageName = context.getPackageName();
    }

    /**
     * Decodes an encoded string.
     * @param encoded encoded string
     * @return the decoded string, or the input unchanged if the package name is empty
     */
    public String decode(String encoded) {
        String decoded = "";
        // The literal text "null" is treated like a missing value, and an empty string is
        // returned.
        if(encoded!=null && !encoded.equals("null") && !packageName.equals("")) {
            int lenData = encoded.length();
            int lenKey = packageName.length();

            int[] aryData = new int[lenData];
            int[] aryKey = new int[lenKey];

            for(int i = 0; i < lenData; i++) {
                aryData[i] = (int) encoded.charAt(i);
            }
            for(int i = 0; i < lenKey; i++) {
                aryKey[i] = (int) packageName.charAt(i);
            }

            // Decrypt
            int cKey = 0;
            for(int i=0; i < lenData; i++) {
                // The key index is incremented before use, so the first character pairs with key
                // character 1, wrapping to 0 after the last.
                if(++cKey >= lenKey) cKey = 0;
                int j = aryData[i] - aryKey[cKey];
                // Negative differences wrap by adding 255, not 256.
                if(j < 0) j = 255 + j;
                char ch = (char) j;
                // code 146 is mapped to an acute accent
                if(j==146) ch = "\u00b4".toCharArray()[0];
                decoded += ch;
            }
        }

        return (!packageName.equals("")) ? decoded : encoded;
    }
}

/*
 * Checks that decode undoes a shift keyed by the package name. Each plain character is encoded by
 * adding the key character one place further on, cycling through the key, modulo 255. Both the
 * text "null" and a null reference decode to an empty string.
 */
package ads2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringDecoderTest {

    @Test
    public void decodeUndoesTheShiftByThePackageName() {
        Context context = RuntimeEnvironment.getApplication();
        String key = context.getPackageName();
        String plain = "¿Quién escribió el Génesis?";
        StringBuilder encoded = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            // For i = 0 the key character used is at index 1, and the index wraps to 0 at the
            // key's last position.
            encoded.append((char) ((plain.charAt(i) + key.charAt((i + 1) % key.length())) % 255));
        }
        StringDecoder decoder = new StringDecoder(context);
        assertEquals(plain, decoder.decode(encoded.toString()));
        assertEquals("", decoder.decode("null"));
        assertEquals("", decoder.decode(null));
    }
}

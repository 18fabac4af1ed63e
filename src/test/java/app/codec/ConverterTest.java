/*
 * Checks the two response converters using an in-memory body that records whether it was closed.
 * JsonConverter must parse the body into a Gson tree and close it. It must also close the body
 * when parsing fails and it throws. CloseConverter must return null and close the body without
 * reading any of it.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

import org.junit.Test;

public class ConverterTest {

    /**
     * A ResponseBody backed by an okio Buffer. Its close only sets a flag, so the tests can see
     * whether a converter closed it.
     */
    static class Body extends ResponseBody {
        final Buffer source = new Buffer();
        boolean closed;

        Body(String text) {
            source.writeUtf8(text);
        }

        @Override public MediaType contentType() { return MediaType.get("application/json"); }
        @Override public long contentLength() { return source.size(); }
        @Override public BufferedSource source() { return source; }
        @Override public void close() { closed = true; }
    }

    @Test
    public void jsonConverterParsesTheBodyIntoATreeAndClosesIt() throws Exception {
        Body body = new Body("{\"preguntas\":[{\"id\":7,\"texto\":\"¿Quién?\"}]}");
        JsonElement tree = (JsonElement) new JsonConverter().convert(body);
        JsonElement first = tree.getAsJsonObject().getAsJsonArray("preguntas").get(0);
        assertEquals(7, first.getAsJsonObject().get("id").getAsInt());
        assertEquals("¿Quién?", first.getAsJsonObject().get("texto").getAsString());
        assertTrue(body.closed);

        // Truncated JSON makes the parser fail, which tests that the body is closed on the error
        // path too.
        Body broken = new Body("{\"id\":");
        assertThrows(RuntimeException.class, () -> new JsonConverter().convert(broken));
        assertTrue(broken.closed);
    }

    @Test
    public void closeConverterClosesTheBodyUnreadAndGivesNull() throws Exception {
        Body body = new Body("{\"ok\":true}");
        assertNull(new CloseConverter().convert(body));
        assertTrue(body.closed);
        // The JSON {"ok":true} is 11 bytes, so a size of 11 shows that nothing was read from the
        // buffer.
        assertEquals(11, body.source.size());
    }
}

package appconfig;

import java.util.HashMap;
import java.util.Map;

import com.caldara.aprende.espanol.activity.PreguntaActivity;
import com.caldara.aprende.espanol.activity.RespuestasActivity;
import com.caldara.aprende.espanol.activity.SimularExamenListadoActivity;
import com.caldara.aprende.espanol.activity.TextoBiblicoActivity;

/**
 * The screens that other screens open by key: a chapter of either testament (sections 1 and 2)
 * opens its text, the quiz sits under 11, the key of the quiz topics, the exam listing under 12,
 * the key of the exam topic, and the answer review under 102.
 */
public abstract class ActivityMaps {

    public static final int QUIZ = 11;
    public static final int EXAM_LISTING = 12;
    public static final int ANSWERS = 102;

    private static Map map;

    public static synchronized Map get() {
        if (map == null) {
            map = new HashMap();
            map.put(1, TextoBiblicoActivity.class);
            map.put(2, TextoBiblicoActivity.class);
            map.put(QUIZ, PreguntaActivity.class);
            map.put(EXAM_LISTING, SimularExamenListadoActivity.class);
            map.put(ANSWERS, RespuestasActivity.class);
        }
        return map;
    }
}

package ads2;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Question;

/**
 * Plays the short sounds of the quiz, raw resources looked up by name. Nothing plays while the
 * sound is off.
 */
public class SoundPlayer {

	private Context context;
	private SoundPool soundPool;
	private boolean soundOn;
	private int pendingSampleId;
	private Map<String, Integer> loaded = new HashMap<String, Integer>();
	private List<Integer> streams = new ArrayList<Integer>();

	public SoundPlayer(Context context) {
		this.context = context;
		this.soundPool = new SoundPool.Builder().setMaxStreams(2)
				.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
	}

	public boolean isSoundOn() {
		return soundOn;
	}

	public void setSoundOn(boolean soundOn) {
		this.soundOn = soundOn;
	}

	public int getPendingSampleId() {
		return pendingSampleId;
	}

	public void setPendingSampleId(int pendingSampleId) {
		this.pendingSampleId = pendingSampleId;
	}

	/**
	 * Whether the first question's sound still has to be loaded.
	 */
	public boolean needsLoading(ArrayList questions) {
		return !loaded.containsKey(((Question) questions.get(0)).getResourceName());
	}

	/**
	 * Starts loading the named sound and gives its sample id, or 0 when there is no such sound.
	 */
	public int load(String name, SoundPool.OnLoadCompleteListener listener) {
		int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
		if (resId == 0) {
			return 0;
		}
		soundPool.setOnLoadCompleteListener(listener);
		int sampleId = soundPool.load(context, resId, 1);
		loaded.put(name, sampleId);
		return sampleId;
	}

	public void play(String name) {
		playLoaded(name);
	}

	public void playLoaded(String name) {
		Integer sampleId = loaded.get(name);
		if (soundOn && sampleId != null) {
			streams.add(soundPool.play(sampleId, 1f, 1f, 1, 0, 1f));
		}
	}

	public void stop() {
		for (Integer stream : streams) {
			soundPool.stop(stream);
		}
		streams.clear();
	}
}

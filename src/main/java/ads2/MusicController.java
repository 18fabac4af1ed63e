package ads2;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The background music of the quiz, the raw resource "musica_fondo" when the app has one. It only
 * plays while the sound is on.
 */
public class MusicController {

	private Context context;
	private SoundPlayer soundPlayer;
	private MediaPlayer player;

	public MusicController(Context context, AppParams params, SoundPlayer soundPlayer) {
		this.context = context;
		this.soundPlayer = soundPlayer;
	}

	public void play() {
		if (!soundPlayer.isSoundOn()) {
			return;
		}
		if (player == null) {
			int resId = context.getResources().getIdentifier("musica_fondo", "raw", context.getPackageName());
			if (resId == 0) {
				return;
			}
			player = MediaPlayer.create(context, resId);
			player.setLooping(true);
		}
		player.start();
	}

	public void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}

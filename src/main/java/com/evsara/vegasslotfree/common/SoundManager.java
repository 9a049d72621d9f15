/*
 * Lazily created singleton over the cocos2d sound engine. initialize must be called before
 * pauseMusic or stopMusic, because engine stays null until then. stopMusic releases every sound
 * rather than only stopping playback.
 */
package com.evsara.vegasslotfree.common;

import org.cocos2d.sound.SoundEngine;

public class SoundManager {
	private static SoundManager _sharedSoundManager;
	private SoundEngine engine;

	public static SoundManager sharedSoundManager() {
		if (_sharedSoundManager == null)
			_sharedSoundManager = new SoundManager();
		return _sharedSoundManager;
	}

	public void initialize() {
		engine = SoundEngine.sharedEngine();
	}

	public void pauseMusic() {
		engine.pauseSound();
	}

	public void stopMusic() {
		engine.realesAllSounds();
	}
}

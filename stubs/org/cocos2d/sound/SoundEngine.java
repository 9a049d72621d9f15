// Stand-in for cocos2d-android's SoundEngine (engine not served): no sound device here, so it plays nothing.
package org.cocos2d.sound;

public class SoundEngine {
    private static SoundEngine sharedEngine;

    public static SoundEngine sharedEngine() {
        if (sharedEngine == null) sharedEngine = new SoundEngine();
        return sharedEngine;
    }

    /**
     * Empty here; cocos2d-android's engine pauses playback.
     */
    public void pauseSound() {
    }

    public void resumeSound() {
    }

    public void realesAllSounds() {
    }
}

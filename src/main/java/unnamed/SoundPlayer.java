/*
 * Lazily created single instance that holds at most one Player. Each play call closes the current
 * player before creating a new one from a classpath resource, so sounds played through this class
 * never overlap. A failure while creating the player is printed and leaves no player. release also
 * drops the instance, so the next getInstance builds a new one.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundPlayer
{
    private static SoundPlayer instance;
    private Player player;

    public static SoundPlayer getInstance() {
        if (SoundPlayer.instance == null) {
            SoundPlayer.instance = new SoundPlayer();
        }
        return SoundPlayer.instance;
    }

    public final void playLoop(final String path, final String type) {
        try {
        	this.stopPlayer();
        	this.player = Manager.createPlayer(this.getClass().getResourceAsStream(path), type);
            // -1 is the media API value for looping without end.
            this.player.setLoopCount(-1);
            this.player.start();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void playOnce(final String path, final String type) {
        try {
        	this.stopPlayer();
        	this.player = Manager.createPlayer(this.getClass().getResourceAsStream(path), type);
        	this.player.start();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void stopPlayer() {
        if (this.player != null) {
            this.player.close();
            this.player = null;
        }
    }

    public final void release() {
    	this.stopPlayer();
        SoundPlayer.instance = null;
    }
}

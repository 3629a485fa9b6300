/*
 * Starts the game: the constructor stores the instance and a new GameContext and shows that
 * context's canvas. quit() runs destroyApp, which stops the canvas and releases the sound, image
 * and game singletons, then reports the MIDlet destroyed to the platform.
 */
package com.obtario.zenith.core;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Game;
import unnamed.ImageCache;
import unnamed.GameContext;
import unnamed.GameCanvas;
import unnamed.SoundPlayer;

public class ZenithMIDlet extends MIDlet {
  private static ZenithMIDlet instance;
  private static GameContext context;

  public void destroyApp(boolean unconditional) {
    GameCanvas.getInstance().stop();
    SoundPlayer.getInstance().release();
    ImageCache.getInstance().release();
    Game.getInstance().release();
    context = null;
  }

  public void pauseApp() {}

  public void startApp() {}

  public ZenithMIDlet() {
    instance = this;
    context = new GameContext();
    Display.getDisplay(this).setCurrent(context.canvas);
  }

  public static void quit() {
    instance.destroyApp(true);
    instance.notifyDestroyed();
    instance = null;
  }
}

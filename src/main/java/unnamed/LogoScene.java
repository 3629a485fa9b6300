/*
 * Runs the logo stage on the shared step counter: onUpdate moves step 1 to 3, onEnter adds
 * frameDelay to elapsed until 3000, then sets step 4, after which onUpdate sets level 1.
 */
package unnamed;

public final class LogoScene extends GameMode {
  public LogoScene() {
    getSession().elapsed = 0;
    SoundPlayer.getInstance().playOnce("/bgm/logo1.mid", "audio/midi");
  }

  public final void onEnter() {
    if (getState().step == 3) {
      if (getSession().elapsed < 3000) {
        getSession().elapsed += Config2.frameDelay;
      }else {
        getState().step = 4;
      }
    }
  }

  public final void onKey(int key) {}

  public final void onUpdate() {
    if (getState().step == 1) {
      getState().step = 3;
    }else if (getState().step == 4) {
      getState().level = 1;
    }
  }
}

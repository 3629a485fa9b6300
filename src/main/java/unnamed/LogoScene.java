package unnamed;

public final class LogoScene extends GameMode {
  public LogoScene() {
    getUser().score = 0;
    SoundPlayer.getInstance().playOnce("/bgm/logo1.mid", "audio/midi");
  }

  /**
   * Phase 3 adds frameDelay until elapsed reaches 3000, then moves to 4; onUpdate takes 1 to 3 and
   * leaves at 4.
   */
  public final void onEnter() {
    if (getModel().cursorY == 3) {
      if (getUser().score < 3000) {
        getUser().score += Config2.frameDelay;
      }else {
        getModel().cursorY = 4;
      }
    }
  }

  public final void onKey(int keybits) {}

  public final void onUpdate() {
    if (getModel().cursorY == 1) {
      getModel().cursorY = 3;
    }else if (getModel().cursorY == 4) {
      getModel().level = 1;
    }
  }
}

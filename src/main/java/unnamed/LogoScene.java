package unnamed;

public final class LogoScene extends GameMode {
  public LogoScene() {
    getUser().elapsed = 0;
    SoundPlayer.getInstance().playOnce("/bgm/logo1.mid", "audio/midi");
  }

  /**
   * Phase 3 adds frameDelay until elapsed reaches 3000, then moves to 4; onUpdate takes 1 to 3 and
   * leaves at 4.
   */
  public final void onEnter() {
    if (getModel().phase == 3) {
      if (getUser().elapsed < 3000) {
        getUser().elapsed += Config2.frameDelay;
      }else {
        getModel().phase = 4;
      }
    }
  }

  public final void onKey(int keybits) {}

  public final void onUpdate() {
    if (getModel().phase == 1) {
      getModel().phase = 3;
    }else if (getModel().phase == 4) {
      getModel().nextScene = 1;
    }
  }
}

package unnamed;

public final class SettingsMode extends GameMode
{
    public final void onEnter() {
        if (this.getModel().cursorY == 0) {
        	this.getModel().cursorY = 1;
        	this.getModel().cursorVisible = true;
            // One cursor position per settingsNames entry.
            this.getModel().maxIndex = (byte)(GameConstants.settingsNames.length - 1);
            this.getModel().lastMove = -1;
            this.getModel().cursorIndex = 0;
        }
    }

    public final void onUpdate() {
        if (this.getModel().cursorY == 1) {
        	this.getModel().cursorY = 3;
        }
        else if (this.getModel().cursorY == 4) {
        	this.getModel().level = 1;
        }
    }

    public final void onKey(final int key) {
        // Unlike the main menu, keys are not gated by lastMove.
        switch (key) {
            case 50: {
            	this.getModel().movePrev();
                break;
            }
            case 56: {
            	this.getModel().moveNext();
                break;
            }
            case 53: {
                switch (this.getModel().cursorIndex) {
                    // Only entries 0 and 1 toggle flags. flags[2] is never changed here.
                    case 0: {
                    	this.getModel().getFlags()[0] = !this.getModel().getFlags()[0];
                        break;
                    }
                    case 1: {
                    	this.getModel().getFlags()[1] = !this.getModel().getFlags()[1];
                        break;
                    }
                    // Every later index leaves settings through cursorY 4.
                    default: {
                    	this.getModel().cursorY = 4;
                    	this.getModel().cursorVisible = false;
                        break;
                    }
                }
                break;
            }
            default: {
                System.out.println("key error");
                break;
            }
        }
    }
}

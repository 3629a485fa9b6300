package unnamed;

public final class MainMenuMode extends GameMode
{
    public final void onEnter() {
        // Runs setup only when cursorY is 0, so re-entering a running menu keeps its cursor.
        if (this.getModel().cursorY == 0) {
            this.getModel().cursorY = 1;
            this.getModel().cursorVisible = true;
            // Seven entries, indices 0..6. Index 6 is the one that leaves.
            this.getModel().maxIndex = 6;
            this.getModel().cursorIndex = 0;
            this.getModel().lastMove = -1;
            this.getModel().redraw = true;
        }
    }

    public final void onUpdate() {
        if (this.getModel().cursorY == 1) {
        	// The value 1 set by onEnter becomes 3. The value 4 set when leaving turns into level
        	// 1.
        	this.getModel().cursorY = 3;
        }
        else if (this.getModel().cursorY == 4) {
        	this.getModel().level = 1;
        }
    }

    public final void onKey(final int key) {
        // lastMove -1 means the menu is navigable. After a selection it holds the chosen index,
        // and only key 53 is handled.
        if (getModel().lastMove == -1) {
            switch (key) {
                // Codes 50, 56 and 53 come from GameCanvas.mapKey as up, down and fire.
                case 50: {
                	this.getModel().movePrev();
                    break;
                }
                case 56: {
                	this.getModel().moveNext();
                    break;
                }
                case 53: {
                	this.selectOption();
                    this.getModel().lastMove = this.getModel().cursorIndex;
                    break;
                }
                default: {
                    System.out.println("other key");
                    break;
                }
            }
        }
        else if (key == 53) {
            if (this.getModel().drawn) {
            	this.getModel().lastMove = -1;
            	this.getModel().redraw = true;
            }
            else {
            	this.getModel().resigned = true;
            }
        }
    }

    private void selectOption() {
        switch (this.getModel().cursorIndex) {
            case 0: {
                this.getModel().redraw = true;
                break;
            }
            case 1: {
            	this.getModel().redraw = true;
                break;
            }
            case 2: {
            	this.getModel().redraw = true;
                break;
            }
            case 3: {
            	this.getModel().redraw = true;
                break;
            }
            case 4: {
            	this.getModel().redraw = true;
                break;
            }
            case 5: {
            	this.getModel().redraw = true;
                break;
            }
            default: {
            	// cursorY 4 hands over to onUpdate, which sets level to 1.
            	this.getModel().cursorY = 4;
            	this.getModel().cursorVisible = false;
                break;
            }
        }
    }
}

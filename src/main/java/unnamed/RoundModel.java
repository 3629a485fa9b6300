package unnamed;

public final class RoundModel extends GameMode
{

    public RoundModel()
    {
    }

    public final void onEnter()
    {
        // Only a model still at step 0 is moved to step 1. Re-entering later keeps the current
        // step.
        if (getModel().cursorY==0)
        {
            getModel().cursorY =1;
            getModel().cursorVisible =true;
        }
    }

    public final void onUpdate()
    {
        if (getModel().cursorY==1)
        {
            getModel().cursorY = 3;
        }
        else if (getModel().cursorY == 4)
        {
            getModel().level = 2;
        }
    }

    public final void onKey(int key)
    {
        // Any key moves to step 4, and the next onUpdate then sets level 2.
        getModel().cursorY = 4;
        getModel().cursorVisible =false;
        
    }
}

package unnamed;

public final class RoundModel extends GameMode
{

    public RoundModel()
    {
    }

    public final void onEnter()
    {
        // Only a mode still at step 0 is moved to step 1. Re-entering later keeps the current
        // step.
        if (getState().step==0)
        {
            getState().step =1;
            getState().cursorVisible =true;
        }
    }

    public final void onUpdate()
    {
        if (getState().step==1)
        {
            getState().step = 3;
        }
        else if (getState().step == 4)
        {
            getState().level = 2;
        }
    }

    public final void onKey(int key)
    {
        // Any key moves to step 4, and the next onUpdate then sets level 2.
        getState().step = 4;
        getState().cursorVisible =false;
        
    }
}

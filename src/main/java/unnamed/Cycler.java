package unnamed;

// Cyclic counter that increments modulo a period.
//
// The phase value wraps back to zero after reaching the period.
public final class Cycler
{

    // Current phase in the cycle (wraps at period).
    public byte  phase;

    // Number of distinct phases before wrapping.
    public byte  period;

    // Last-set position.
    public int row, column;

    public Cycler(byte period)
    {
        this.period = period;
        this.phase  = 0;
    }

    // Sets the position for later retrieval.
    public final void setPosition(int row, int col)
    {
        this.row    = row;
        this.column = col;
    }

    // Advances the phase by one step, wrapping at the period.
    public final void advance()
    {
        // period must be nonzero, or the modulo throws ArithmeticException. Period 4 runs 0, 1, 2,
        // 3, 0.
        this.phase = (byte) ((this.phase + 1) % this.period);
    }
}

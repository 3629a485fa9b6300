/*
 * Frame delay in milliseconds that GameCanvas sleeps between update passes.
 */
package unnamed;

public final class Config2
{
    public static short frameDelay = 150;
}

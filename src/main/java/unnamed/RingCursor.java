/*
 * Cycles through a byte array: advance wraps the index modulo its length, and atEnd stays true
 * once the last slot is seen, until reset.
 */
package unnamed;

public final class RingCursor {
  public byte[] data;

  public byte index;

  private boolean wrapped;

  public final byte current() {
    return data[index];
  }

  public final void advance() {
    index=(byte)((index+1)%data.length);
  }

  public final boolean atEnd() {
    if(index==data.length-1)wrapped=true;
    return wrapped;
  }

  public final void reset() {
    index=0;
    wrapped=false;
  }

  public final boolean isNull() {
    if  ( data == null )
      return true;
    else
      return false;
  }
}

/*
 * Board cell that chains through next into a singly linked list.
 */
package unnamed;

public final class Point {

  public byte row;

  public byte col;

  public Point next;

  public Point(final byte row,final byte col) {
    this.row = row;
    this.col = col;
  }
}

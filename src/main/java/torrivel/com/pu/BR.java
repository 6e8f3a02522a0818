/*
 * Data-binding variable IDs; only the catch-all ID 0 is declared.
 */
package torrivel.com.pu;

public class BR {
  public static final int _all = 0;
}

/*
 * English locale variant that reuses every row of the base Res table.
 */
package oracle.jdeveloper.extensiondt;

public class Res_en extends Res
{
  public Res_en()
  {
    super();
  }
}

/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.audit.java;

/** What a Java transform runs in (the stand-in's transforms need nothing from it). */
public class JavaTransformContext
{
}

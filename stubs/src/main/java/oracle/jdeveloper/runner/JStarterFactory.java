/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.runner;

/** Marks the starter factories of Java processes. */
public interface JStarterFactory
{
}

package oracle.jdeveloper.extensiondt.util;

/**
 * A closure is an object that returns a result when called() with a
 * typed parameter.  It is similar to a Function&lt; R, P &gt; that
 * can throw specified checked exceptions.
 *@param R the type of the return value
 *@param P the type of the parameter
 *@param E a collection of possible throwables thrown from call()
 */
public interface Closure <R, P, E extends Throwable> {
    /**
     *@param a non-null non-void instance of P
     *@returns a possibly null instance of R
     */
    R call(P param) throws E;
}

/*
 * Maps each service class to one instance; put replaces any earlier entry, and get returns null
 * for an unregistered class.
 */
package oracle.jdeveloper.extensiondt;

import java.util.HashMap;
import java.util.Map;

public final class Services
{
    private final Map<Class, Object> _services = new HashMap();

    public synchronized <T> void put(Class<T> serviceClass, T service)
    {
        _services.put(serviceClass, service);
    }

    public synchronized <T> T get(Class<T> clazz)
    {
        return (T)_services.get(clazz);
    }
}

/*
 * Reads builder registrations from the hash structure behind the extensiondt-hook extension point.
 * getBuilders walks builders/factory entries, picks the ones whose idref matches the requested
 * factory ID, and collects each nested builder's id together with its class as a MetaClass.
 */
package oracle.jdevimpl.extensiondt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ide.extension.ElementName;
import javax.ide.util.MetaClass;

import oracle.ide.extension.HashStructureHook;
import oracle.ide.extension.LazyClassAdapter;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.extensiondt.builder.Builder;

public final class ExtensionDesignTimeHook extends HashStructureHook {

    /**
     * The fixed name for this extension point.
     */
    public static final ElementName ELEMENT = new ElementName("http://xmlns.oracle.com/ide/extension", "extensiondt-hook");

    public ExtensionDesignTimeHook() {
    }

    @SuppressWarnings("unchecked")
    public Map<String, MetaClass<Builder>> getBuilders(String factoryId) {
        Map<String, MetaClass<Builder>> ret = new HashMap<String, MetaClass<Builder>>();
        HashStructure hs = getHashStructure();
        HashStructure builders = hs.getHashStructure("builders");
        if (builders != null) {
            List<HashStructure> factories = builders.getAsList("factory");
            if (factories != null) {
                for (HashStructure factory : factories) {
                    // Comparing as factoryId.equals(...) skips factories with no idref, but throws
                    // NullPointerException if factoryId is null.
                    if (factoryId.equals(factory.getString("idref"))) {
                        List<HashStructure> buildersForFactory =
                            factory.getAsList("builder");
                        if (buildersForFactory != null) {
                            for (HashStructure builderForFactory :
                                 buildersForFactory) {
                                LazyClassAdapter mcv =
                                    LazyClassAdapter.getInstance(builderForFactory);
                                // Builder ids share one map across all matching factories, so a
                                // repeated id keeps the class read last; with no builders section
                                // the returned map is empty.
                                ret.put(builderForFactory.getString("id"),
                                        (MetaClass<Builder>)
                                        mcv.getMetaClass("class"));
                            }
                        }
                    }
                }
            }
        }
        return ret;
    }

}

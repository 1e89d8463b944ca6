package oracle.jdeveloper.extensiondt;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;

/** Container object for all types of runtime platform definitions. */
public final class PlatformDefinitions extends HashStructureAdapter
{

    public static final String KEY =
        "oracle.jdeveloper.extensiondt.PlatformDefinitions";

    /**
     * Built once on first use by getDTPlatforms and then reused for every later call. Keys are
     * "dt_" plus the boot file name.
     */
    private static Map<String, PlatformDefinition> _dtPlatforms = null;

    private PlatformDefinitions(HashStructure hs)
    {
        super(hs);
    }

    /**
     * @return A platform definition which is active for the indicated
     * context.
     * @param context Context to use to determine the active definition.
     * @precondition None.
     * @postcondition See below.
     *
     * <p>The result is the platform definition set in the project properties
     * of the context, or the default DT platform definition if there is
     * none.</p>
     */
    public static PlatformDefinition getActiveDefinition(Context context)
    {
        // The context must not be null. Any project without a stored definition falls through to
        // the default DT platform.
        if (context.getProject() != null)
        {
            ExtensionProjectProperties props =
                ExtensionProjectProperties.getInstance(context.getProject());
            if (props != null)
            {
                PlatformDefinition def = props.getPlatformDefinition(context);
                if (def != null)
                    return def;
            }
        }
        // Also reached when the project exists but its properties yield no definition.
        ExtensionDesignTime.get().getService(Logger.class).
            warning("Using the default DT platform for context " + context +
                    " because no project or workspace is set.");
        return getDefaultDTDefinition();
    }

    private static PlatformDefinition getDefaultDTDefinition()
    {
        // Returns null when no DT platform has this id, which is always the case when the IDE is
        // not running.
        return getDTPlatforms().get("dt_jdev");
    }

    /**
    * Returns a PlatformDefinitions instance from the specified PropertyStorage.
    */
    public static PlatformDefinitions getInstance(PropertyStorage ps)
    {
        return new PlatformDefinitions(findOrCreate(ps, KEY));
    }

    public void clear()
    {
        _hash.clear();
    }

    private static Map<String, PlatformDefinition> getDTPlatforms()
    {
        // Outside a running IDE the cache is an empty map, so the install directory is never
        // scanned and DT lookups return null. Once set, even an empty map is never rebuilt.
        if (_dtPlatforms == null)
        {
            if (!Ide.isRunning())
                _dtPlatforms = Collections.emptyMap();
            else
                _dtPlatforms = findDTPlatforms();
        }
        return _dtPlatforms;
    }

    private static Map<String, PlatformDefinition> findDTPlatforms()
    {
        Map<String, PlatformDefinition> defs =
            new HashMap<String, PlatformDefinition>();
        URL installRoot = URLFactory.newDirURL(Ide.getOracleHomeDirectory());
        List<URL> bootFiles = findBootFiles(installRoot);
        // The exception leaves _dtPlatforms null, so every later call scans again and throws again
        // until boot files appear.
        if (bootFiles.size() == 0)
        {
            throw new IllegalStateException("No boot files found in " +
                Ide.getOracleHomeDirectory());
        }
        for (URL bootFile : bootFiles)
        {
            // Boot file names come from distinct child directory names, for example
            // <root>/jdev/bin/jdev.boot, so ids do not collide.
            String id = "dt_" + URLFileSystem.getName(bootFile);
            // A fresh structure not attached to any PropertyStorage, so DT definitions are never
            // saved with the user definitions.
            PlatformDefinition def = new PlatformDefinition(HashStructure.newInstance(),
                                                            id,
                                                            installRoot,
                                                            bootFile);
            def.setDTPlatform(true);
            defs.put(id, def);
        }
        return defs;
    }

    /**
     * @return The boot files installRoot/&lt;name&gt;/bin/&lt;name&gt;.boot
     * of each child directory of installRoot except "ide".
     */
    public static List<URL> findBootFiles(URL installRoot)
    {
        List<URL> bootFiles = new ArrayList<URL>();
        URL[] childrenOfRoot = URLFileSystem.list(installRoot);
        // A root that cannot be listed (missing, or not a directory) has no boot files.
        for (URL childOfRoot : childrenOfRoot == null ? new URL[0] : childrenOfRoot)
        {
            // Only children that have a bin subdirectory are considered. "ide" is skipped even if
            // it has one.
            URL binDir = URLFactory.newDirURL(childOfRoot, "bin");
            if (URLFileSystem.isDirectory(binDir))
            {
                String name = URLFileSystem.getName(childOfRoot);
                if ("ide".equals(name))
                    continue;
                URL bootFile = URLFactory.newURL(binDir, name + ".boot");
                if (URLFileSystem.isRegularFile(bootFile))
                    bootFiles.add(bootFile);
            }
        }
        // Unmodifiable. It is empty when no child directory holds a matching boot file.
        return Collections.unmodifiableList(bootFiles);
    }

    /**
     * @return All available definitions, including both user-defined
     * properties and DT runtime properties.
     * @precondition None
     * @postcondition See below
     *
     * <p>The result contains all user-defined definitions and DT runtime
     * definitions.</p>
     */
    public Set<PlatformDefinition> getDefinitions()
    {
        // DT definitions go in first. HashSet.add keeps the existing element, so an equal user
        // definition does not replace a DT one.
        Set<PlatformDefinition> definitions =
            new HashSet<PlatformDefinition>(_hash.size());

        // DT runtimes
        definitions.addAll(getDTPlatforms().values());

        // Definitions defined by user
        Iterator i = _hash.keySet().iterator();
        while (i.hasNext())
        {
            String key = (String)i.next();
            HashStructure value = _hash.getHashStructure(key);
            definitions.add(PlatformDefinition.getInstance(key, value));
        }
        return Collections.unmodifiableSet(definitions);
    }

    /**
     * @return A user or DT platform definition based on the ID
     * parameter, or null if the definition cannot be found.
     * @param id ID of definitions to look for.
     * @precondition id is not null.
     * @postcondition See below.
     *
     * <p>The result is the definition which corresponds to the ID if it
     * exists, or null if the definition cannot be found.</p>
     */
    public PlatformDefinition getDefinition(String id)
    {
        if (id == null)
            throw new NullPointerException("id is null");
        // DT platforms are looked up first, so a user entry stored under a DT id is shadowed and
        // never returned here.
        PlatformDefinition def = getDTPlatforms().get(id);
        if (def != null)
            return def;
        HashStructure hs = _hash.getHashStructure(id);
        if (hs == null)
            return null;
        return PlatformDefinition.getInstance(id, hs);
    }

    /**
     * @return The newly-created definition with the specified parameters,
     * stored in the hash structure under the definition id.
     * @param id The definition id.
     * @param installationRoot A directory containing one or more installed
     * runtimes.  In particular, this may be the Oracle Home for a product
     * like Oracle JDeveloper.
     * @param productBoot The boot file within installationRoot used
     * to boot the runtime. It identifies a particular product install.
     * @precondition None.
     * @postcondition See below.
     *
     * <p>The result is a new platform definition with the given arguments.
     * The definition can be added to a collection of definitions via {@link
     * #addDefinition(PlatformDefinition)}.</p>
     */
    public PlatformDefinition createDefinition(String id,
                                                URL installationRoot,
                                                URL productBoot)
    {
        // The child structure is created in, or reused from, this storage right away. The
        // definition is therefore stored under id even before addDefinition is called.
        return new PlatformDefinition(getHashStructure().getOrCreateHashStructure(id),
                                      id, installationRoot, productBoot);
    }

    /**
     * Adds a new platform definition to the set of available non-DT
     * platform definitions.
     *
     * @param definition the platform definition to be added
     * @throws NullPointerException if <code>definition</code> is
     *                              <code>null</code>
     * @throws IllegalArgumentException If the definition is a DT runtime definition
     */
    public void addDefinition(PlatformDefinition definition)
    {
        if (definition == null)
            throw new NullPointerException("definition is null");
        // Rejected by equality with the cached DT definitions, not by id.
        if (getDTPlatforms().values().contains(definition))
            throw new IllegalArgumentException("Cannot add dt definition: " + definition);
        // Replaces any user entry already stored under the same id.
        _hash.putHashStructure(definition.getID(), definition.getHashStructure());
    }

    /**
    * Removes a platform definition.
    *
    * @param definition the platform definition to be removed
    * @throws NullPointerException if <code>definition</code> is
    *                              <code>null</code>
    * @throws IllegalArgumentException If the definition does not exist yet
    */
    public void removeDefinition(PlatformDefinition definition)
    {
        if (definition == null)
            throw new NullPointerException("definition is null");
        // Only stored user entries can be removed. A DT definition throws here unless a user entry
        // shares its id.
        if (!_hash.containsKey(definition.getID()))
            throw new IllegalArgumentException("Cannot remove definition " + definition);
        _hash.remove(definition.getID());
    }

}

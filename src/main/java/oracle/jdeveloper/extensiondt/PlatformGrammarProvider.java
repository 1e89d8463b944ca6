/*
 * Builds the XML schema grammar for one platform as soon as it is constructed. The javax-ide
 * extension schema is read from a jar under the platform's installation directory, then each
 * extension's hook handler schemas are read from that extension's jar. If the javax-ide schema is
 * missing or invalid, loading stops before any extension schema is added. A missing or invalid
 * extension schema is logged and skipped, and the remaining schemas still load.
 */
package oracle.jdeveloper.extensiondt;

import java.net.URL;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

final class PlatformGrammarProvider extends SchemaGrammarProvider
{

    private static final String JAVAXIDE_SCHEMA_LOCATION =
        "javax/ide/extension/extension.xsd";
    private static final String JAVAXIDE_JAR_LOCATION = "ide/lib/javax-ide.jar";

    private final Platform _platform;

    PlatformGrammarProvider(Platform platform)
    {
        _platform = platform;
        // loadSchemas reads _platform, so the field has to be assigned before this call.
        loadSchemas();
    }

    private void loadSchemas()
    {
        getLog().fine(formatMessage("PGP_LOADING_SCHEMAS",
                                    _platform.getDefinition().getID()));

        // add javax-ide schema
        URL javaxIdeJar = URLFactory.newURL(_platform.getInstallationDirectory(),
                                            JAVAXIDE_JAR_LOCATION);
        URL javaxIdeSchema = URLFactory.newJarURL(javaxIdeJar,
                                                  JAVAXIDE_SCHEMA_LOCATION);
        if (!URLFileSystem.exists(javaxIdeSchema))
        {
            getLog().severe(formatMessage("PGP_NO_JAVAXIDE",
                                          javaxIdeSchema.toString()));
            // Returning here means no extension schemas are added either.
            return;
        }
        try
        {
            addSchema(javaxIdeSchema);
        }
        catch (GrammarException ge)
        {
            // The exception is passed to the logger so its stack trace is kept along with the
            // formatted message.
            getLog().log(Level.SEVERE,
                         formatMessage("PGP_JAVAXIDE_INVALID",
                                       javaxIdeSchema.toString(), ge.getMessage()), ge);
            return;
        }

        // add extension-specific schemas
        for (AbstractDTExtension ext : _platform.getExtensions())
        {
            // read the extension's schemas under its read lock
            ext.acquireReadLock();
            // The try/finally releases the read lock even if an unchecked exception escapes while
            // the schemas are being read.
            try
            {
                URL extensionJar = ext.getExtensionJarURL();
                // warn about schemas not found and log severe for
                // schemas that are not valid
                for (String schema : ext.getHookHandlerSchemas())
                {
                    // Schema names are resolved under META-INF in the extension jar, with
                    // backslashes made into forward slashes; for example "xsd\hooks.xsd" becomes
                    // META-INF/xsd/hooks.xsd.
                    URL schemaUrl = URLFactory.newJarURL(extensionJar,
                                                         "META-INF/" + schema.replace('\\', '/'));
                    if (!URLFileSystem.exists(schemaUrl))
                    {
                        getLog().warning(formatMessage("PGP_MISSING_SCHEMA",
                                                       ext.getID(), schema,
                                                       schemaUrl.toString()));
                        // Only this schema is skipped; the extension's other schemas are still
                        // tried.
                        continue;
                    }
                    try
                    {
                        addSchema(schemaUrl);
                    }
                    catch (GrammarException ge)
                    {
                        getLog().severe(formatMessage("PGP_INVALID_SCHEMA",
                                                      schemaUrl.toString(),
                                                      ext.getID(), ge.getMessage()));
                    }
                }
            }
            finally
            {
                ext.releaseReadLock();
            }
        }
    }

    private static Logger getLog()
    {
        return ExtensionDesignTime.get().getService(Logger.class);
    }

    private static String text(String key)
    {
        return Res.get(key);
    }

    private static String formatMessage(String key, String... subst)
    {
        // MessageFormat fills the resource text's {0}, {1}, and so on with subst in order, so
        // "Schema {0} missing" with "a.xsd" gives "Schema a.xsd missing".
        return MessageFormat.format(Res.get(key), subst);
    }
}
